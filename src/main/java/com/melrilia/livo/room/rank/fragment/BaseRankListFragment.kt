/*
 * Shared base for rank list pages: it inflates a binding that holds a refresh layout, a loading
 * view and a RecyclerView, then wires them in onViewCreated once the view exists. Pull-to-refresh
 * calls the subclass's loadData. Load-more is switched off and its listener does nothing.
 * Subclasses supply loadData and reload and may extend initList, calling super first so the
 * binding, adapter and loading manager are ready.
 */
package com.melrilia.livo.room.rank.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.databinding.FragmentRoomRankListBinding
import com.melrilia.livo.room.rank.adapter.RoomRankListAdapter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

abstract class BaseRankListFragment : BaseFragment() {

    /**
     * Null until onCreateView runs, so initList and any subclass code must tolerate its absence.
     */
    var binding: FragmentRoomRankListBinding? = null
    var adapter: RoomRankListAdapter? = null
    private val refreshListener = OnRefreshListener { loadData() }
    private val loadMoreListener = OnLoadMoreListener { }
    /**
     * Set by the creating parent before the fragment is added, as DaysRankFragment does; otherwise
     * it stays empty.
     */
    var roomId: String = ""

    abstract fun loadData()

    open fun initList() {
        val binding = this.binding ?: return

        initLoadingManager(binding.loadingView)
        binding.mSmartRefreshLayout.setOnRefreshListener(refreshListener)
        binding.mSmartRefreshLayout.setEnableLoadMore(false)
        binding.mSmartRefreshLayout.setOnLoadMoreListener(loadMoreListener)
        binding.mList.layoutManager = LinearLayoutManager(context)
        // Builds a fresh adapter on each call and keeps it in the field so subclasses can push
        // rows into it.
        val adapter = RoomRankListAdapter().also { this.adapter = it }
        binding.mList.adapter = adapter
    }

    abstract fun reload()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentRoomRankListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initList()
    }
}
