/*
 * Shows a paged feed of moments for one feed type in a pull-to-refresh list and keeps each item's
 * gift, like, comment and say-hi state in step. Loads are requested from an activity-scoped
 * DynamicVM and come back through its per-type state flow. That flow either replaces the adapter's
 * list or appends a page filtered against the ids already shown. An activity-scoped DynamicSyncVM
 * carries counter changes to and from other screens. Live gift messages arrive through a
 * MsgConnection listener held from onResume to onPause, and EventBus publish events trigger a
 * scroll-to-top refresh.
 */
package com.melrilia.livo.dynamic

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.biz.base.data.dynamic.Topic
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.event.DynamicRefreshEvent
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizMsgUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.subtractByKey
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.fragment.IRefresh
import com.melrilia.livo.biz.baseui.kt.loadImageWithListener
import com.melrilia.livo.biz.baseui.utils.BizFontUtils
import com.melrilia.livo.biz.gift.GiftSourceType
import com.melrilia.livo.biz.gift.UserGiftManager
import com.melrilia.livo.databinding.FragmentDynamicBinding
import com.melrilia.livo.dynamic.adapter.DynamicAdapter
import com.melrilia.livo.dynamic.adapter.ExposureTracker
import com.melrilia.livo.dynamic.bean.DynamicListResultBean
import com.melrilia.livo.dynamic.bean.DynamicTitle
import com.melrilia.livo.dynamic.vm.DynamicActionState
import com.melrilia.livo.dynamic.vm.DynamicState
import com.melrilia.livo.dynamic.vm.DynamicSyncVM
import com.melrilia.livo.dynamic.vm.DynamicVM
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.lib.msgconnection.MsgInfo
import com.melrilia.livo.lib.msgconnection.api.IConnectionAPI
import com.melrilia.livo.main.discover.bean.MainHiState
import com.melrilia.livo.main.discover.vm.SendHiVM
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.main.verticall.ICanScrollVertically
import com.melrilia.livo.main.verticall.IScrollVertically
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.room.utils.RoomUtils
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import okhttp3.internal.toLongOrDefault
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements LoadingRetryCallback so the loading manager's retry lands in onRetry, IRefresh so a
 * host can call startRefresh and finishRefresh, and ICanScrollVertically so a host can ask whether
 * the list is away from its top.
 */
@OptIn(UnstableApi::class)
class DynamicFragment : BaseFragment(), LoadingManager.LoadingRetryCallback, IRefresh,
    ICanScrollVertically {

    /**
     * Created in initGiftManager once the binding exists; while null, the gift dialog and gift
     * message handling do nothing.
     */
    private var giftManager: UserGiftManager? = null
    /**
     * Reports each exposed list position to analytics; built in onViewCreated and reset whenever a
     * first-page success replaces the list.
     */
    private var exposureTracker: ExposureTracker? = null
    /**
     * When true, the main title bar is shown and the title layout is padded for the status and
     * navigation bars.
     */
    private var needTitleMain = false
    companion object {

        const val TAG = "DynamicFragment"
        const val PLACEHOLDER_ID: String = "999999"

        /**
         * type becomes feedType, which is passed to every DynamicVM call and chooses the analytics
         * event names; a null topic leaves topicId and topicName null.
         */
        fun newInstance(needTitleMain: Boolean = false,topic: Topic? = null,type : String): DynamicFragment {
            val fragment = DynamicFragment()
            fragment.needTitleMain = needTitleMain
            fragment.topicId = topic?.id
            fragment.topicName = topic?.name
            fragment.feedType = type
            return fragment
        }
    }

    private var topicId: String? = null
    private var topicName: String? = null
    private var layoutManager: LinearLayoutManager? = null
    private var sendHiViewModel: SendHiVM? = null

    /**
     * Both are taken from the activity's ViewModelProvider in onCreateView, so they are shared
     * with other fragments of the same activity; with no activity they stay null and every call
     * through them is skipped.
     */
    private var syncViewModel: DynamicSyncVM? = null
    private var dynamicViewModel: DynamicVM? = null

    private var binding: FragmentDynamicBinding? = null
    private var feedType: String = "1" // "1": 推荐, "3": 关注

    /**
     * Registered only between onResume and onPause, so gift messages are handled only while the
     * fragment is resumed.
     */
    private val msgListener =
        object : IConnectionAPI.MsgListener {
            override fun onNewMessage(msgInfo: MsgInfo?) {
                if (msgInfo == null) {
                    return
                }
                Zlog.info(TAG, "DynamicFragment:" + msgInfo.content)
                val messageType = BizMsgUtils.parseMessageType(msgInfo.content)
                // Only messages of type 194 are acted on; every other type is logged and dropped.
                if (messageType == 194) {
                    handleGiftMessage(msgInfo.content)
                }
            }
        }

    /**
     * Pull-down runs a forced first-page load that replaces the list.
     */
    private val refreshListener =
        OnRefreshListener {
            loadDynamics()
        }

    /**
     * Pull-up asks for the next page, the same call the adapter's preload request makes.
     */
    private val loadMoreListener =
        OnLoadMoreListener {
            reloadDynamics()
        }

    private val adapterListener =
        object : DynamicAdapter.DynamicAdapterListener {
            override fun getActivity(): FragmentActivity?
                = this@DynamicFragment.activity

            override fun onDynamicClick(dynamic: DynamicBean?) {
                if (dynamic == null) {
                    return
                }
                showGiftDialog(dynamic.user_id ?: "", dynamic.id ?: "")
            }

            // Removes the item locally only and sends no request. If the only remaining item is
            // the DynamicTitle header, it is cleared too so the list is fully empty.
            override fun onDynamicLongClick(dynamic: DynamicBean?) {
                adapter.removeItem(dynamic)
                if (adapter.getItemCount() == 1 && (adapter.getItem(0) is DynamicTitle)) {
                    adapter.clearItems()
                    loadingManager?.showContent()
                    return
                }

                if (adapter.isDataEmpty()) {
                    loadingManager?.showContent()
                }
            }

            override fun onHiClick(dynamic: DynamicBean) {
                sendHiViewModel?.sendHi(dynamic.user_id ?: "", dynamic.id)
            }

            override fun onPreLoadRequested() {
                reloadDynamics()
            }
        }

    /**
     * Created with the fragment rather than the view, so its items stay in place until the next
     * setData or clearItems.
     */
    private val adapter = DynamicAdapter()

    private fun removeMsgListener() {
        MsgConnection.api.removeMsgListener(msgListener)
    }

    /**
     * Removing before adding keeps the listener registered only once even if it was already
     * present.
     */
    private fun resetMsgListener() {
        MsgConnection.api.removeMsgListener(msgListener)
        MsgConnection.api.addMsgListener(msgListener)
    }

    /**
     * canScrollVertically(-1) is true while content remains above the visible part, that is, the
     * list is not at its top; false when there is no binding.
     */
    override fun canScroll(): Boolean {
        return binding?.rvDynamics?.canScrollVertically(-1) ?: false
    }
    
    override fun startRefresh() {
        binding?.dynamicPullrefresh?.autoRefresh()
    }

    /**
     * Warms the image loader for a page before it is shown: a video's cover or a picture's thumb
     * for each resource, plus the author's avatar. Null URLs become empty strings and the load
     * results are ignored. Skipped when the fragment has no context.
     */
    private fun preloadImages(data: DynamicListResultBean) {
        val context = context ?: return
        data.list?.forEach { bean ->
            bean.resource?.forEach { res ->
                val imgUrl = if (res.isVideo()) res.cover else res.thumb
                loadImageWithListener(context, imgUrl ?: "", false) { }
            }
            loadImageWithListener(context, bean.user?.avatar ?: "", false) { }
        }
    }

    private fun showGiftDialog(
        userId: String,
        momentId: String
    ) {
        // Gifting one's own moment is refused with a toast; otherwise the dialog opens only while
        // the fragment still has an activity.
        if (BizUtils.getUid() == userId) {
            showToast(StringUtils.getStringRes(R.string.of))
        } else {
            giftManager?.showGiftDialogForMoment(userId, momentId, activity ?: return)
        }
    }

    /**
     * Adds to the matching moment's count, redraws that row and publishes the new total. For
     * example, a count of 40 plus an amount of 60 ends in sendGift(momentId, 100, "1"). An id that
     * is not in the list changes nothing.
     */
    private fun addGiftCount(
        giftAmount: Long,
        momentId: String
    ) {
        val data = adapter.getData() ?: return
        val position =
            data.indexOfFirst { item ->
                item is DynamicBean && item.id == momentId
            }
        if (position == -1) {
            return
        }
        val dynamic = data[position] as? DynamicBean

        dynamic?.let {
            it.giftCount = it.giftCount + giftAmount
        }
        adapter.notifyItemChanged(position)
        syncViewModel?.sendGift(momentId, dynamic?.giftCount ?: 0L, "1")
    }

    /**
     * Every moment by uid is marked sayHi = 1, but only the one whose id equals dynamicId gets
     * playHiAnima, so the animation plays on a single row. That row is refreshed first and dropped
     * from the position list so it is not notified twice.
     */
    private fun markSayHi(
        uid: String,
        dynamicId: String?
    ) {
        val data = adapter.getData() ?: return

        if (data.isEmpty()) {
            return
        }

        var dynamicIdPosition: Int? = null
        val uidPositionList = mutableListOf<Int>()

        data.forEachIndexed { index, item ->
            val dynamicBean = item as? DynamicBean
            if (dynamicBean != null && dynamicBean.user_id == uid) {
                dynamicBean.user?.sayHi = 1
                uidPositionList.add(index)
                if (dynamicBean.id == dynamicId) {
                    dynamicBean.user?.playHiAnima = true
                    dynamicIdPosition = index
                }
            }
        }

        dynamicIdPosition?.let {
            adapter.notifyItemChanged(it)
            uidPositionList.remove(it)
        }
        uidPositionList.forEach {
            adapter.notifyItemChanged(it)
        }
    }

    private fun showDynamicList(data: DynamicListResultBean) {

        preloadImages(data)

        // Tags the item two thirds of the way down with the page's more flag. For 10 items that is
        // index 6, for 1 item index 0, and for an empty or null list nothing is tagged.
        data.list?.getOrNull((data.list?.size ?: 0) * 2 / 3)?.preLoadTag = data.more
        // Copied into a new MutableList<Any> so the adapter holds its own list rather than the
        // response's.
        val listCopy: MutableList<Any> = mutableListOf<Any>().apply {
            data.list?.let { addAll(it) }
        }
        // An empty first page clears any earlier items instead of calling setData.
        if (listCopy.isEmpty()) {
            adapter.clearItems()
            loadingManager?.showContent()
            return
        }
        adapter.setData(listCopy)
    }

    private fun appendToAdapter(data: DynamicListResultBean) {

        preloadImages(data)

        data.list?.getOrNull((data.list?.size ?: 0) * 2 / 3)?.preLoadTag = data.more

        // Only DynamicBean entries take part in the id comparison; header rows such as
        // DynamicTitle are left out.
        val existing = adapter.getData()?.filterIsInstance<DynamicBean>() ?: emptyList()
        val newItems = subtractByKey(existing, data.list.orEmpty()) { it.id }
        adapter.addItems(newItems as List<Any>)
    }

    /**
     * Load more stays enabled once the adapter holds anything; on an empty adapter it is enabled
     * only if this page brought items. It is called before the new page is applied, so isDataEmpty
     * reflects the previous contents. setNoMore mirrors more, so more = false marks the list as
     * exhausted.
     */
    private fun updateLoadState(data: DynamicListResultBean?) {
        if (data == null) return
        binding?.dynamicPullrefresh?.run {
            val enabled =
                if (adapter.isDataEmpty()) {
                    data.list?.isNotEmpty() == true
                } else {
                    true
                }
            setEnableLoadMore(enabled)
        }
        binding?.dynamicPullrefresh?.setNoMore(!data.more)
    }

    /**
     * Delivered by EventBus on the main thread; autoRefresh fires refreshListener, which runs
     * loadDynamics.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshForPublish(event: DynamicRefreshEvent) {
        layoutManager?.scrollToPosition(0)
        binding?.dynamicPullrefresh?.autoRefresh()
    }

    /**
     * Starts a forced load and jumps to the top; the pull indicator itself is finished by the
     * state collector when the result arrives.
     */
    override fun finishRefresh() {
        loadDynamics()
        binding?.rvDynamics?.scrollToPosition(0)
    }

    /**
     * forcedLoad is passed through to DynamicVM. Refresh, retry and finishRefresh use the default
     * true, while the first load from onViewCreated passes false.
     */
    fun loadDynamics(forcedLoad: Boolean = true) {
        dynamicViewModel?.getDynamics(feedType, forcedLoad)
    }

    override fun onRetry() {
        loadDynamics()
    }

    private fun reloadDynamics() {
        dynamicViewModel?.getMoreDynamics(feedType)
    }

    private fun openPublishPage() {
        RouterConfig.Dynamic.openPost(getActivity(), 101, 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // SendHiVM is scoped to this fragment, so its hi results are observed only by this
        // instance.
        sendHiViewModel = ViewModelProvider(this).get<SendHiVM>(SendHiVM::class.java)
        activity?.let {
            syncViewModel = ViewModelProvider(it).get<DynamicSyncVM>(DynamicSyncVM::class.java)
            dynamicViewModel = ViewModelProvider(it).get<DynamicVM>(DynamicVM::class.java)
        }
        binding = FragmentDynamicBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so publish events stop once the view is
        // gone.
        EventBusManager.getInstance().getDefaultBus().unregister(this)
        MsgConnection.api.removeMsgListener(msgListener)
    }

    override fun onPause() {
        super.onPause()
        removeMsgListener()
    }

    override fun onResume() {
        super.onResume()

        // Picks the exposure event name from the feed type: "1" and "3" have their own, and any
        // other type falls back to a generic one.
        val TrackEvent = when (feedType) {
            "1" -> "find_recommend_v2_expo"
            "3" -> "find_follow_expo"
            else -> "dynamic_expo"
        }


        EventAgentWrapper.trackEventPairs(TrackEvent)
        resetMsgListener()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (needTitleMain) {
            findView<ConstraintLayout>(R.id.oG).apply {
                // Deferred with post, so the bar heights are read and the padding is set after
                // this method returns.
                post {
                    val statusBarHeight = ImmersionBar.getStatusBarHeight(this@DynamicFragment)
                    // Bottom padding is only added when a navigation bar is reported
                    val navigationBarHeight = if (
                        !ImmersionBar.hasNavigationBar(this@DynamicFragment)) {
                        0
                    } else ImmersionBar.getNavigationBarHeight(this@DynamicFragment)
                    setPadding(0, statusBarHeight, 0, navigationBarHeight)
                }
            }
        }
        EventBusManager.getInstance().getDefaultBus().register(this)
        // Must run before showLoading below and before any state reaches the collector, which both
        // use loadingManager.
        initLoadingManager(findView<ViewGroup>(R.id.pc))

        binding?.let {
            val b = it

            b.tvTabName.isSelected = true
            b.tvTabName.typeface = BizFontUtils.getBlackFont()
            setViewVisible(b.titleContainerMain, needTitleMain)

            b.imgPublishDynamic.setOnClickListener { openPublishPage() }
            b.dynamicPullrefresh.setOnRefreshListener(refreshListener)
            b.dynamicPullrefresh.setOnLoadMoreListener(loadMoreListener)
            // Load more starts disabled and is turned on by updateLoadState once a page has items.
            b.dynamicPullrefresh.setEnableLoadMore(false)

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            b.rvDynamics.layoutManager = layoutManager
            b.rvDynamics.addItemDecoration(GridItemDecoration(0))
            b.rvDynamics.setAdapter(adapter)
            adapter.listener = adapterListener
            // Like toggles from rows are published to other screens with "1" as the last argument,
            // like every sync call in this fragment.
            adapter.likeState = { dynamicId, totalCount, likestate ->
                syncViewModel?.sendLike(dynamicId, totalCount, likestate, "1")
            }
            // Known feed types pass through unchanged; any other, such as "5", gives an empty
            // string.
            val thirdFrom = when(feedType) {
                "1" -> "1"
                "2" -> "2"
                "3" -> "3"
                else -> ""
            }
            adapter.filledPointFrom = thirdFrom

            // Stays visible until the first Success or Error reaches the state collector, which
            // calls hideContentKeepSpace.
            loadingManager?.showLoading()

            initListeners()

            // Listeners are wired before this first load.
            loadDynamics(false)

            initGiftManager()

            // Nullable fields are formatted with toString, so a missing bean logs the text "null"
            // for each value.
            exposureTracker = ExposureTracker(b.rvDynamics) { position ->
                val bean = adapter.data?.getOrNull(position) as? DynamicBean
                val trackEvent = "post_expo"
                EventAgentWrapper.trackEventPairs(
                    trackEvent,
                    "post_id" to bean?.id.toString(),
                    "post_type" to bean?.contentType.toString(),
                    "post_from" to feedType,
                    "comment_cnt" to bean?.totalCommentNums.toString(),
                    "like_cnt" to bean?.like_count.toString(),
                    "gift_cnt" to bean?.giftCount.toString(),
                )
            }
        }

    }

    private fun handleGiftMessage(msg: String?) {
        if (msg == null) {
            return
        }
        if (TextUtils.isEmpty(msg)) {
            return
        }
        // A null parse result or a null extendsX ends handling without any change.
        val bizMsgInfo = RoomUtils.parseRoomGiftInfo(msg) ?: return
        val giftMsgInfo = (bizMsgInfo.extendsX as GiftMsgInfo?) ?: return
        // Only gifts sent by the current user update counts here. The amount added is the unit
        // amount times giftNum: an amount of "20" sent 3 times adds 60, and an amount that is null
        // or not a number adds 0.
        if (BizUtils.getUid() == giftMsgInfo.sender?.uid) {
            addGiftCount(
                (giftMsgInfo.giftinfo?.amount?.toLongOrDefault(0L) ?: 0L) * giftMsgInfo.giftNum,
                giftMsgInfo.feedid ?: "",
            )
            giftManager?.onGiftMessage(giftMsgInfo, true)
        }
    }

    /**
     * Needs the binding's root and viewLifecycleOwner, so it is only called from onViewCreated.
     */
    private fun initGiftManager() {
        val b = binding ?: return
        giftManager =
            UserGiftManager.create(
                b.root,
                true,
                viewLifecycleOwner,
                GiftSourceType.Moment,
            )
    }

    private fun initListeners() {
        val b = binding ?: return

        // A successful hi marks the target user's rows, then publishes the hi with "1" as the last
        // argument, as every sync call in this fragment does.
        sendHiViewModel?.state?.observe(viewLifecycleOwner) {
            if (it is MainHiState.Success) {
                markSayHi(it.uid, it.dynamicId)
                syncViewModel?.sendSayHi(1, it.dynamicId ?: "", 0L, "1")
            }
        }

        // Actions whose page is "1" are skipped; each sync call made from this fragment passes "1"
        // as its last argument. Any other action is applied to the moment with the same id, and
        // that row is redrawn. Ids that are not in the list are ignored.
        launchRequest({
            val vm = syncViewModel ?: return@launchRequest
            val stream = vm.actions?: return@launchRequest
            stream.collect { action ->
                if (action.page == "1") {
                    return@collect
                }

                val data = adapter.getData() ?: emptyList()
                val position = data.indexOfFirst { it is DynamicBean && it.id == action.momentId }
                if (position != -1) {
                    val item = data[position] as? DynamicBean
                    when (action) {
                        is DynamicActionState.Gift -> {
                            item?.giftCount = action.count
                        }
                        is DynamicActionState.Like -> {
                            item?.is_liked = if (action.isLike) 1 else 0
                            item?.like_count = action.count
                        }
                        is DynamicActionState.Comment -> {
                            item?.totalCommentNums = action.count.toInt()
                        }
                        is DynamicActionState.SayHi -> {
                            markSayHi(item?.user?.uid ?: "", action.momentId)
                        }
                        else -> {}
                    }
                    adapter.notifyItemChanged(position)
                }
            }
        })

        // Each Success or Error first stops both the refresh and the load-more indicators,
        // whichever one was running.
        launchRequest({
            val useCase = dynamicViewModel ?: return@launchRequest
            val stateFlow = useCase.getStateFlow(feedType) ?: return@launchRequest
            stateFlow.collect { state ->
                when (state) {
                    is DynamicState.Idle, DynamicState.Loading -> { /* no-op */ }
                    is DynamicState.Success -> {
                        b.dynamicPullrefresh.finishLoadMore(true)
                        b.dynamicPullrefresh.finishRefresh(true)
                        loadingManager?.hideContentKeepSpace()
                        updateLoadState(state.data)
                        // A next page is merged into the list. A first page re-enables refresh,
                        // which an earlier error may have turned off, replaces the list and
                        // restarts exposure counting.
                        if (state.isLoadMore) {
                            appendToAdapter(state.data)
                        } else {
                            b.dynamicPullrefresh.setEnableRefresh(true)
                            b.dynamicPullrefresh.setEnableLoadMore(!adapter.isDataEmpty() || state.data.list?.isNotEmpty() == true)
                            showDynamicList(state.data)
                            exposureTracker?.reset()
                        }
                    }
                    is DynamicState.Error -> {
                        b.dynamicPullrefresh.finishLoadMore(true)
                        b.dynamicPullrefresh.finishRefresh(true)
                        loadingManager?.hideContentKeepSpace()
                        // Only first-page failures change the screen. With nothing to show,
                        // pulling is disabled and the default error view appears; with items
                        // already shown, a toast is enough. Load-more failures only stop the
                        // footer.
                        if (!state.isLoadMore) {
                            if (adapter.isDataEmpty()) {
                                b.dynamicPullrefresh.setEnableRefresh(false)
                                b.dynamicPullrefresh.setEnableLoadMore(false)
                                loadingManager?.showErrorDefault()
                            } else {
                                ToastUtils.showToastByText(state.message)
                            }
                        }
                    }
                }
            }
        })

        // On every scroll the parent, if it implements IScrollVertically, is told whether the list
        // can still scroll up, that is, whether it is away from the top.
        b.rvDynamics.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val canScrollUp = b.rvDynamics.canScrollVertically(-1)
                (parentFragment as? IScrollVertically)?.setScrollEnabled(canScrollUp)
            }
        })
    }
}
