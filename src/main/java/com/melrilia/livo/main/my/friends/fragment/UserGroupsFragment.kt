/*
 * Shows a paged, pull-to-refresh list of the groups of the user whose id is in the fragment
 * arguments, using UserGroupsAdapter. loadFirstPage asks for offset 0 and replaces the adapter's
 * contents. loadNextPage asks from nextOffset, which every successful page updates, and appends
 * only groups whose id is not already shown. Both go through requestGroups, which sends a request
 * only when friendsType is 3. While the list is empty, the loading manager shows the spinner or
 * the error page; once rows exist, first-page errors become a toast instead.
 */
package com.melrilia.livo.main.my.friends.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.my.friends.BizUserGroupsRequest
import com.melrilia.livo.main.my.friends.BizUserGroupsResultInfo
import com.melrilia.livo.main.my.friends.adapter.UserGroupsAdapter
import com.melrilia.livo.main.search.bean.BizGroupInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class UserGroupsFragment : BaseFragment() {
    /**
     * Falls back to 3, the one value requestGroups acts on; requireArguments throws if the
     * fragment was built without arguments, which newInstance prevents.
     */
    val friendsType: Int get() = requireArguments().getInt("friendsType", 3)
    val userId: Int get() = requireArguments().getInt("uid", 0)
    private var refreshLayout: RefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: UserGroupsAdapter? = null
    /**
     * Offset for the next load-more request; it starts at 0 and is replaced by the server's offset
     * after every successful page.
     */
    private var nextOffset = 0
    private val onRefreshListener =
        OnRefreshListener { loadFirstPage() }
    /**
     * The lambda reads nextOffset when load-more fires, not when the listener is created.
     */
    private val onLoadMoreListener =
        OnLoadMoreListener { loadNextPage(nextOffset) }
    private val adapterListener: UserGroupsAdapter.AdapterListener = object : UserGroupsAdapter.AdapterListener {
        // Compared as strings and evaluated on every access: a getUid() of "42" with userId 42
        // gives "my_relationship_group_list".
        override val type: String
            get() = if (TextUtils.equals(BizUtils.getUid(), userId.toString())) "my_relationship_group_list" else "other_relationship_group_list"
    }

    override  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.x7, container, false)
    }

    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before loadFirstPage, which may call showLoading on this manager.
        initLoadingManager(findView(R.id.Wd))
        refreshLayout = findView(R.id.oM)
        refreshLayout?.setOnRefreshListener(onRefreshListener)
        refreshLayout?.setOnLoadMoreListener(onLoadMoreListener)
        recyclerView = findView(R.id.sH)
        recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView?.addItemDecoration(GridItemDecoration(0, 0, 0, 0))
        adapter = UserGroupsAdapter()
        adapter!!.listener = adapterListener
        recyclerView?.adapter = adapter
        // The same first-page load also runs on pull-to-refresh and from onRetry.
        loadFirstPage()
    }

    override fun onRetry() {
        super.onRetry()
        loadFirstPage()
    }

    private fun appendGroups(data: ArrayList<BizGroupInfo>?) {
        if (data == null) {
            return
        }
        adapter?.addItems(filterNewGroups(data))
    }

    /**
     * 过滤掉当前界面已存在的数据
     */
    private fun filterNewGroups(list: ArrayList<BizGroupInfo>?): ArrayList<BizGroupInfo>? {
        // Changes the given list in place and returns the same instance. If shown ids are 1 and 2
        // and the page holds 2 and 3, the list becomes [3]. When the adapter is null or either
        // list is empty, the list is returned unchanged.
        if (adapter != null) {
            val listData = adapter!!.data
            if (listData != null && !listData.isEmpty() && list != null && !list.isEmpty()) {
                // Matches are collected first and removed afterwards, because removing from list
                // inside the for loop would throw ConcurrentModificationException.
                val preContains = ArrayList<BizGroupInfo>()
                for (item in list) {
                    if (containsGroup(item, listData)) {
                        preContains.add(item)
                    }
                }
                list.removeAll(preContains)
            }
        }
        return list
    }

    private fun requestGroups(offset: Int, listener: ModelRequestListener<BizUserGroupsResultInfo?>) {
        // For any other type nothing is sent, so neither callback of the listener runs.
        if (friendsType == 3) {
            BizUserGroupsRequest.create().withUid(userId).withOffset(offset).setListener(listener).createEngine()
        }
    }

    /**
     * 第一次加载
     */
    private fun loadFirstPage() {
        requestGroups(0, object : ModelRequestListener<BizUserGroupsResultInfo?> {
            override fun onSuccess(response: BizInfo<BizUserGroupsResultInfo?>?) {
                if (refreshLayout != null) {
                    refreshLayout!!.finishRefresh(true)
                }
                // A null payload goes to onFailure with code -1 and an empty message, so the
                // R.string.IM text is toasted if rows are already shown.
                val data: BizUserGroupsResultInfo? = response?.data
                if (data == null) {
                    onFailure(-1,"", null)
                    return
                }
                loadingManager.hideContentKeepSpace()
                nextOffset = data.offset
                // Runs before showResult, so isDataEmpty inside updatePageState still reflects the
                // rows shown before this refresh.
                updatePageState(data)
                showResult(data)
            }

            override fun onResponse(response: BizInfo<BizUserGroupsResultInfo?>?) {}
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<BizUserGroupsResultInfo?>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i("PartyCategoryFragment", "getFriends:onFailure:errCode:$errCode errMsg:$errMsg")
                }
                if (refreshLayout != null) {
                    refreshLayout!!.finishRefresh(false)
                }
                // With no rows, the full error page appears and its retry goes back through
                // onRetry. Otherwise a toast keeps the existing rows in view.
                if (adapter != null && adapter!!.isDataEmpty()) {
                    loadingManager.showErrorDefault()
                } else {
                    val errMsgFilter =
                        if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg
                    ToastUtils.showToastByText(errMsgFilter)
                }
            }
        })
        // The spinner is shown only over an empty list, so refreshing over existing data keeps the
        // rows visible.
        if (adapter != null && adapter!!.isDataEmpty()) {
            loadingManager.showLoading()
        }
    }

    /**
     * 加载更多群组
     */
    private fun loadNextPage(nextOffset: Int) {
        // The parameter shadows the field, which is why the success handler qualifies the field
        // with this@UserGroupsFragment when it stores the new offset.
        requestGroups(nextOffset, object : ModelRequestListener<BizUserGroupsResultInfo?> {
            override fun onSuccess(response: BizInfo<BizUserGroupsResultInfo?>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "getMoreFriends:onResponse:data:" + response?.data)
                }
                if (refreshLayout != null) {
                    refreshLayout!!.finishLoadMore(true)
                }
                val data: BizUserGroupsResultInfo? = response?.data
                if (data == null) {
                    onFailure(-1, "", null)
                    return
                }
                this@UserGroupsFragment.nextOffset = data.offset
                updatePageState(data)
                appendGroups(data.list)
            }

            override fun onResponse(response: BizInfo<BizUserGroupsResultInfo?>?) {}
            // A failure only stops the load-more indicator; nextOffset is unchanged, so the next
            // load-more asks for the same offset again.
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<BizUserGroupsResultInfo?>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "getMoreFriends:onFailure:errCode:$errCode errMsg:$errMsg")
                }
                if (refreshLayout != null) {
                    refreshLayout!!.finishLoadMore(false)
                }
            }
        })
    }

    private fun updatePageState(data: BizUserGroupsResultInfo?) {
        if (data == null) {
            return
        }
        if (refreshLayout != null) {
            // Load-more stays enabled if rows already exist or this page has items. An empty
            // adapter with an empty first page disables it.
            refreshLayout!!.setEnableLoadMore(
                adapter == null || !adapter!!.isDataEmpty()
                        || (data.list?.isEmpty() == false
                        ))

        }
        if (refreshLayout != null) {
            // setNoMore follows the server's hasMore flag independently of the enable rule above.
            refreshLayout!!.setNoMore(!data.hasMore())
        }
    }

    /**
     * Linear scan per item, so filtering a page costs page size times shown size. TextUtils.equals
     * is null-safe, and two null group_ids count as a match.
     */
    private fun containsGroup(item: BizGroupInfo?, list: List<BizGroupInfo>): Boolean {
        if (list.isEmpty() || item == null) {
            return false
        }
        for (group in list) {
            if (TextUtils.equals(group.group_id,item.group_id)) {
                return true
            }
        }
        return false
    }

    private fun showResult(data: BizUserGroupsResultInfo?) {
        // A null or empty result clears the rows and shows the content area, so an empty list is
        // displayed instead of the error page. Otherwise setData replaces the rows with this page.
        if (data?.list == null || data.list!!.isEmpty()) {
            adapter?.clearItems()
            loadingManager.showContent()
        } else if (adapter != null) {
            adapter!!.setData(data.list)
        }
    }

    companion object {
        const val TAG = "UserGroupsFragment"
        fun newInstance(friendsType: Int, uid: Int): UserGroupsFragment {
            val fragment = UserGroupsFragment()
            // Both values are kept in the arguments, so a fragment the system recreates keeps them.
            val args = Bundle()
            args.putInt("uid", uid)
            args.putInt("friendsType", friendsType)
            fragment.arguments = args
            return fragment
        }
    }
}
