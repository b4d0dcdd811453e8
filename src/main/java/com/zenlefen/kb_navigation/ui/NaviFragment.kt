/*
 * Hosts the two navigation pages in a ViewPager2 with matching tabs. Page 0 lists chapters with
 * their articles, and page 1 shows the chapter tree.
 */
package com.zenlefen.kb_navigation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenlefen.kb_navigation.R
import com.zenlefen.kb_navigation.adapter.NaviVPAdapter

/**
 * The navigation tab: the articles by chapter, and the chapter tree, one page each.
 */
class NaviFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_navi, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = view.findViewById<ViewPager2>(R.id.view_pager)
        // The list order decides which tab title each page gets below, so position 0 must stay the
        // non-sys page.
        viewPager.adapter = NaviVPAdapter(
            this,
            listOf(NaviPageFragment.newInstance(false), NaviPageFragment.newInstance(true))
        )
        // attach() comes after the adapter is set, because TabLayoutMediator needs the pager's
        // adapter to build the tabs.
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.tab_layout), viewPager) { tab, position ->
            tab.text = if (position == 0) "导航" else "体系"
        }.attach()
    }
}
