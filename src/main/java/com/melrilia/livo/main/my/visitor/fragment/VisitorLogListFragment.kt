/*
 * Shows one of two paged visitor lists, chosen by listType, in a pull-to-refresh RecyclerView.
 * Pull-down or a retry asks VisitorLogVM for the first page, and pull-up asks for the next one.
 * The view model answers through LiveData. First pages go to replaceResult, which swaps the
 * adapter's list, and later pages go to appendResult, which adds to it. Both handlers also close
 * the refresh layout's indicators and set its load-more state.
 */
package com.melrilia.livo.main.my.visitor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.databinding.FragmentVisitorLogBinding
import com.melrilia.livo.main.my.visitor.adapter.VisitorLogAdapter
import com.melrilia.livo.main.my.visitor.vm.VisitorLogVM
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 访客记录列表
 */
class VisitorLogListFragment : BaseFragment(){
    /**
     * When listType is LIST_MY_LOG, refresh and load-more call the myVisitorLogs loaders. Any
     * other value calls the visitorLogs loaders.
     */
    companion object {
        const val LIST_MY_LOG = 1
        const val LIST_VISITOR_LOG = 2
    }
    /**
     * Set in onCreateView; initView and the result handlers return early while it is null.
     */
    private var binding: FragmentVisitorLogBinding? = null
    private var adapter: VisitorLogAdapter? = null
    /**
     * Null until initData runs, so the safe calls skip any request made before then.
     */
    private var viewModel: VisitorLogVM? = null
    // 选择加载哪一种记录列表
    var listType = LIST_MY_LOG
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVisitorLogBinding.inflate(inflater, container, false).apply {
            binding = this
        }
        return binding?.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because it needs binding and builds the adapter from listType.
        // initData then creates the view model and its observers, and only after that can
        // requestRefresh reach the view model.
        initView()
        initData()
        requestRefresh()
    }
    /**
     * A retry always reloads the first page of the current list type.
     */
    override fun onRetry() {
        requestRefresh()
    }
    private fun initData() {
        // Scoped to this fragment; the observers are tied to viewLifecycleOwner, so they stop when
        // the view is destroyed.
        viewModel = ViewModelProvider(this).get(VisitorLogVM::class.java).apply {
            //访客记录
            visitorLogs.observe(viewLifecycleOwner) { replaceResult(it) }
            moreVisitorLogs.observe(viewLifecycleOwner) { appendResult(it) }
            //我访问的记录
            myVisitorLogs.observe(viewLifecycleOwner) { replaceResult(it) }
            moreMyVisitorLogs.observe(viewLifecycleOwner) { appendResult(it) }
        }
    }

    private fun requestRefresh() {
        if (listType == LIST_MY_LOG) {
            viewModel?.loadMyVisitorLogs()
        } else {
            viewModel?.loadVisitorLogs()
        }
    }

    private fun requestLoadMore() {
        if (listType == LIST_MY_LOG) {
            viewModel?.loadMoreMyVisitorLogs()
        } else {
            viewModel?.loadMoreVisitorLogs()
        }
    }

    private fun initView() {
        val b = binding ?: return
        //设置空布局
        initLoadingManager(b.giftOnlineContainer)
        //下拉刷新的监听
        b.pullrefresh.setOnRefreshListener(refreshListener)
        b.pullrefresh.setOnLoadMoreListener(loadMoreListener)
        b.rvVisitorLog.layoutManager = LinearLayoutManager(context)
        // The adapter takes listType once, when it is created, so listType must be set before the
        // view is created.
        adapter = VisitorLogAdapter(listType)
        b.rvVisitorLog.adapter = adapter
    }

    /**
     * 刷新
     */
    private val refreshListener = OnRefreshListener { refreshLayout: RefreshLayout ->
        requestRefresh()
    }

    /**
     * 加载更多
     */
    private val loadMoreListener = OnLoadMoreListener { refreshLayout: RefreshLayout ->
        requestLoadMore()
    }

    private fun appendResult(it: Result<Pair<List<BizUserInfo>, Boolean>>) {
        val b = binding ?: return
        // Both indicators are closed whichever action was running, because the result does not say
        // which one started it.
        b.pullrefresh.finishRefresh()
        b.pullrefresh.finishLoadMore()
        it.onSuccess { result ->
            if (result == null) {
                b.pullrefresh.setNoMore(false)
            } else {
                // An empty page adds nothing, so the list keeps its current rows.
                if (result.first.isEmpty()) {
                    b.pullrefresh.setNoMore(false)
                } else {
                    // 加载成功
                    adapter?.addData(result.first)
                    b.pullrefresh.setEnableLoadMore(true)
                    // second tells whether more pages follow: true gives setNoMore(false), so
                    // pull-up stays active, and false gives setNoMore(true).
                    b.pullrefresh.setNoMore(!result.second)
                }
            }
        }.onFailure {
            b.pullrefresh.setNoMore(false)
        }
    }

    private fun replaceResult(it: Result<Pair<List<BizUserInfo>, Boolean>>) {
        val b = binding ?: return
        b.pullrefresh.finishRefresh()
        b.pullrefresh.finishLoadMore()
        it.onSuccess { result ->
            if (result == null) {
                loadingManager.showContent()
                b.pullrefresh.setEnableLoadMore(false)
            } else {
                if (result.first.isEmpty()) {
                    loadingManager.showContent()
                    b.pullrefresh.setEnableLoadMore(false)
                } else {
                    // 加载成功
                    adapter?.setList(result.first)
                    b.pullrefresh.setEnableLoadMore(true)
                    b.pullrefresh.setNoMore(!result.second)
                }
            }
        }.onFailure {
            // A failure switches to the default error view and turns off pull-up until a later
            // successful page turns it back on.
            loadingManager.showErrorDefault()
            b.pullrefresh.setEnableLoadMore(false)
        }
    }
}
