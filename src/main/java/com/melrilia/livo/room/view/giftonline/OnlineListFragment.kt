/*
 * Shows a paged list of users in the room inside the layout provided by GiftOnlineListFragment.
 * initView creates an OnlineListVM, hooks its refresh and load-more LiveData to the adapter and
 * the pull-refresh view, and then requests the first page. refresh, loadMore and onRetry each pass
 * keyword and userList to the view model, and the results return through the observers. Each
 * result is a Pair of the items and a has-more flag.
 */
package com.melrilia.livo.room.view.giftonline

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.room.view.giftonline.adapter.GiftOnlineListAdapter
import com.melrilia.livo.room.view.giftonline.vm.OnlineListVM

/**
 * 在房间用户列表 Fragment
 * 继承 GiftOnlineListFragment 并实现房间用户列表的接口对接
 */
class OnlineListFragment : GiftOnlineListFragment() {
    
    private var viewModel: OnlineListVM? = null
    
    /** 在房间用户列表 */
    var userList: List<BizUserInfo> = ArrayList()
    
    /** 用户信息点击回调 */
    var userInfoClickListener: (String) -> Unit = {}
    
    /**
     * 初始化View
     */
    override fun initView() {
        // Assigned before super.initView and refresh, because refresh, loadMore and onRetry do
        // nothing while viewModel is null.
        viewModel = ViewModelProvider(this)[OnlineListVM::class.java]
        super.initView()
        observeData()

        // 隐藏当前用户条目，设置底部背景
        val viewBinding = binding ?: return
        viewBinding.run {
            includeCurrentItem.root.isVisible = false
            clBottom.setBackgroundResource(R.color.ta)
        }

        refresh()
    }
    
    override fun createAdapter(): GiftOnlineListAdapter {
        // The lambda reads userInfoClickListener on every click, so a listener assigned after
        // creation still takes effect.
        return GiftOnlineListAdapter(1) { userId ->
            userInfoClickListener(userId)
        }
    }

    private fun observeData() {
        val viewBinding = binding ?: return
        val vm = viewModel ?: return
        vm.refreshResult.observe(viewLifecycleOwner) { result ->
            viewBinding.giftOnlinePullrefresh.finishRefresh()
            viewBinding.giftOnlinePullrefresh.finishLoadMore()
            if (result.isSuccess) {
                result.getOrNull()?.let {
                    adapter?.setList(it.first)
                    viewBinding.giftOnlinePullrefresh.setEnableLoadMore(true)
                    // 根据是否有更多数据来设置 NoMore 状态
                    viewBinding.giftOnlinePullrefresh.setNoMore(!it.second)
                } ?: loadingManager.showContent().apply {
                    viewBinding.giftOnlinePullrefresh.setEnableLoadMore(false)
                }
            } else {
                loadingManager.showContent()
                viewBinding.giftOnlinePullrefresh.setEnableLoadMore(false)
            }
        }

        vm.loadMoreResult.observe(viewLifecycleOwner) { result ->
            viewBinding.giftOnlinePullrefresh.finishRefresh()
            viewBinding.giftOnlinePullrefresh.finishLoadMore()
            if (result.isSuccess) {
                result.getOrNull()?.let {
                    adapter?.addData(it.first)
                    viewBinding.giftOnlinePullrefresh.setEnableLoadMore(true)
                    // 根据是否有更多数据来设置 NoMore 状态
                    viewBinding.giftOnlinePullrefresh.setNoMore(!it.second)
                } ?: viewBinding.giftOnlinePullrefresh.setNoMore(false)
            } else {
                viewBinding.giftOnlinePullrefresh.setNoMore(false)
            }
        }
    }
    
    /**
     * 刷新数据
     */
    override fun refresh() {
        viewModel?.getOnlineList(keyword, userList)
    }
    
    /**
     * 加载更多
     */
    override fun loadMore() {
        viewModel?.loadMoreOnlineList(keyword, userList)
    }
    
    /**
     * 重试回调
     */
    override fun onRetry() {
        viewModel?.getOnlineList(keyword, userList)
    }
}
