/*
 * Shows room results for one keyword, page by page. doSearch gets 0 for the first load,
 * pull-to-refresh and retry, and the saved offset for load more. Each success stores the server's
 * next offset, turns the rooms into TYPE_ROOM rows, and either replaces or appends them, while
 * LoadingManager switches between the loading, content and error states. An empty keyword finishes
 * the activity before any listener is set or request sent.
 */
package com.melrilia.livo.main.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.databinding.ActivitySearchAllBinding
import com.melrilia.livo.main.search.adapter.SearchResultAdapter
import com.melrilia.livo.main.search.bean.SearchResultItemBean
import com.melrilia.livo.main.search.bean.SearchResultRoomBean
import com.melrilia.livo.main.search.request.SearchRoomRequest
import com.melrilia.livo.utils.PartyUtils

/**
 * 类描述：搜索所有房间页面 (the room section's "more" from SearchActivity)
 */
class SearchAllRoomActivity : BaseActivity(), LoadingManager.LoadingRetryCallback {
    /**
     * Nullable and read through ?. inside the request callbacks.
     */
    private var binding: ActivitySearchAllBinding? = null
    private var loadingManager: LoadingManager? = null
    /**
     * Taken from the "keyword" extra. When it is null or empty, the activity finishes.
     */
    private var keyword: String? = ""
    /** The next page starts at the offset of the last response. */
    private var offset: Int = 0
    /**
     * One adapter for the activity's whole life, holding only room rows here.
     */
    private val adapter = SearchResultAdapter()

    companion object {
        fun start(context: Context?, keyword: String?) {
            // A null context falls back to BizUtils.getContext().
            val ctx = context ?: BizUtils.getContext()
            val intent = Intent(ctx, SearchAllRoomActivity::class.java)
            intent.putExtra("keyword", keyword)
            IntentUtils.startIntent(ctx, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySearchAllBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        loadingManager = LoadingManager(binding.searchResultContainer, this)
        keyword = intent.getStringExtra("keyword")
        // This runs before any listener or request is set up, so an empty keyword costs no network
        // call.
        if (TextUtils.isEmpty(keyword)) {
            finish()
            return
        }
        // Pull-to-refresh always starts again at offset 0 and replaces the list.
        binding.searchPullrefresh.setOnRefreshListener { doSearch(0) }
        // Uses the offset saved by the last successful response.
        binding.searchPullrefresh.setOnLoadMoreListener { doSearch(offset) }
        binding.rvSearchResult.layoutManager = LinearLayoutManager(this)
        binding.rvSearchResult.addItemDecoration(GridItemDecoration(0, 0, 0, 0))
        adapter.listener = object : SearchResultAdapter.SearchResultAdapterListener {
            override fun onRoomClick(model: SearchResultItemBean?) {
                // A null model or room does nothing. "search_list" is passed as the entry source.
                PartyUtils.enterLiveRoom(this@SearchAllRoomActivity, model?.room ?: return, "search_list")
            }

            // User and section-title clicks do nothing on this page.
            override fun onUserClick(model: SearchResultItemBean?) {
            }

            override fun onSectionTitleClick(model: SearchResultItemBean?) {
            }
        }
        binding.rvSearchResult.adapter = adapter
        // The loading state stays until the first response arrives.
        loadingManager?.showLoading()
        doSearch(0)
    }

    /** Offset 0 replaces the rows; a later offset appends the next page. */
    private fun doSearch(from: Int) {
        SearchRoomRequest.newInstance().withKeyword(keyword).withOffset(from)
            .setListener(object : SimpleModelRequestListener<SearchResultRoomBean>() {
                override fun onSuccess(response: BizInfo<SearchResultRoomBean>) {
                    val refresh = binding?.searchPullrefresh
                    // Both are finished because the same listener serves refresh and load more.
                    refresh?.finishRefresh(true)
                    refresh?.finishLoadMore(true)
                    loadingManager?.hideContentKeepSpace()
                    // A response without data is handled as a failure with code -1.
                    val data = response.data ?: return onFailure(-1, "", null)
                    // Example: a response with offset 20 makes the next load more request start at
                    // 20.
                    offset = data.offset
                    val items = data.list.orEmpty().map {
                        SearchResultItemBean().apply {
                            type = SearchResultItemBean.TYPE_ROOM
                            keywords = keyword
                            room = it
                        }
                    }
                    // Offset 0 replaces the rows; any other offset appends this page.
                    if (from == 0) adapter.setData(items) else adapter.addItems(items)
                    // An empty list after this page calls showContent. Otherwise the state set by
                    // hideContentKeepSpace stays.
                    if (adapter.isDataEmpty()) loadingManager?.showContent()
                    // Load more is turned off while the list is empty. The no-more flag follows
                    // the server's more field.
                    refresh?.setEnableLoadMore(!adapter.isDataEmpty())
                    refresh?.setNoMore(!data.more)
                }

                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<SearchResultRoomBean>?) {
                    binding?.searchPullrefresh?.finishRefresh(false)
                    binding?.searchPullrefresh?.finishLoadMore(false)
                    // If rows are already shown they are kept. Only an empty list gets the error
                    // view, and its retry comes back through onRetry.
                    if (adapter.isDataEmpty()) loadingManager?.showErrorDefault()
                }
            }).createEngine()
    }

    /**
     * Retry from the error view restarts at offset 0.
     */
    override fun onRetry() {
        doSearch(0)
    }
}
