/*
 * Shows one moment with its comment list. The launch intent supplies momentId, DynamicDetailsVM
 * loads the details and comment pages, and one status collector turns each result into adapter
 * rows and bottom-bar updates. Like, gift, comment and say-hi changes are written into dynamicBean
 * and broadcast through a DynamicSyncVM borrowed from a running MainActivity, tagged "3". Incoming
 * broadcasts carrying that tag are ignored, so this screen never re-applies its own changes. Gift
 * counts also grow from socket messages received while the screen is resumed. The first load waits
 * until the list container has been laid out, because the adapter needs its height first.
 */
package com.melrilia.livo.dynamic

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.request.retrofit.repeatOnStarted
import com.melrilia.livo.biz.base.utils.BizMsgUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.toLifecycleOwner
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.LoadingManager
import com.melrilia.livo.biz.baseui.dialog.BottomActionDialogBuilder
import com.melrilia.livo.biz.baseui.dialog.SimpleBottomActionOnClickListener
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.gift.GiftSourceType
import com.melrilia.livo.biz.gift.UserGiftManager
import com.melrilia.livo.databinding.ActivityDynamicDetailsBinding
import com.melrilia.livo.dynamic.adapter.DynamicDetailsAdapter
import com.melrilia.livo.dynamic.bean.CommentBean
import com.melrilia.livo.dynamic.bean.DynamicCommentContent
import com.melrilia.livo.dynamic.bean.DynamicCommentCount
import com.melrilia.livo.dynamic.bean.DynamicCommentEmpty
import com.melrilia.livo.dynamic.bean.DynamicCommentVisibleText
import com.melrilia.livo.dynamic.dialog.DynamicCommentInputDialog
import com.melrilia.livo.dynamic.view.DynamicBottomView
import com.melrilia.livo.dynamic.vm.DynamicActionState
import com.melrilia.livo.dynamic.vm.DynamicDetailsStatus
import com.melrilia.livo.dynamic.vm.DynamicDetailsVM
import com.melrilia.livo.dynamic.vm.DynamicSyncVM
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.lib.msgconnection.MsgInfo
import com.melrilia.livo.lib.msgconnection.api.IConnectionAPI
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.MainActivity
import com.melrilia.livo.main.discover.bean.MainHiState
import com.melrilia.livo.main.discover.vm.SendHiVM
import com.melrilia.livo.room.utils.RoomUtils
import com.shuyu.textutillib.model.TopicModel
import kotlinx.coroutines.CompletableDeferred
import okhttp3.internal.toLongOrDefault

@Route(path = "/app/dynamic/details")
class DynamicDetailsActivity : BaseActivity(), LoadingManager.LoadingRetryCallback {

    /**
     * Created by initLoadingManager during onCreate and null before that, so every use goes
     * through a safe call.
     */
    private var loadingManager: LoadingManager? = null

    // vm
    private val detailsVM: DynamicDetailsVM by lazy {
        ViewModelProvider(this).get(DynamicDetailsVM::class.java)
    }

    /**
     * Completed with the outcome of the details load: true on success, false on failure.
     * openInputAfterLoad waits on it. A CompletableDeferred keeps only its first completion, so a
     * later outcome, such as one after onRetry, does not change what await returns.
     */
    private val detailsLoaded = CompletableDeferred<Boolean>()

    lateinit var binding: ActivityDynamicDetailsBinding
    private var sendHiVM: SendHiVM? = null
    /**
     * Obtained from MainActivity's ViewModelProvider, so this screen and MainActivity share one
     * instance. It is null when no MainActivity is in the activity list, and then no sync is sent
     * or received.
     */
    private var dynamicSyncVM: DynamicSyncVM? = null
    private var userGiftManager: UserGiftManager? = null

    /**
     * Replaced with the loaded moment's id when details arrive. It is passed to the VM for
     * loading, paging, commenting and deleting, as an empty string where the call needs a non-null
     * value.
     */
    @Autowired(name = "key_dynamic_id")
    @JvmField
    var momentId: String? = null

    @Autowired(name = "key_dynamic_details_from")
    @JvmField
    var postFrom: String? = null

    // data
    var dynamicBean: DynamicBean? = null
    /**
     * Long presses act only on DynamicCommentContent rows; other row types are ignored. The
     * listener returns true either way, so the press is always consumed.
     */
    private val adapter = DynamicDetailsAdapter().apply {
        setOnItemLongClickListener { _, _, position ->
            val item = data.getOrNull(position) as? DynamicCommentContent
            item?.let {
                handleCommentClick(it.comment)
            }
            true
        }
    }

    /**
     * Registered only between onResume and onStop. Each non-null message is logged and its type
     * parsed, and only type 194 is passed on to handleGiftMessage.
     */
    private val msgListener = object : IConnectionAPI.MsgListener {
        override fun onNewMessage(msgInfo: MsgInfo?) {
            if (msgInfo == null) return
            HLog.i(TAG, "DynamicFragment:${msgInfo.content}")
            val msgType = BizMsgUtils.parseMessageType(msgInfo.content)

            // 礼物消息
            if (msgType == 194) {
                handleGiftMessage(msgInfo.content)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @OptIn(UnstableApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDynamicDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this, false).run {
            transparentBar()
            statusBarDarkFont(true)
            init()
        }

        sendHiVM = ViewModelProvider(this).get(SendHiVM::class.java)

        // Searches the current activity list for the first MainActivity and scopes the sync VM to
        // it rather than to this screen.
        dynamicSyncVM = ActivityUtils.getActivityList()
            .filterIsInstance<MainActivity>()
            .firstOrNull()
            ?.let { mainActivity ->
            ViewModelProvider(mainActivity).get(DynamicSyncVM::class.java)
        }

        // Pads the container by the top and bottom insets so content stays clear of the bars made
        // transparent just above.
        binding.container.setWindowInsetsListener { insets ->
            binding.container.setPadding(0, insets.top, 0, insets.bottom)
        }

        binding.topBar.setTitle(R.string.kt)
        binding.topBar.setRightIcon(R.drawable.nav_bar_icon_more_black)
        // The first top bar's icon and topBarRightIV both open the bottom view's more menu,
        // because the two top bars cross-fade while the list scrolls.
        binding.topBar.setRightIconClickListener {
            binding.bottomView.onMoreClick()
        }

        binding.topBarRightIV.setOnSingleClickListener { binding.bottomView.onMoreClick() }
        binding.topBarBackIV2.setOnSingleClickListener { finish() }

        // 双击滚动到顶部
        val gesture = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                binding.commentList.smoothScrollToPosition(0)
                return true
            }
        })

        // vTopClick returns true for every event, so the detector receives whole tap sequences. A
        // double tap scrolls the list to the top, and a confirmed single tap does nothing.
        binding.vTopClick.setOnTouchListener { _, event ->
            gesture.onTouchEvent(event)
            true
        }

        binding.srlComment.setEnableRefresh(false)
        binding.srlComment.setEnableLoadMore(true)
        // Each page request passes momentId plus the current total comment count, or 0 when no
        // bean is loaded. A paging failure turns load-more off in the status collector.
        binding.srlComment.setOnLoadMoreListener {
            detailsVM.loadMoreComments(momentId.orEmpty(), dynamicBean?.totalCommentNums ?: 0)
        }

        // The loading, error and empty states live in flEmptyContent on a white background, with
        // this activity acting as the retry callback.
        initLoadingManager(binding.flEmptyContent)
        loadingManager?.setContentBackgroundColor(Color.WHITE)

        // Receives the user's own gift messages from handleGiftMessage and opens the gift dialog
        // from the bottom bar's comment callback.
        userGiftManager = UserGiftManager.create(
            binding.root,
            true,
            this.toLifecycleOwner(),
            GiftSourceType.Moment,
        )

        binding.commentList.apply {
            layoutManager = LinearLayoutManager(this@DynamicDetailsActivity)
            adapter = this@DynamicDetailsActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Cross-fades the two top bars between 30dp and 80dp of scroll. For example, if
                // 30dp is 90px and 80dp is 240px, an offset of 165 gives (165-90)/150 = 0.5, so
                // both bars sit at half alpha. At 90px or less topBar is fully opaque, and from
                // 240px on topBar2 is.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val offset = recyclerView.computeVerticalScrollOffset()
                    val start = 30.dpToPxInt()
                    val end = 80.dpToPxInt()

                    val progress =
                        if (offset <= start) 0f else ((offset - start).toFloat() / (end - start).toFloat()).coerceIn(
                            0f,
                            1f
                        )

                    binding.topBar.setAlpha(1 - progress)
                    binding.topBar2.setAlpha(progress)
                }
            })
        }

        // Observers and bottom-bar callbacks are wired before any load is requested.
        observeViewModels()
        initDynamicView()

        // Posting defers this until the view has been laid out, so vRvHeight reports a measured
        // height to the adapter before the loading view appears and details are requested.
        binding.vRvHeight.post {
            adapter.setRecyclerViewHeight(binding.vRvHeight.height)
            adapter.filledPointFrom = postFrom.orEmpty()
            loadingManager?.showLoading()
            detailsVM.loadDetailsAndComments(momentId)

            // When the intent carries key_dynamic_open_keyboard, the comment input opens once
            // details have loaded, and only if commenting is allowed.
            val openKeyboard =
                intent?.getBooleanExtra("key_dynamic_open_keyboard", false)
            if (openKeyboard == true) {
                openInputAfterLoad()
            }
        }
    }

    private fun observeViewModels() {
        // A successful say-hi marks the author as greeted, flags the animation, rebinds the bottom
        // bar and broadcasts sayHi 1 under tag "3".
        sendHiVM?.state?.observe(this.toLifecycleOwner()) { state ->
            if (state is MainHiState.Success) {
                dynamicBean?.user?.sayHi = 1
                dynamicBean?.user?.playHiAnima = true
                binding.bottomView.bindBean(dynamicBean)

                val momentId = dynamicBean?.id
                if (momentId != null) {
                    dynamicSyncVM?.sendSayHi(1, momentId, 0, "3")
                }
            }
        }

        // Applies like, gift, comment and say-hi changes made on other screens to the moment shown
        // here.
        this.repeatOnStarted {
            dynamicSyncVM?.actions?.collect { state ->
                if (state.page == "3") return@collect
                if (dynamicBean?.id == state.momentId) {
                    when (state) {
                        is DynamicActionState.Comment -> {
                            // send is false so the received count is not broadcast back out.
                            updateCommentCount(state.count.toInt(), false)
                        }

                        is DynamicActionState.Gift -> {
                            dynamicBean?.giftCount = state.count
                            binding.bottomView.setGiftCount(dynamicBean?.giftCount ?: 0L)
                        }

                        is DynamicActionState.Like -> {
                            dynamicBean?.is_liked = if (state.isLike) 1 else 0
                            dynamicBean?.like_count = state.count
                            binding.bottomView.setLikeStatus(state.isLike)
                            binding.bottomView.setLikeCount(dynamicBean?.like_count ?: 0L)
                        }

                        is DynamicActionState.SayHi -> {
                            dynamicBean?.user?.sayHi = state.sayHi
                            dynamicBean?.user?.playHiAnima = true
                            binding.bottomView.bindBean(dynamicBean)
                        }
                    }
                }
            }
        }

        this.repeatOnStarted {
            // Handles every result from DynamicDetailsVM: details, comment pages, sending and
            // deleting comments.
            detailsVM.status.collect { status ->
                when (status) {
                    is DynamicDetailsStatus.DynamicDetailsSuccess -> {
                        // ====曝光埋点====
                        loadingManager?.hideContent()
                        // Adopts the server's moment, including its id, so later requests use the
                        // loaded id.
                        dynamicBean = status.momentDetail
                        momentId = status.momentDetail.id

                        // bindHeader sets the count without broadcasting. The second call repeats
                        // it with send true, so other screens receive the fresh total.
                        bindHeader(status.momentDetail)
                        updateCommentCount(status.momentDetail.totalCommentNums ?: 0, true)

                        detailsLoaded.complete(true)

                        // post_owner is 1 for the viewer's own moment and 2 otherwise.
                        // comment_visual_range is 1 when comments are visible or no bean exists,
                        // and 2 otherwise.
                        EventAgentWrapper.trackEventPairs(
                            "post_detail_expo",
                            Pair("post_id", dynamicBean?.id.toString()),
                            Pair("post_type", dynamicBean?.contentType.toString()),
                            Pair("post_from", postFrom ?: ""),
                            Pair("comment_cnt", dynamicBean?.totalCommentNums.toString()),
                            Pair("like_cnt", dynamicBean?.like_count.toString()),
                            Pair("gift_cnt", dynamicBean?.giftCount.toString()),
                            Pair("post_owner", if (dynamicBean?.checkIsMyDynamic() == true) "1" else "2"),
                            Pair("comment_visual_range", if (dynamicBean == null || dynamicBean?.checkCommentVisible() == true) "1" else "2")
                        )
                    }

                    is DynamicDetailsStatus.DynamicCommentFail -> {
                        // Any comment-page failure stops further paging. Only a failure on the
                        // first page replaces the screen with the error view.
                        binding.srlComment.setEnableLoadMore(false)
                        if (!status.isLoadMore) {
                            loadingManager?.showErrorDefault()
                        }
                    }

                    is DynamicDetailsStatus.DynamicCommentSuccess -> {
                        binding.srlComment.finishLoadMore()
                        // setNoMore follows hasMore, and each page is appended after the rows
                        // already in the adapter.
                        binding.srlComment.setNoMore(!status.hasMore)
                        adapter.addData(status.list)
                    }

                    is DynamicDetailsStatus.DynamicDetailsFail -> {
                        loadingManager?.hideContent()
                        detailsLoaded.complete(false)
                        // Code 2005 shows the content area with a fixed empty text instead of the
                        // retryable error view. Both paths complete detailsLoaded with false.
                        if (status.code == 2005) {
                            loadingManager?.showContent()
                            loadingManager?.setEmptyText(StringUtils.getStringRes(R.string.Gc))
                        } else {
                            loadingManager?.showErrorDefault()
                        }
                    }

                    is DynamicDetailsStatus.SendCommentSuccess -> {
                        // The new comment is inserted at index 2, after the first two rows. The
                        // total then rises by one and is broadcast, and a toast confirms the send.
                        binding.commentList.smoothScrollToPosition(0)
                        adapter.addData(2, DynamicCommentContent(status.comment))
                        val newCount = (dynamicBean?.totalCommentNums ?: 0) + 1
                        updateCommentCount(newCount, true)
                        showToast(StringUtils.getStringRes(R.string.Pc))

                        run {
                            // Drops the empty placeholder now that at least one comment exists.
                            val idx = adapter.data.indexOfLast { it is DynamicCommentEmpty }
                            if (idx != -1) adapter.removeAt(idx)
                        }

                        // An existing visibility hint is only redrawn. Otherwise a hint is
                        // appended when the viewer is not the owner, checkCommentVisible is false,
                        // and the row count minus the two leading rows differs from the total. For
                        // example, with a total of 5 and 5 rows, 3 does not equal 5, so the hint
                        // is added.
                        val visibleTextIndex = adapter.data.indexOfLast { it is DynamicCommentVisibleText }
                        if (visibleTextIndex != -1) {
                            adapter.notifyItemChanged(visibleTextIndex)
                        } else {
                            if (BizUtils.getUid() != dynamicBean?.user_id &&
                                dynamicBean?.checkCommentVisible() == false &&
                                adapter.data.size - 2 != (dynamicBean?.totalCommentNums ?: 0)
                            ) {
                                // 添加评论可见范围提示
                                adapter.addData(
                                    DynamicCommentVisibleText(
                                        if (adapter.data.isEmpty()) {
                                            StringUtils.getStringRes(R.string.Bc)
                                        } else {
                                            StringUtils.getStringRes(R.string.Lc)
                                        }
                                    )
                                )
                            }
                        }
                    }

                    is DynamicDetailsStatus.SendCommentFail -> {
                        showToast(status.msg)
                    }

                    is DynamicDetailsStatus.DeleteCommentSuccess -> {
                        // Removes the first row whose comment id matches. If that comment is not
                        // loaded, only the count changes.
                        run {
                            val idx = adapter.data.indexOfFirst {
                                it is DynamicCommentContent &&
                                        it.comment.commentId == status.commentId
                            }
                            if (idx != -1) {
                                adapter.removeAt(idx)
                            }
                        }

                        // The count is clamped at zero. For example, a total of 1 becomes 0, so
                        // any visibility hint is removed and a DynamicCommentEmpty row is
                        // appended; a total of 0 also ends at 0 and appends the placeholder.
                        var newCount = (dynamicBean?.totalCommentNums ?: 0) - 1
                        if (newCount <= 0) newCount = 0
                        updateCommentCount(newCount, true)

                        showToast(StringUtils.getStringRes(R.string.AF))

                        if (newCount == 0) {
                            val visibleTextIndex = adapter.data.indexOfLast { it is DynamicCommentVisibleText }
                            if (visibleTextIndex != -1) {
                                adapter.removeAt(visibleTextIndex)
                            }
                            adapter.addData(DynamicCommentEmpty())
                        }
                    }

                    is DynamicDetailsStatus.DeleteCommentFail -> {
                        showToast(status.msg)
                    }
                }
            }
        }
    }

    /**
     * Returns "1" when the viewer owns the moment, "2" when the passed id equals the viewer's uid,
     * and "3" otherwise. The owner check wins when both are true.
     */
    private fun resolveUserRole(commentId: String): String {
        return when {
            dynamicBean?.user_id == BizUtils.getUid() -> "1"
            commentId == BizUtils.getUid() -> "2"
            else -> "3"
        }
    }

    /**
     * Null or empty text, unparseable gift info, and extensions that are not GiftMsgInfo are all
     * dropped. Only gifts sent by the current user are counted.
     */
    private fun handleGiftMessage(msg: String?) {
        if (msg == null) {
            return
        }
        if (TextUtils.isEmpty(msg)) {
            return
        }
        val roomMsgInfo = RoomUtils.parseRoomGiftInfo(msg) ?: return
        val extendsBean = roomMsgInfo.extendsX
        if (extendsBean !is GiftMsgInfo) {
            return
        }
        if (BizUtils.getUid() == extendsBean.sender?.uid) {
            // The added amount is the per-gift amount times giftNum. An amount of "10" with
            // giftNum 3 adds 30, and a missing or non-numeric amount adds 0.
            val amount = (extendsBean.giftinfo?.amount?.toLongOrDefault(0L) ?: 0L) * extendsBean.giftNum
            // The total is added to the shown moment's count, while feedid, or an empty string
            // when absent, keys the sync broadcast.
            applyGiftCount(amount, extendsBean.feedid ?: "")

            userGiftManager?.onGiftMessage(extendsBean, true)
        }
    }

    /**
     * Connects the bottom bar's input, gift, delete, say-hi and like actions to the dialogs and
     * view models created in onCreate.
     */
    private fun initDynamicView() {
        binding.bottomView.listener = (object : DynamicBottomView.DynamicBottomListener {
            override fun getActivity(): Activity = this@DynamicDetailsActivity

            override fun onInputClick(dynamic: DynamicBean?) {
                // Only an explicit false from checkCommentEnable blocks input, so a null moment
                // still opens it.
                if (dynamic?.checkCommentEnable() == false) {
                    showToast(StringUtils.getStringRes(R.string.Ec))
                    return
                }

                openCommentInput()
            }

            // Opens the gift dialog for the moment's author, or shows a toast when the viewer is
            // that author.
            override fun onCommentClick(dynamic: DynamicBean?) {
                val toUid = dynamic?.user_id.orEmpty()
                val momentId = dynamic?.id.orEmpty()

                if (BizUtils.getUid() == toUid) {
                    showToast(StringUtils.getStringRes(R.string.of))
                } else {
                    userGiftManager?.showGiftDialogForMoment(
                        toUid,
                        momentId,
                        this@DynamicDetailsActivity
                    )
                }
            }

            override fun onTopChanged(dynamic: DynamicBean?, isTop: Boolean) {
            }

            // Shows a toast, then closes the screen 200 ms later through a main-looper Handler.
            override fun onDeleted(dynamic: DynamicBean?) {
                showToast(StringUtils.getStringRes(R.string.AF))
                android.os.Handler(Looper.getMainLooper()).postDelayed({
                    finish()
                }, 200)
            }
        })

        // Say-hi goes to SendHiVM with the author's uid, or an empty string when missing. The
        // success case is handled in observeViewModels.
        binding.bottomView.onClickHi = {
            val uid = it?.user_id
            sendHiVM?.sendHi(uid.orEmpty(), it?.id)
        }

        // Likes are broadcast under the shown moment's id rather than the callback's, so nothing
        // is sent before details have loaded.
        binding.bottomView.likeState = { dynamic, isLike ->
            dynamicBean?.id?.let { momentId ->
                dynamicSyncVM?.sendLike(momentId, dynamic, isLike, "3")
            }
        }
    }

    /**
     * Rows flagged isDisplayNoVisibleText get no actions, and comments without an id are ignored.
     * A comment's author gets delete only, the moment's owner gets delete and report on other
     * people's comments, and anyone else gets report only.
     */
    private fun handleCommentClick(comment: CommentBean.Comment) {
        if (comment.isDisplayNoVisibleText) {
            return
        }
        if (comment.commentId != null) {
            val isCommentUser = comment.userInfo?.uid == BizUtils.getUid()
            if (isCommentUser) {
                showCommentActions(comment.commentId, true, false)
            } else if (dynamicBean?.user?.uid == BizUtils.getUid()) {
                showCommentActions(comment.commentId, true, true)
            } else {
                showCommentActions(comment.commentId, false, true)
            }
        }
    }

    /**
     * Each call builds a new input dialog whose send callback posts the text under the current
     * momentId. The outcome returns as SendCommentSuccess or SendCommentFail.
     */
    private fun openCommentInput() {
        val dialog = DynamicCommentInputDialog().apply {
            onSendComment = { text -> detailsVM.sendComment(momentId.orEmpty(), text) }
        }
        dialog.showDialogSafely(supportFragmentManager, "DynamicCommentInputDialog")
    }

    /**
     * Removing before adding keeps exactly one registration, even though onResume can run many
     * times.
     */
    fun registerMsgListener() {
        MsgConnection.getApi().removeMsgListener(msgListener)
        MsgConnection.getApi().addMsgListener(msgListener)
    }

    fun unregisterMsgListener() {
        MsgConnection.getApi().removeMsgListener(msgListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterMsgListener()
    }

    override fun onResume() {
        super.onResume()
        registerMsgListener()
    }

    /**
     * Unregistering here means gift messages that arrive while the screen is stopped are not
     * counted until it resumes.
     */
    override fun onStop() {
        super.onStop()
        unregisterMsgListener()
    }

    /**
     * Fills the second top bar with the author's avatar, name and remark. The remark is wrapped as
     * "( remark )" and hidden when blank. The method then sets the comment count without
     * broadcasting and binds the whole bottom bar.
     */
    private fun bindHeader(bean: DynamicBean) {
        binding.avatarIV2.loadImage(bean.user?.avatar)
        binding.nameTV2.text = bean.user?.nickname
        binding.remarkTV2.text = "( ${bean.user?.relationRemark} )"
        binding.remarkTV2.setViewVisible(!bean.user?.relationRemark.isNullOrBlank())

        updateCommentCount(bean.totalCommentNums ?: 0, false)
        val topics = arrayListOf<TopicModel>().apply {
            bean.topic_map?.forEach {
                this.add(TopicModel(it.name, it.id))
            }
        }

        binding.bottomView.bindBean(bean)
    }

    /**
     * 展示评论操作面板
     */
    private fun showCommentActions(
        commentId: String?,
        showDelete: Boolean = false,
        showReport: Boolean = false
    ) {
        // With no comment id nothing opens. Report is listed before delete, and the ACTION_*
        // constants identify which entry was tapped.
        if (commentId == null) return
        BottomActionDialogBuilder.create(this)
            .apply {
                if (showReport) {
                    addAction(
                        ACTION_REPORT,
                        StringUtils.getStringRes(R.string.k9)
                    )
                }
                if (showDelete) {
                    addAction(
                        ACTION_DELETE,
                        StringUtils.getStringRes(R.string.we),
                        DisplayUtils.getColor(R.color.c9)
                    )
                }
            }
            .setOnClickListener(object : SimpleBottomActionOnClickListener() {
                override fun onActionClick(
                    model: BottomActionBean?,
                    dialog: DialogFragment?
                ) {
                    // The sheet is dismissed with state loss allowed before any action runs, so a
                    // tap after state has been saved does not throw.
                    dialog?.dismissAllowingStateLoss()
                    if (model == null) return

                    if (model.position == ACTION_DELETE) {
                        // Delete opens a confirmation dialog instead of deleting at once, then
                        // tracks edit "2". The report branch below tracks edit "1".
                        showDeleteConfirmDialog(commentId)

                        EventAgentWrapper.trackEventPairs(
                            "longpress_comment_click",
                            Pair("post_id", dynamicBean?.id.toString()),
                            Pair("post_type", dynamicBean?.contentType.toString()),
                            Pair("click_user", resolveUserRole(momentId ?: "")),
                            Pair("edit", "2"),
                        )
                    }

                    if (model.position == ACTION_REPORT) {
                        // Report opens verification for the comment, with type moment_comment and
                        // a JSON string holding momentId and commentId.
                        RouterConfig.Report.openVerification(
                            commentId,
                            "moment_comment",
                            JsonObject().apply {
                                this.addProperty("momentId", dynamicBean?.id)
                                this.addProperty("commentId", commentId)
                            }.toString(),
                        )

                        EventAgentWrapper.trackEventPairs(
                            "longpress_comment_click",
                            Pair("post_id", dynamicBean?.id.toString()),
                            Pair("post_type", dynamicBean?.contentType.toString()),
                            Pair("click_user", resolveUserRole(momentId ?: "")),
                            Pair("edit", "1"),
                        )
                    }
                }
            })
            .show()
    }

    /**
     * Clears the error view, shows loading and requests details and comments again for the current
     * momentId.
     */
    override fun onRetry() {
        loadingManager?.hideContent()
        loadingManager?.showLoading()
        detailsVM.loadDetailsAndComments(momentId)
    }

    /**
     * The delete request is sent from onNegativeClick; onPositiveClick does nothing here.
     */
    private fun showDeleteConfirmDialog(commentId: String) {
        TipDialogBuilder.create(this)
            .setContent(StringUtils.getStringRes(R.string.xe))
            .setSureText(StringUtils.getStringRes(R.string.kd))
            .setCancelText(StringUtils.getStringRes(R.string.Da))
            .setStyle(R.drawable.stroke1_round24_ff3d7e, ContextCompat.getColor(this, R.color.f9))
            .setListener(object : TipDialogListener {
                override fun onNegativeClick(dialog: Dialog) {
                    detailsVM.deleteComment(momentId.orEmpty(), commentId)
                }

                override fun onPositiveClick(dialog: Dialog) {
                }
            })
            .show()
    }

    /**
     * Writes the value into dynamicBean and, if a DynamicCommentCount row is loaded, updates the
     * first one and redraws it. With send true it also broadcasts the total under tag "3", which
     * is skipped when there is no sync VM or moment id.
     */
    private fun updateCommentCount(value: Int, send: Boolean) {
        dynamicBean?.totalCommentNums = value
        val data = adapter.data
        val idx = data.indexOfFirst { it is DynamicCommentCount }
        if (idx != -1) {
            (data.getOrNull(idx) as? DynamicCommentCount)?.let {
                it.count = value
            }
            adapter.notifyItemChanged(idx)
        }

        if (send) {
            val momentId = dynamicBean?.id
            if (dynamicSyncVM != null && momentId != null) {
                dynamicSyncVM?.sendComment(
                    momentId,
                    dynamicBean?.totalCommentNums?.toLong() ?: 0L,
                    "3"
                )
            }
        }
    }

    /**
     * Adds to giftCount, rebinds the whole bottom bar and broadcasts the new total. With no loaded
     * bean nothing is added and 0 is broadcast.
     */
    private fun applyGiftCount(giftAmount: Long, momentId: String) {
        dynamicBean?.apply {
            giftCount += giftAmount
        }
        binding.bottomView.bindBean(dynamicBean)
        dynamicSyncVM?.sendGift(momentId, dynamicBean?.giftCount ?: 0L, "3")
    }

    /**
     * Waits for detailsLoaded inside repeatOnStarted. The handled flag keeps the input from
     * opening a second time if the block runs again. Comments count as allowed when no bean is
     * loaded.
     */
    private fun openInputAfterLoad() {
        var handled = false
        this.repeatOnStarted {
            if (!handled) {
                val load = detailsLoaded.await()
                handled = true
                val canComment = dynamicBean?.checkCommentEnable() ?: true
                if (load && canComment) {
                    openCommentInput()
                }
            }
        }
    }

    private fun initLoadingManager(container: ViewGroup) {
        loadingManager = LoadingManager(container, this)
    }

    /**
     * ACTION_DELETE and ACTION_REPORT must stay distinct, because the sheet handler compares
     * model.position against both.
     */
    companion object {
        const val TAG = "DynamicDetailsActivity"
        const val ACTION_DELETE = 1
        const val ACTION_REPORT = 2
    }
}
