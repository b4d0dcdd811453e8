/*
 * Shows a paged list of users matching a search keyword passed in the launch intent, inside a
 * pull-to-refresh layout with load-more. onCreate reads the keyword, finishes at once if it is
 * empty, wires the refresh and load-more listeners and the adapter, then runs the first search.
 * doSearch fills or replaces the list and drives the loading overlay, while doSearchMore appends
 * rows. Both store the server-returned offset in the shared offset field, which the next load-more
 * sends back. After each successful response, updateLoadState sets the load-more and no-more
 * state, and tapping a row opens that user's detail page.
 */
package com.melrilia.livo.main.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.biz.baseui.views.TopBarView
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.main.my.UserDetailActivity
import com.melrilia.livo.main.search.adapter.SearchResultAdapter
import com.melrilia.livo.main.search.bean.SearchResultItemBean
import com.melrilia.livo.main.search.bean.SearchResultUserBean
import com.melrilia.livo.main.search.request.SearchUserRequest
import com.melrilia.livo.utils.PartyUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 类描述：搜索所有用户页面
 */
class SearchAllUserActivity : BaseActivity(), LoadingManager.LoadingRetryCallback {
    /** 页面控件 **/
    private var refreshLayout: RefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    /** 加载状态管理 **/
    private var loadingManager: LoadingManager? = null
    /** 搜索关键字 **/
    private var keyword: String? = ""
    /**
     * Paging cursor sent with each request. It starts at 0 and is overwritten with data.offset
     * after every successful response, so the next load-more continues from the server's position.
     * Refresh and retry pass 0 directly and do not reset this field until their response arrives.
     */
    private var offset: Int = 0
    /** 页面适配器 **/
    private var adapter: SearchResultAdapter = SearchResultAdapter()

    companion object {

        const val TAG = "SearchAllUserActivity"

        // A null context falls back to BizUtils.getContext(). The keyword travels in the "keyword"
        // extra that onCreate reads back, and a null or empty keyword makes the new activity
        // finish immediately.
        fun start(context: Context?, keyword: String?) {
            var context: Context? = context
            if (context == null) {
                context = BizUtils.getContext()
            }
            val intent = Intent(context, SearchAllUserActivity::class.java)
            intent.putExtra("keyword", keyword)
            IntentUtils.startIntent(context, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.B0)

        // Created before the keyword check, with this activity as the retry callback, so the error
        // view's retry reaches onRetry.
        initLoadingManager(findViewById(R.id.bI))

        // 获取初始数据
        var intent: Intent? = getIntent()
        // A missing intent and a missing extra both leave keyword null, which the emptiness check
        // below treats like "".
        keyword = if (intent != null) intent.getStringExtra("keyword") else null

        // 空数据
        if (TextUtils.isEmpty(keyword)) {
            // Returns before any views are wired or any request is sent.
            finish()
            return
        }

        var topBarView: TopBarView? = findViewById(R.id.VO)
        if (topBarView != null) {
            topBarView.setTitle(R.string.PE)
        }

        // Listeners attach only if the view is found, and every later use of refreshLayout is
        // null-guarded for the same reason.
        refreshLayout = findViewById<View>(R.id.aI) as RefreshLayout?
        if (refreshLayout != null) {
            refreshLayout!!.setOnRefreshListener(onRefreshListener)
            refreshLayout!!.setOnLoadMoreListener(onLoadMoreListener)
        }

        recyclerView = findViewById(R.id.lH)
        if (recyclerView != null) {
            val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false) // 结果列表
            recyclerView!!.setLayoutManager(layoutManager)
            recyclerView!!.addItemDecoration(GridItemDecoration(0, 0, 0, 0))
        }

        // Row taps go through this listener, so it is set here, before the adapter is attached to
        // the list.
        adapter.listener = searchResultAdapterListener

        if (recyclerView != null) {
            recyclerView!!.adapter = adapter
        }

        // 执行搜索
        doSearch(keyword, offset)
    }


    // 执行搜索
    private fun doSearch(keyword: String?, offset: Int) {
        // First-page and refresh handler: it completes the refresh header and replaces the
        // adapter's rows rather than appending.
        val listener = object : SimpleModelRequestListener<SearchResultUserBean>() {
            override fun onSuccess(response: BizInfo<SearchResultUserBean>) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i("SearchActivity", "doSearch:onResponse:data:" + response.data)
                }

                if (refreshLayout != null) {
                    // This runs before the null-body check. A null body therefore also reaches the
                    // finishRefresh(false) call in onFailure.
                    refreshLayout!!.finishRefresh(true)
                }
                if (loadingManager != null) {
                    // Hides the overlay on every successful response before the rows are replaced.
                    // replaceUsers calls showContent itself only when the result is empty.
                    loadingManager!!.hideContentKeepSpace()
                }

                var data: SearchResultUserBean? = response.data
                if (data == null) {
                    // A missing body is treated as failure with code -1 and an empty message, so a
                    // toast would fall back to the R.string.IM text.
                    onFailure(-1, "", null)
                    return
                }

                // Saved before the rows are updated so the next load-more starts from the returned
                // position.
                this@SearchAllUserActivity.offset = data.offset

                // 处理返回数据
                // 是否可以进行加载更多的控制
                updateLoadState(data)
                // 更新列表数据
                replaceUsers(data)
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<SearchResultUserBean>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i("SearchActivity", "doSearch:onFailure:errCode:" + errCode + " errMsg:" + errMsg)
                }

                if (refreshLayout != null) {
                    refreshLayout!!.finishRefresh(false)
                }

                // The full error view appears only while the list has no rows, as on a first
                // search. Otherwise the current rows stay and only a toast is shown.
                if (adapter.isDataEmpty()) {
                    if (loadingManager != null) {
                        loadingManager!!.showErrorDefault()
                    }
                } else {
                    ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg)
                }
            }
        }

        // 执行搜索
        SearchUserRequest.newInstance()
                .withKeyword(keyword)
                .withOffset(offset)
                .setListener(listener)
                .createEngine()

        // 加载中展示
        if (adapter.isDataEmpty()) {
            // The overlay spinner shows only when the list is empty. On a refresh over existing
            // rows, the pull-to-refresh header is the only progress indicator.
            if (loadingManager != null) {
                loadingManager!!.showLoading()
            }
        }
    }

    /**
     * Same request as doSearch, but it completes the load-more footer instead of the refresh
     * header, appends rows, and never touches the loading overlay.
     */
    private fun doSearchMore(keyword: String?, offset: Int) {
        val listener = object : SimpleModelRequestListener<SearchResultUserBean>() {
            override fun onSuccess(response: BizInfo<SearchResultUserBean>) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i("SearchActivity", "doSearchMore:onResponse:data:" + response.data)
                }

                if (refreshLayout != null) {
                    refreshLayout!!.finishLoadMore(true)
                }

                var data: SearchResultUserBean? = response.data
                if (data == null) {
                    onFailure(-1, "", null)
                    return
                }

                // Advances the cursor. For example, a response with offset 40 makes the next
                // load-more request start at 40.
                this@SearchAllUserActivity.offset = data.offset

                // 是否可以进行加载更多的控制
                updateLoadState(data)
                // 追加数据
                appendUsers(data)
            }

            // A failed load-more keeps the current rows and shows no error view or toast; it only
            // calls finishLoadMore(false).
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<SearchResultUserBean>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i("SearchActivity", "doSearchMore:onFailure:errCode:" + errCode + " errMsg:" + errMsg)
                }

                if (refreshLayout != null) {
                    refreshLayout!!.finishLoadMore(false)
                }
            }
        }

        // 执行搜索
        SearchUserRequest.newInstance()
                .withKeyword(keyword)
                .withOffset(offset)
                .setListener(listener)
                .createEngine()
    }

    /**
     * 加载更多
     */
    private val onLoadMoreListener = OnLoadMoreListener { refreshLayout: RefreshLayout -> loadMore(refreshLayout) }

    /**
     * Uses the stored offset field, not 0, so each pull continues from the last response. The
     * refreshLayout argument is not read.
     */
    private fun loadMore(refreshLayout: RefreshLayout) {
        doSearchMore(keyword, offset)
    }

    /**
     * 刷新
     */
    private val onRefreshListener = OnRefreshListener { refreshLayout: RefreshLayout -> refresh(refreshLayout) }

    private fun refresh(refreshLayout: RefreshLayout) {
        // Always restarts from the first page. The offset field is updated only when this response
        // arrives.
        doSearch(keyword, 0)
    }

    private fun initLoadingManager(rootContainer: ViewGroup?) {
        loadingManager = LoadingManager(rootContainer, this)
    }

    private fun initLoadingManager(rootContainer: ViewGroup?, callback: LoadingManager.LoadingRetryCallback?) {
        createLoadingManager(rootContainer, callback, 0)
    }

    private fun createLoadingManager(rootContainer: ViewGroup?, callback: LoadingManager.LoadingRetryCallback?, topMargin: Int) {
        loadingManager = LoadingManager(rootContainer, callback, topMargin)
    }

    // 实例化状态栏
    override fun initImmersionBar() {
        // Transparent bars with dark status-bar icons, built and applied in one chain on this
        // activity.
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.transparentBar()
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
    }

    override fun setStatusBarColorResource(statusBarColor: Int) {

    }

    /** LoadingManager.LoadingRetryCallback 方法 **/
    override fun onRetry() {
        // Retry after the error view always repeats the first-page search from offset 0.
        doSearch(keyword, 0)
    }


    /**
     * 追加用户数据
     */
    fun appendUsers(data: SearchResultUserBean) {
        // 列表数据更新
        val items = ArrayList<SearchResultItemBean>()
        // An empty or null list still calls addItems, with an empty list.
        val userList = data?.list
        if (userList?.isNotEmpty() == true) {
            for (user in userList) {
                val item = SearchResultItemBean()
                // Every user is wrapped with TYPE_USER, as in appendUsers, so appended and replaced
                // rows are built the same way.
                item.type = SearchResultItemBean.TYPE_USER
                item.keywords = keyword
                item.user = user
                items.add(item)
            }
        }
        adapter.addItems(items)
    }


    /**
     * 更新搜索到的用户数据
     */
    fun replaceUsers(data: SearchResultUserBean) {
        val userList = data?.list
        // An empty result clears the rows and shows the content area, so "no users found" appears
        // as an empty list rather than the error view.
        if (userList.isNullOrEmpty()) {
            adapter.clearItems()
            loadingManager?.showContent()
            return
        }

        // 更新列表数据
        val items = ArrayList<SearchResultItemBean>()
        if (userList?.isNotEmpty() == true) {
            for (user in userList) {
                val item = SearchResultItemBean()
                item.type = SearchResultItemBean.TYPE_USER
                item.keywords = keyword
                item.user = user
                items.add(item)
            }
        }
        // setData replaces all existing rows, in contrast to addItems in appendUsers.
        adapter.setData(items)
    }

    /**
     * 是否可以进行加载更多的控制
     */
    fun updateLoadState(data: SearchResultUserBean?) {
        // Both callers pass non-null data, but a null here leaves the load-more and no-more state
        // unchanged.
        if (data == null) {
            return
        }

        if (refreshLayout != null) {
            var canLoadMore = true
            // This runs before replaceUsers or appendUsers, so it sees the rows from before this
            // response. Example: a first search returning 0 users into an empty list disables
            // load-more. A refresh returning 0 users while 20 rows are still shown leaves
            // load-more enabled, even though replaceUsers then clears the list.
            if (!adapter.isDataEmpty()) {
                canLoadMore = true
            } else {
                val dataList = data?.list
                canLoadMore = !(dataList == null || dataList.isEmpty())
            }
            refreshLayout?.setEnableLoadMore(canLoadMore)
        }

        if (refreshLayout != null) {
            // When the server reports more = false, the footer switches to its no-more state,
            // whatever canLoadMore was set to above.
            refreshLayout?.setNoMore(!data.more)
        }
    }


    /**
     * 用户点击数据
     */
    private val searchResultAdapterListener: SearchResultAdapter.SearchResultAdapterListener = object : SearchResultAdapter.SearchResultAdapterListener {
        // Returns without action when the row has no room. Rows built in this activity set only
        // user, never room.
        override fun onRoomClick(model: SearchResultItemBean?) {
            val room = model?.room ?: return
            PartyUtils.enterLiveRoom(this@SearchAllUserActivity, room, "search_list")
        }

        override fun onUserClick(model: SearchResultItemBean?) {
            val user = model?.user ?: return
            // Opens the profile for the tapped user's uid. Rows without a user are ignored.
            UserDetailActivity.start(this@SearchAllUserActivity, user.uid)
        }

        override fun onSectionTitleClick(model: SearchResultItemBean?) {
        }
    }


}
