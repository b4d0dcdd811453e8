/*
 * Hosts a pager with a single page, a RecommendFragment, whose adapter is set up once the view
 * exists.
 */
package com.melrilia.module_video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.media3.common.util.UnstableApi
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.module_video.databinding.FragmentMainVideoBinding

/**
 * The main screen's video tab: the recommended videos' vertical pager.
 */
@UnstableApi
class MainVideoFragment : BaseFragment() {

    /**
     * Builds the fragment with no arguments.
     */
    companion object {
        @JvmStatic
        fun newInstance(): MainVideoFragment = MainVideoFragment()
    }

    lateinit var binding: FragmentMainVideoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // childFragmentManager ties the page to this fragment's lifecycle, and
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Fixed at one page, so getItem only ever sees position 0.
            override fun getCount(): Int = 1

            override fun getItem(position: Int): Fragment = RecommendFragment()
        }
    }
}
