/*
 * Shows a paged list of interaction messages, filtered by the selected tab and a keyword. When the
 * view is created, the fragment gets its view model, sets up the list and pull-refresh, shows
 * loading and requests the first page. Results come back through the view model's status flow,
 * collected in initListener, which either replaces or appends the adapter data. Tapping a row logs
 * a click, marks the row read and opens the post details.
 */
package com.melrilia.livo.dynamic.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.request.retrofit.launchCoroutine
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.databinding.FragmentDynamicMessageListBinding
import com.melrilia.livo.dynamic.adapter.DynamicMessageAdapter
import com.melrilia.livo.dynamic.vm.DynamicMessageStatus
import com.melrilia.livo.dynamic.vm.DynamicMessageVM
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class DynamicMessageFragment : BaseFragment() {


    /**
     * Null until onCreateView runs; initView and initListener return early while it is null.
     */
    private var binding: FragmentDynamicMessageListBinding? = null

    private var adapter: DynamicMessageAdapter? = null

    private var viewModel: DynamicMessageVM? = null

    // 当前选中的二级Tab
    // 1：All
    // 2：Likes
    // 3：Comments
    // 4：Gifts
    var currentTab = TAB_ALL

    // 当前转换后的二级Tab
    // all
    // like
    // comment
    // gift
    fun getTabType(): String {
        // Any currentTab outside the three matched constants, TAB_ALL included, maps to "all"; for
        // example, 3 gives "comment".
        return when (currentTab) {
            TAB_LIKE -> "like"
            TAB_COMMENT -> "comment"
            TAB_GIFT -> "gift"
            else -> "all"
        }
    }

    /**
     * Passed unchanged to both load requests and empty by default.
     */
    var keyword = ""

    companion object {
        const val TAB_ALL = 1

        const val TAB_LIKE = 2

        const val TAB_COMMENT = 3

        const val TAB_GIFT = 4
    }

    private val refreshListener = OnRefreshListener {
        refreshData()
    }
    private val loadMoreListener = OnLoadMoreListener {
        loadMoreData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDynamicMessageListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before initListener runs, because a null viewModel leaves the status
        // flow uncollected.
        viewModel = ViewModelProvider(this)[DynamicMessageVM::class.java]
        initView()
        initListener()
        loadingManager.showLoading()
        refreshData()
    }

    private fun initListener() {
        val binding = binding ?: return
        // Every emission first hides the loading layer and stops both the refresh and the
        // load-more indicators, whichever one was running.
        launchCoroutine {
            viewModel?.status?.collect {
                loadingManager.hideContent()
                binding.pullrefresh.finishLoadMore()
                binding.pullrefresh.finishRefresh()
                when (it) {
                    is DynamicMessageStatus.DynamicMessageFail -> {
                        // A failed load-more keeps the list already shown; only a failed first
                        // page or refresh shows the error view.
                        if (!it.isLoadMore) loadingManager.showErrorDefault()
                    }

                    is DynamicMessageStatus.DynamicMessageSuccess -> {
                        // Pull gestures stay disabled in initView until the first successful page,
                        // so the user cannot pull before any data arrives.
                        binding.pullrefresh.setEnableRefresh(true)
                        binding.pullrefresh.setEnableLoadMore(true)
                        // A refresh replaces the list and a load-more appends to it; for example,
                        // 20 rows plus a load-more page of 10 gives 30.
                        if (!it.isLoadMore) {
                            adapter?.data?.clear()
                        }
                        adapter?.addData(it.messageList)
                        binding.pullrefresh.setNoMore(!it.hasMore)
                        if (it.messageList.isEmpty() && !it.isLoadMore) {
                            loadingManager.showContent()
                        }
                    }
                }


            }
        }
    }

    private fun initView() {
        val binding = binding ?: return
        initLoadingManager(binding.container)
        loadingManager?.setContentBackgroundColor(Color.WHITE)
        binding.pullrefresh.setEnableRefresh(false)
        binding.pullrefresh.setEnableLoadMore(false)
        binding.pullrefresh.setOnRefreshListener(refreshListener)
        binding.pullrefresh.setOnLoadMoreListener(loadMoreListener)
        binding.rvDynamicMessage.layoutManager = LinearLayoutManager(context)
        adapter = DynamicMessageAdapter().apply {
            // getOrNull ignores a position outside the current data instead of throwing.
            setOnItemClickListener { _, _, position ->
                val item = data.getOrNull(position)
                item?.let { it ->
                    EventAgentWrapper.trackEventPairs(
                        "dynamic_message_page_click",
                        Pair("post_id", it.moment?.id.toString()),
                        Pair("post_type", it.moment?.contentType.toString()),
                        Pair("message_type", it.interactiveType.toString()),
                        Pair("is_gray", if (it.checkIsRead()) "0" else "1"),
                        Pair(
                            "top_tab", when (currentTab) {
                                TAB_ALL -> "All"
                                TAB_LIKE -> "Likes"
                                TAB_COMMENT -> "Comments"
                                TAB_GIFT -> "Gifts"
                                else -> ""
                            }
                        )
                    )

                    // The row is marked read locally and only that row is redrawn; if the moment
                    // id is null, the return skips navigation after the logging and marking have
                    // already run.
                    it.isRead = 1
                    notifyItemChanged(position)
                    RouterConfig.Dynamic.openDetails(it.moment?.id ?: return@setOnItemClickListener, "5")
                }
            }
        }
        binding.rvDynamicMessage.adapter = adapter
    }

    /**
     * Reads currentTab and keyword at call time, so each request uses their latest values.
     */
    fun loadMoreData() {
        viewModel?.loadMoreDynamicMessage(getTabType(), keyword)
    }

    fun refreshData() {
        viewModel?.loadDynamicMessage(getTabType(), keyword)
    }

    /**
     * Resets the layer to loading and reruns the first-page request with the current tab and
     * keyword.
     */
    override fun onRetry() {
        loadingManager.hideContent()
        loadingManager.showLoading()
        refreshData()
    }
}
