/*
 * One page of the navigation tab, built as a bare RecyclerView. The sys argument from newInstance
 * picks which state to observe, which adapter to show and which request to send when the view is
 * created. Only the chapter page keeps its data, because only it handles clicks.
 */
package com.zenlefen.kb_navigation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenlefen.kb_common.network.BaseStateObserver
import com.zenlefen.kb_navigation.adapter.NaviItemClickListener
import com.zenlefen.kb_navigation.adapter.NaviItemEvent
import com.zenlefen.kb_navigation.adapter.NaviRVAdapter
import com.zenlefen.kb_navigation.adapter.SysRVAdapter
import com.zenlefen.kb_navigation.bean.Navi
import com.zenlefen.kb_navigation.bean.Sys
import com.zenlefen.kb_navigation.viewmodel.NaviViewModel
import com.zenlefen.kb_web.ui.WebActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One page of the navigation tab: the chapters with their articles as tags (a tap opens the
 * article), or with sys the chapter tree with the chapters as tags.
 */
class NaviPageFragment : Fragment(), NaviItemClickListener {

    /**
     * Each page fragment gets its own view model, so the two pages do not share state.
     */
    private val viewModel by viewModel<NaviViewModel>()

    /**
     * Filled only on the chapter page. onItemClick looks articles up here, so it must match what
     * the adapter shows.
     */
    private var navis: List<Navi> = emptyList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is always the RecyclerView made in onCreateView.
        val list = view as RecyclerView
        if (requireArguments().getBoolean(SYS)) {
            // The chapter tree page keeps no list of its own; its data goes straight to the
            // adapter.
            val adapter = SysRVAdapter()
            list.adapter = adapter
            viewModel.sysState.observe(viewLifecycleOwner, object : BaseStateObserver<List<Sys>>(null) {
                override fun onSuccess(data: List<Sys>) {
                    adapter.setData(data)
                }
            })
            // Sent after the observer is registered, and sent again each time the view is
            // recreated.
            viewModel.getSys()
        } else {
            val adapter = NaviRVAdapter(this)
            list.adapter = adapter
            viewModel.naviState.observe(viewLifecycleOwner, object : BaseStateObserver<List<Navi>>(null) {
                override fun onSuccess(data: List<Navi>) {
                    navis = data
                    adapter.setData(data)
                }
            })
            viewModel.getNavi()
        }
    }

    override fun onItemClick(event: NaviItemEvent) {
        // event.position picks the chapter and articleIndex picks the article within it. For
        // example, (2, 0) opens the first article of the third chapter.
        val article = navis[event.position].articles[event.articleIndex]
        WebActivity.start(requireContext(), article.link, article.title)
    }

    companion object {
        private const val SYS = "sys"

        fun newInstance(sys: Boolean): NaviPageFragment {
            return NaviPageFragment().apply {
                arguments = Bundle().apply { putBoolean(SYS, sys) }
            }
        }
    }
}
