/*
 * Shows one party sub-category as a two-column grid with pull-to-refresh and load-more, fed by an
 * activity-scoped PartyVM. onViewCreated builds the grid, the adapter and the listeners, asks for
 * the first load and then collects the VM's state flow for this partyType. Refresh, retry and
 * load-more all call back into the VM, and Success or Error states come back through observeState
 * to fill the list and stop the refresh control. The first result that is not a load-more
 * completes loadDeferred, so outside code can await the initial rows. Create it with newInstance,
 * because loads do nothing while subInfo is null.
 */
package com.melrilia.livo.main.party.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.request.retrofit.launch
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.fragment.IRefresh
import com.melrilia.livo.biz.baseui.kt.loadImageWithListener
import com.melrilia.livo.biz.feed.data.FeedCategorySubInfo
import com.melrilia.livo.databinding.FragmentMainSubTabBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.main.discover.bean.BannerBean
import com.melrilia.livo.main.party.adapter.PartySubAdapter
import com.melrilia.livo.main.party.bean.PartyBannerState
import com.melrilia.livo.main.party.bean.PartyCardState
import com.melrilia.livo.main.party.bean.PartyContentState
import com.melrilia.livo.main.party.bean.PartyState
import com.melrilia.livo.main.party.vm.PartyVM
import com.melrilia.livo.main.verticall.ICanScrollVertically
import com.melrilia.livo.main.verticall.IScrollVertically
import com.melrilia.livo.utils.PartyUtils
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.CompletableDeferred

class PartySubFragment : BaseFragment(), IRefresh, ICanScrollVertically {

    private var adapter: PartySubAdapter? = null
    private var subInfo: FeedCategorySubInfo? = null
    var emptyClickListener: (() -> Unit)? = null
    private var binding: FragmentMainSubTabBinding? = null
    private var viewModel: PartyVM? = null
    /**
     * Completed by the first non-load-more Success with its rows, or with an empty list by a
     * non-load-more Error; once completed, later complete calls have no effect.
     */
    val loadDeferred = CompletableDeferred<List<MultiItemEntity>>()
    /**
     * Stays -1 until newInstance sets it; it picks the VM state flow, the tracking tab name and
     * the empty-state style.
     */
    private var partyType = -1 // 面向app大类直播间Type, 2关注 3友谊

    companion object {
        const val TAG = "PartySubFragment"

        /**
         * Writes the fields straight onto the new instance; a fragment built any other way keeps
         * subInfo null, so loadData and loadMore skip the VM.
         */
        fun newInstance(subCategory: FeedCategorySubInfo?, partyType: Int): PartySubFragment {
            val fragment = PartySubFragment()
            fragment.subInfo = subCategory
            fragment.partyType = partyType
            return fragment
        }
    }

    /**
     * Direction -1 asks whether the list can still move toward its top; this returns false while
     * no view binding exists.
     */
    override fun canScroll(): Boolean {
        (binding?.rvTabItems as View?)?.let { return it.canScrollVertically(-1) }
        return false
    }

    override fun startRefresh() {
        binding?.subTabPullrefresh?.autoRefresh()
    }

    /**
     * Despite its name, this forces a reload and jumps the list to the first row; it does not just
     * stop a refresh animation.
     */
    override fun finishRefresh() {
        loadData(true)
        //List顶部
        binding?.rvTabItems?.scrollToPosition(0)
    }

    fun addData(datas: List<MultiItemEntity>) {
        adapter?.addData(datas)
    }

    /**
     * Runs before the rows are applied, so adapter.data is still the old list: old empty plus new
     * empty disables load-more, and any other mix enables it; haveMore false marks the footer as
     * having no more.
     */
    fun onDataLoaded(datas: List<MultiItemEntity>, haveMore: Boolean) {
        // 列表和新数据都为空时关闭加载更多
        binding?.subTabPullrefresh?.setEnableLoadMore(!(adapter?.data?.isEmpty() == true && datas.isEmpty()))
        binding?.subTabPullrefresh?.setNoMore(!haveMore)
    }

    fun loadData(forcedLoad: Boolean) {
        subInfo?.let { viewModel?.loadPartyData(it, partyType, forcedLoad) }
    }

    fun loadMore() {
        subInfo?.let {
            // Hands the VM the rows currently shown, or an empty list before the adapter exists.
            val data = adapter?.data ?: emptyList<MultiItemEntity>()
            viewModel?.loadMoreParty(data, it, partyType)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMainSubTabBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling a pending deferred releases callers waiting on it; a value that is already
        // complete is kept.
        if (!loadDeferred.isCompleted) {
            loadDeferred.cancel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        activity?.let {
            // Scoped to the activity, so fragments that ask for PartyVM on the same activity get
            // the same instance.
            viewModel = ViewModelProvider(it).get(PartyVM::class.java)
        }
        initLoadingManager(findView<ViewGroup>(R.id.Wd))
        binding.subTabPullrefresh.setOnRefreshListener(refreshListener)
        binding.subTabPullrefresh.setOnLoadMoreListener(loadMoreListener)
        // Load-more stays off until onDataLoaded sees data.
        binding.subTabPullrefresh.setEnableLoadMore(false)

        // 设置GridLayoutManager
        val layoutManager = GridLayoutManager(context, 2)
        // Card rows take one of the two columns; banners and every other row span both. For
        // example, a banner at 0 fills row one and cards at 1 and 2 share row two. A missing item
        // gets 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = adapter?.getItem(position)
                return when (item) {
                    null -> 1
                    is PartyCardState -> 1
                    else -> 2
                }
            }
        }
        binding.rvTabItems.layoutManager = layoutManager

        // The first lambda handles a room click by sending a tracking event and then opening the
        // room; the second is the adapter's load-more hook.
        adapter = PartySubAdapter(viewLifecycleOwner.lifecycle, { liveFeed, position ->
            val isFirstIn = BizPreference.containsKey("room_is_first_in")
            // Labels are joined by List.toString, e.g. a room in PK with a red bag gives "[PK,
            // 红包]".
            val partyState = mutableListOf<String>()
            if (liveFeed.isInPK()) {
                partyState.add("PK")
            }
            if (liveFeed.redEnvelope.isInRedBag) {
                partyState.add("红包")
            }
            if (liveFeed.redEnvelope.isInHeat) {
                partyState.add("火箭")
            }

            val tabName = when (partyType) {
                PartyVM.TYPE_FOLLOW -> "Follow"
                PartyVM.TYPE_FRIENDSHIP -> "Friendship"
                else -> "Recommend"
            }

            EventAgentWrapper.trackEventPairs(
                "party_list_in_click",
                "if_first" to if (isFirstIn) "0" else "1",
                "party_location" to (position + 1).toString(),
                "tag_info" to liveFeed.roomTags?.getOrNull(0)?.id.toString(),
                "party_state" to partyState.toString(),
                "party_user_cnt" to liveFeed.online_num.toString(),
                "party_id" to liveFeed.liveid,
                "tab_name" to tabName,
            )
            // For example, pid 3 and cat_id 7 give "party_3_7"; a null subInfo yields "null" in
            // both slots.
            val trackExtends = "party" + "_${subInfo?.pid}_${subInfo?.cat_id}"
            PartyUtils.enterLiveRoom(activity, liveFeed, trackExtends)
        }, { loadMore() })
        binding.rvTabItems.adapter = adapter
        // 添加滚动监听，转发滚动偏移状态
        binding.rvTabItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // On every scroll, passes the parent whether this list can still scroll up, so the
            // parent's own scrolling follows the list's position.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) 返回 true 表示可以继续向上滚动(scrollY > 0)
                // 返回 false 表示已经在顶部
                val canScrollUp = binding.rvTabItems.canScrollVertically(-1)
                (parentFragment as? IScrollVertically)?.setScrollEnabled(canScrollUp)
            }
        })
        // 初始化数据
        loadData(false)
        observeState()
    }

    private val refreshListener = OnRefreshListener {
        loadData(true)
    }

    private val loadMoreListener = OnLoadMoreListener {
        loadMore()
    }

    /**
     * 观察VM状态和刷新控件状态
     */
    private fun observeState() {
        viewModel?.let { vm ->
            viewLifecycleOwner.launch {
                // A null flow for this partyType means nothing is collected and the list is never
                // filled.
                vm.getPartyStateFlow(partyType)?.collect { state ->
                    when (state) {
                        PartyState.Idle -> {
                        }

                        PartyState.Loading -> {
                        }

                        is PartyState.Success -> {
                            // Stops both indicators, since either gesture may have started the
                            // request.
                            binding?.subTabPullrefresh?.finishRefresh()
                            binding?.subTabPullrefresh?.finishLoadMore()
                            loadingManager.hideContentKeepSpace()
                            onDataLoaded(state.data, state.haveMore)
                            // Load-more results are appended. A full load replaces the list with
                            // banners plus rows and completes loadDeferred.
                            if (state.isLoadMore) {
                                addData(state.data)
                            } else {
                                updateList(state.data, state.banners)
                                loadDeferred.complete(state.data)
                            }
                            // Only the rows in this state are preloaded, not the ones already
                            // shown.
                            preloadImages(state.data)
                        }

                        is PartyState.Error -> {
                            binding?.subTabPullrefresh?.finishRefresh()
                            binding?.subTabPullrefresh?.finishLoadMore()
                            loadingManager.hideContentKeepSpace()
                            // A failed load-more only stops the footer and keeps the current rows
                            // without a message.
                            if (state.isLoadMore) {
                                return@collect
                            }
                            val datas = adapter?.data
                            // The full-page error shows only when nothing is listed; otherwise a
                            // toast keeps the existing rows on screen.
                            if (adapter != null && datas != null && datas.isEmpty()) {
                                loadingManager.showErrorDefault()
                            } else {
                                showToast(state.message)
                            }
                            // Completes with an empty list so callers awaiting the first load are
                            // not left waiting.
                            loadDeferred.complete(emptyList())
                        }
                    }
                }
            }
        }
    }

    private fun updateList(datas: List<MultiItemEntity>, banners: List<BannerBean>) {
        // With neither rows nor banners, the list is cleared. Only TYPE_RECOMMEND gets the
        // empty-state icon and jump button.
        if (datas.isEmpty() && banners.isEmpty()) {
            adapter?.setList(emptyList())
            loadingManager.showContent()
            // Other tabs clear the list and show content without changing the empty-state icon or
            // button.
            if (partyType == PartyVM.TYPE_RECOMMEND) {
                loadingManager.setEmptyText(null)
                loadingManager.setEmptyIcon(R.drawable.empty_no_room)
                loadingManager.clearEmptyJump()
                loadingManager.setJumpButtonText(StringUtils.getStringRes(R.string.Jv))
                loadingManager.setJumpListener(::onEmptyButtonClick)
            }
            return
        }
        val newDatas = mutableListOf<MultiItemEntity>()
        if (banners.isNotEmpty()) {
            // All banners go into one PartyBannerState at position 0, which the span lookup makes
            // full width.
            newDatas.add(PartyBannerState(banners))
            newDatas.addAll(datas)
        } else {
            newDatas.addAll(datas)
        }
        adapter?.setList(newDatas)
    }

    override fun onRetry() {
        super.onRetry()
        loadData(true)
    }

    /**
     * 预加载cover图片
     */
    private fun preloadImages(data: List<MultiItemEntity>) {
        // Preloading needs a context, so it is skipped once the fragment is detached.
        val context = context ?: return
        val sources = data.filterIsInstance<PartyContentState>()
        sources.forEach {
            // A null cover counts as blank and is skipped.
            val cover = it.feed.cover ?: ""
            if (cover.isNotBlank()) {
                loadImageWithListener(context, cover) {
                    // do nothing
                }
            }
        }
    }

    private fun onEmptyButtonClick(v: View) {
        // Does nothing unless the host has set emptyClickListener.
        emptyClickListener?.invoke()
    }
}
