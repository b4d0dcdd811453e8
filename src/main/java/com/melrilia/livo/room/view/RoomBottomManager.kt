package com.melrilia.livo.room.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.event.IMEvent
import com.melrilia.livo.biz.base.request.retrofit.launchSafely
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.countdownFlow
import com.melrilia.livo.biz.base.utils.createGradientDrawable
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.dpToPxFloat
import com.melrilia.livo.biz.base.utils.findLifecycleOwner
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.room.utils.RoomUtils
import com.melrilia.livo.biz.base.utils.showIconToast
import com.melrilia.livo.biz.base.utils.singleClick
import com.melrilia.livo.biz.baseui.anim.SimpleAnimatorListener
import com.melrilia.livo.biz.baseui.views.DynamicPbView
import com.melrilia.livo.biz.im.BizIM
import com.melrilia.livo.biz.link.data.BizLinkListBean
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.databinding.RoomBottomViewBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomLevelInfo
import com.melrilia.livo.room.dialog.RoomConversationsDialog
import com.melrilia.livo.room.manager.RoomBaseManager
import com.melrilia.livo.room.manager.RoomLinkStatus
import com.melrilia.livo.room.vm.RoomGiftVM
import com.melrilia.livo.room.vm.RoomLevelVM
import com.melrilia.livo.room.vm.SendGiftParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomBottomManager(ctx: Context) : RoomBaseManager(ctx) {
    private var binding: RoomBottomViewBinding? = null

    internal var levelVM: RoomLevelVM? = null
    internal var giftVM: RoomGiftVM? = null
    private var pkGuideJob: Job? = null
    private var countDownJob: Job? = null
    private var likeGuideJob: Job? = null

    private var likeAnimating = false
    internal var progressAnimator: ValueAnimator? = null

    internal var listener: RoomBottomListener? = null
    private var linkStatus: RoomLinkStatus = RoomLinkStatus.IDLE

    companion object {
        const val TAG = "RoomBottomManager"

        fun createManager(ctx: Context?, listener: RoomBottomListener?): RoomBottomManager? {
            if (ctx == null) return null
            return RoomBottomManager(ctx).apply {
                // The listener is set before onCreate, and a null context returns no manager at
                // all.
                setListener(listener)
                onCreate()
            }
        }
    }

    fun setInWorldVisibility(isInWorld: Boolean) {
        getView()?.visibility = if (isInWorld) View.VISIBLE else View.GONE
    }

    fun setOpened(isOpened: Boolean) {
        getView()?.findViewById<View>(R.id.roomjobs_disco_music)?.isSelected = isOpened
    }

    override fun onCreate() {
        super.onCreate()
        binding = RoomBottomViewBinding.inflate(
            LayoutInflater.from(getContext()),
            null,
            false
        )

        val root = binding?.root ?: return
        // The root view is handed over before the views and the bus are wired. If inflation yields
        // no root, nothing else is set up.
        setView(root)
        initViews()
        // greenrobot EventBus throws if the same subscriber registers twice, so a repeated
        // onCreate is guarded.
        if (!EventBusManager.getInstance().getDefaultBus().isRegistered(this)) {
            EventBusManager.getInstance().getDefaultBus().register(this)
        }
        updateUnreadBadge(true)
        initViewModels()
    }

    override fun detachContext() {
        // Detaching the context tears down fully, including unregistering from the bus and
        // dropping the listener.
        onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.getInstance().getDefaultBus().unregister(this)
        listener = null
        linkStatus = RoomLinkStatus.IDLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IMEvent?) {
        val activity = getActivity()
        if (activity != null && activity.isFinishing) return
        // Only EVENT_UNREAD refreshes the badge. Other IM events are ignored.
        if (event != null && event.event == IMEvent.EVENT_UNREAD) {
            updateUnreadBadge(true)
        }
    }

    override fun updateRoomInfo(roomInfo: RoomInfo) {
        super.updateRoomInfo(roomInfo)
        // A new room resets the online task without claiming it and restarts the 30-second limit
        // for the like bubble.
        levelVM?.getOrResetOnlineTask(getLiveId(), false)
        getView()?.findViewById<View>(R.id.roomjobs_disco_music)?.setViewVisible(RoomUtils.isPrModeEight(roomInfo.feed?.prMode))
        startLikeGuideCountDown()
    }

    private fun initViewModels() {
        val viewBinding = binding ?: return
        val activity = getContext() as? FragmentActivity ?: return
        // The view models are scoped to the activity, so they are shared with other users of the
        // same activity. If the context is not a FragmentActivity, they stay null and every
        // levelVM and giftVM call does nothing.
        levelVM = ViewModelProvider(activity)[RoomLevelVM::class.java]
        giftVM = ViewModelProvider(activity)[RoomGiftVM::class.java]

        activity.launchSafely({ listenerLikeState(activity, viewBinding) })
        activity.launchSafely({ listenerRoomState(activity) })
    }

    // 监听点亮任务状态
    private suspend fun listenerLikeState(activity: FragmentActivity, viewBinding: RoomBottomViewBinding) {
        levelVM?.events?.collect { result -> val info = result.getOrNull()
            if (activity.isFinishing) return@collect
            if (info == null) {
                // With no level info the like entry is hidden, but INVISIBLE keeps its slot in the
                // bar.
                viewBinding.clRoomLike.visibility = View.INVISIBLE
            } else {
                updateLikeState(info)
            }
        }
    }

    // 监听点亮引导气泡
    private suspend fun listenerRoomState(activity: FragmentActivity) {
        levelVM?.likeGuide?.collect { (text, bubbleName, dismissTime) ->
            if (!activity.isFinishing) showLikeGuide(text, bubbleName, dismissTime)
        }
    }

    private fun initViews() {
        val viewBinding = binding ?: return
        // The mic starts out in the selected (on) state until the link status says otherwise.
        viewBinding.ivMute.isSelected = true
        viewBinding.ivGift.singleClick {
            getListener()?.onGiftClick()
        }
        viewBinding.clGeneral.singleClick {
            getListener()?.onGeneralClick()
        }
        viewBinding.clAdmin.singleClick {
            getListener()?.onAdminClick()
        }
        viewBinding.ivMore.singleClick {
            // The guide is hidden before More opens, then hidden again if it has already been
            // shown.
            setPkGuideVisible(false)
            getListener()?.onMoreClick()
            hidePkGuideIfNeeded()
        }
        viewBinding.ivMute.singleClick {
            handleMuteClick(viewBinding)
        }
        viewBinding.ivMessage.singleClick {
            updateUnreadBadge(false)
            showConversationsDialog()
        }
        viewBinding.btnStartComment.singleClick {
            // in a PK room the disco words open first (their more item opens the keyboard)
            if (RoomUtils.isPrModeEight(roomInfo?.feed?.prMode)) getListener()?.showWordsDialog(viewBinding.tvStartCommentTip.text.toString())
            else getListener()?.onStartComment()
        }
        getView()?.findViewById<View>(R.id.roomjobs_disco_music)?.singleClick { getListener()?.toggleBgMusic() }

        viewBinding.ivExpression.singleClick {
            getListener()?.onExpressionClick()
        }
        initLikeAnimation()
        initLikeCountDown()
    }

    // 切换麦克风开关
    private fun handleMuteClick(viewBinding: RoomBottomViewBinding) {
        // A selected mute icon means the mic is on, so the switch requests the opposite of the
        // current state.
        listener?.onMicSwitch(!viewBinding.ivMute.isSelected)
    }

    fun setPkGuideVisible(show: Boolean) {
    }

    fun setStatusText(text: String?) {
    }

    fun refreshRightFunctions() {
        val bottomListener = listener ?: return
        val hasPermission = bottomListener.hasPermission()
        val viewBinding = binding ?: return

        val info = roomInfo
        val feed = info?.feed
        // Rows are permission; columns are mic_mode == 1 versus the rest. INVISIBLE keeps a view's
        // space in the layout and GONE releases it.
        if (hasPermission) {
            if (feed != null && feed.mic_mode == 1) {
                viewBinding.clRightFunction.visibility = View.VISIBLE
                viewBinding.clAdmin.visibility = View.VISIBLE
                viewBinding.clGeneral.visibility = View.GONE
                viewBinding.ivMute.visibility = View.INVISIBLE
            } else {
                viewBinding.clRightFunction.visibility = View.INVISIBLE
                viewBinding.clAdmin.visibility = View.GONE
                viewBinding.clGeneral.visibility = View.GONE
                viewBinding.ivMute.visibility = View.INVISIBLE
            }
        } else {
            if (feed != null && feed.mic_mode == 1) {
                viewBinding.clRightFunction.visibility = View.VISIBLE
                viewBinding.clAdmin.visibility = View.GONE
                viewBinding.clGeneral.visibility = View.VISIBLE
                viewBinding.ivMute.visibility = View.GONE
            } else {
                viewBinding.clRightFunction.visibility = View.GONE
                viewBinding.clAdmin.visibility = View.GONE
                viewBinding.clGeneral.visibility = View.GONE
                viewBinding.ivMute.visibility = View.GONE
            }
        }
        // The link status can override the visibilities set above, so it must run after them.
        refreshLinkStatus()
        showPkGuideIfNeeded()
    }

    fun refreshViews() {
        refreshRightFunctions()
    }

    fun isRoomVoiceOn(): Boolean =
        roomInfo?.setting?.roomVoice ?: true

    fun handleMicMode() {
        val info = roomInfo
        val feed = info?.feed
        if (feed != null && feed.mic_mode == 1) {
            checkMicPermission()
        }
    }

    fun checkMicPermission() {
        listener?.hasPermission()
    }

    // 显示点亮引导
    fun showLikeGuide(text: String, bubbleName: String, dismissTime: Int? = null) {
        val viewBinding = binding ?: return
        val colors = intArrayOf(
            ContextCompat.getColor(BizUtils.getContext(), R.color.Q9),
            ContextCompat.getColor(BizUtils.getContext(), R.color.Q9),
            ContextCompat.getColor(BizUtils.getContext(), R.color.Q9)
        )
        val gradientDrawable = createGradientDrawable(colors, BizUtils.getContext(), cornerRadiiDp = floatArrayOf(12f, 12f, 12f, 12f))
        viewBinding.clLikeEnter.background = gradientDrawable
        viewBinding.tvLikeEnterEnd.text = text
        // 定位气泡
        viewBinding.clRoomBottomRoot.post {
            val location = IntArray(2)
            viewBinding.clRoomLike.getLocationOnScreen(location)
            val likeX = location[0]
            val likeY = location[1]

            val clContainerLocation = IntArray(2)
            viewBinding.clRoomBottomRoot.getLocationOnScreen(clContainerLocation)
            val clContainerX = clContainerLocation[0]
            val clContainerY = clContainerLocation[1]

            val start = likeX - clContainerX
            val top = likeY - clContainerY

            // RTL 时从右侧换算左边距
            val likeLeft = if (BizUtils.isRtl()) {
                viewBinding.clRoomBottomRoot.width - start - viewBinding.clRoomLike.width
            } else start

            val arrowW = viewBinding.ivLikeDownArrow.width
            val arrowH = viewBinding.ivLikeDownArrow.height
            val likeW = viewBinding.clRoomLike.width
            val likeH = viewBinding.clRoomLike.height
            // This centres the arrow over the like button. For example, likeLeft 120, likeW 60 and
            // arrowW 20 give 120 + 20 = 140.
            val arrowLeftMargin = likeLeft + (likeW - arrowW) / 2

            val constraintSet = ConstraintSet().apply {
                clone(viewBinding.clRoomBottomRoot)
                clear(R.id.Yr, ConstraintSet.START)
                clear(R.id.Yr, ConstraintSet.TOP)
                connect(R.id.Yr, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, arrowLeftMargin)
                // The top margin sits the arrow one button height plus its own height above the
                // button's top edge. For example, top 40, arrowH 10 and likeH 60 give -30,
                // measured from the container's top.
                connect(R.id.Yr, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, top - arrowH - likeH)
            }
            constraintSet.applyTo(viewBinding.clRoomBottomRoot)
            viewBinding.ivLikeDownArrow.visibility = View.VISIBLE
            viewBinding.clLikeEnter.visibility = View.VISIBLE
            viewBinding.spaceLikeEnd.visibility = View.VISIBLE

            // 到时自动关闭气泡
            if (dismissTime != null) {
                // Only one auto-dismiss timer is kept. The job is tied to the lifecycle owner's
                // scope, and when no owner is found the bubble is not auto-dismissed.
                likeGuideJob?.cancel()
                likeGuideJob = getContext()?.let { it.findLifecycleOwner() }?.lifecycleScope?.launch {
                    // dismissTime is in seconds. A null value sets no timer, so the bubble stays
                    // until it is clicked or the 30-second countdown hides it.
                    delay(dismissTime * 1000L)
                    hideLikeEnterViews()
                }
            }
        }
        // 点击引导气泡
        viewBinding.clLikeEnter.singleClick {
            hideLikeEnterViews()

            val roomLevel = roomInfo?.feed?.roomLevel
            val firstTagId = roomInfo?.feed?.roomTags?.firstOrNull()?.id ?: ""
            val followStatus = roomInfo?.feed?.followStatus
            EventAgentWrapper.instance.trackEventPairs(
                "func_bubble_click",
                "bubble_name" to bubbleName,
                "party_id" to getLiveId(),
                "tag_info" to firstTagId,
                "if_follow" to if (!(followStatus ?: false) && !isOwnRoom()) "0" else "1",
                "party_level" to (roomLevel ?: 0).toString()
            )
        }
    }

    fun hideLikeEnterViews() {
        val viewBinding = binding ?: return
        viewBinding.spaceLikeEnd.visibility = View.GONE
        viewBinding.ivLikeDownArrow.visibility = View.GONE
        viewBinding.clLikeEnter.visibility = View.GONE
    }

    // 点亮图标曝光
    fun trackLikeIconExpo() {
        val viewBinding = binding ?: return
        viewBinding.ivLike.visibility = View.GONE // icon 不可见
        viewBinding.vLikeState.setBackgroundResource(R.drawable.round100_33ffffff)
        viewBinding.pbEnableClick.visibility = View.GONE
        viewBinding.clRoomLike.isSelected = true
        viewBinding.lottieLikeEnable.visibility = View.VISIBLE
        val tagId = roomInfo?.feed?.roomTags?.firstOrNull()?.id ?: ""
        val roomLevel = roomInfo?.feed?.roomLevel ?: 0
        val followStatus = roomInfo?.feed?.followStatus ?: false
        EventAgentWrapper.instance.trackEventPairs(
            "like_icon_expo",
            "party_id" to getLiveId(),
            "tag_info" to tagId,
            "party_level" to roomLevel.toString(),
            "if_follow" to if (!followStatus && !isOwnRoom()) "0" else "1"
        )
    }

    // 点亮更新回调
    fun updateLikeState(roomLevelInfo: RoomLevelInfo) {
        val viewBinding = binding ?: return
        getContext() ?: return
        // The whole info object is kept in the view's tag so the click handler can check the
        // latest task state. It is stored even when onlineTask is null.
        viewBinding.clRoomLike.tag = roomLevelInfo
        val task = roomLevelInfo.onlineTask ?: run {
            viewBinding.clRoomLike.visibility = View.INVISIBLE
            return
        }
        viewBinding.clRoomLike.visibility = View.VISIBLE
        when {
            // A pending task means the reward can be claimed. This branch and the countdown's end
            // both call trackLikeIconExpo, which sends an exposure event on every emission.
            task.checkInPending() -> {
                viewBinding.clRoomLike.isSelected = true
                trackLikeIconExpo()
            }
            task.checkInProgress() -> {
                viewBinding.ivLike.visibility = View.VISIBLE
                viewBinding.ivLike.setBackgroundResource(R.drawable.icon_room_bottom_tool_like)
                viewBinding.vLikeState.setBackgroundResource(R.drawable.round100_80767676)
                viewBinding.pbEnableClick.visibility = View.VISIBLE
                viewBinding.clRoomLike.isSelected = false
                viewBinding.lottieLikeEnable.visibility = View.GONE

                // 倒计时进度
                startCountDown(task.totalSeconds ?: 0, task.remainingSeconds ?: 0)
            }
            else -> {
                viewBinding.ivLike.visibility = View.VISIBLE
                viewBinding.ivLike.setBackgroundResource(R.drawable.icon_room_bottom_tool_like)
                viewBinding.vLikeState.setBackgroundResource(R.drawable.round100_80767676)
                viewBinding.pbEnableClick.visibility = View.GONE
                viewBinding.clRoomLike.isSelected = true
                viewBinding.lottieLikeEnable.visibility = View.GONE
            }
        }
    }

    // 点赞动画
    fun playLikeAnimation(uid: String) {
        val viewBinding = binding ?: return
        viewBinding.lottieLikeAnimation.apply {
            visibility = View.VISIBLE
            progress = 0f
            repeatCount = 0
            playAnimation()
            // The user's own like plays at full opacity and other users' likes play at 0.3.
            alpha = if (BizUtils.getUid() == uid) 1.0f else 0.3f
        }
    }

    // PK引导
    fun showPkGuideIfNeeded() {
        val bottomListener = listener ?: return
        // The PK guide is offered only in the user's own room, and only when the listener allows
        // it.
        val showGuide = (bottomListener.canShowPkGuide() && isOwnRoom())
        if (!showGuide) return
        // The flag is stored before the guide is built. The PK guide therefore shows at most once
        // per live id, even if it is never seen.
        val key = "${getLiveId()}_pk_guide"
        if (!BizPreference.getBoolean(key, false)) {
            BizPreference.putBoolean(key, true)
            initPkGuide()
        }
    }

    fun initPkGuide() {
        val viewBinding = binding ?: return
        // 1. 背景设置
        val colors = intArrayOf(
            ContextCompat.getColor(BizUtils.getContext(), R.color.o8),
            ContextCompat.getColor(BizUtils.getContext(), R.color.q4),
            ContextCompat.getColor(BizUtils.getContext(), R.color.Y3)
        )
        viewBinding.clPkEnter.background = createGradientDrawable(
            colors,
            BizUtils.getContext(),
            cornerRadiiDp = floatArrayOf(16f, 16f, 16f, 16f)
        )
        viewBinding.tvPkEnterStart.text = ""
        viewBinding.tvPkEnterEnd.text = StringUtils.getStringRes(R.string.r)
        val roomLevel = roomInfo?.feed?.roomLevel ?: 0
        val roomTagId = roomInfo?.feed?.roomTags?.firstOrNull()?.id ?: ""
        val followStatus = roomInfo?.feed?.followStatus ?: false

        EventAgentWrapper.instance.trackEventPairs(
            "func_bubble_expo",
            "bubble_name" to "PK",
            "party_id" to getLiveId(),
            "tag_info" to roomTagId,
            "if_follow" to if (!(followStatus) && !isOwnRoom()) "0" else "1",
            "party_level" to roomLevel.toString()
        )
        // 2. 容器位置
        viewBinding.clRoomBottomRoot.post { positionPkArrow(viewBinding) }
        // 3. 点击关闭
        viewBinding.clPkEnter.singleClick {
            hidePkEnterViews()
            setPkGuideVisible(false)
            getListener()?.onMoreClick()

            // The click already hid the guide, so the pending auto-close is dropped.
            pkGuideJob?.cancel()
            EventAgentWrapper.instance.trackEventPairs(
                "func_bubble_click",
                "bubble_name" to "PK",
                "party_id" to getLiveId(),
                "tag_info" to roomTagId,
                "if_follow" to if (!(followStatus) && !isOwnRoom()) "0" else "1",
                "party_level" to roomLevel.toString()
            )
        }
        // 4. 自动关闭
        pkGuideJob?.cancel()
        // The guide closes itself when the 10-second countdown reaches 0. An earlier timer is
        // cancelled first, so re-showing restarts the count.
        pkGuideJob = getContext()?.let { it.findLifecycleOwner() }?.lifecycleScope?.launch {
            countdownFlow(10)
                .onEach { sec ->
                    if (sec <= 0) {
                        hidePkEnterViews()
                    }
                }
                .collect { }
        }
    }

    fun hidePkEnterViews() {
        val viewBinding = binding ?: return
        viewBinding.spacePkEnd.visibility = View.GONE
        viewBinding.ivPkDownArrow.visibility = View.GONE
        viewBinding.clPkEnter.visibility = View.GONE
    }

    private fun positionPkArrow(viewBinding: RoomBottomViewBinding) {
        val location = IntArray(2)
        viewBinding.ivMore.getLocationOnScreen(location)
        val ivMoreX = location[0]
        val ivMoreY = location[1]

        val clContainerLocation = IntArray(2)
        viewBinding.clRoomBottomRoot.getLocationOnScreen(clContainerLocation)
        val clContainerX = clContainerLocation[0]
        val clContainerY = clContainerLocation[1]

        val start = ivMoreX - clContainerX
        val top = ivMoreY - clContainerY

        val constraintSet = ConstraintSet()
        val left = if (BizUtils.isRtl()) {
            viewBinding.clRoomBottomRoot.width - start - viewBinding.ivMore.width
        } else start

        val dw = viewBinding.ivPkDownArrow.width
        val dh = viewBinding.ivPkDownArrow.height
        val eW = viewBinding.ivMore.width
        val eH = viewBinding.ivMore.height
        val arrowLeftMargin = left + (eW - dw) / 2
        val gap = 6.dpToPxInt()
        // The arrow sits above the More button with an extra 6 dp gap. For example, top 40, dh 10,
        // eH 48 and a gap of 18 px give -36.
        val arrowTopMargin = top - dh - eH - gap

        constraintSet.clone(viewBinding.clRoomBottomRoot)
        constraintSet.clear(R.id.Ys, ConstraintSet.START)
        constraintSet.clear(R.id.Ys, ConstraintSet.TOP)
        constraintSet.connect(R.id.Ys, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, arrowLeftMargin)
        constraintSet.connect(R.id.Ys, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, arrowTopMargin)
        constraintSet.applyTo(viewBinding.clRoomBottomRoot)
        viewBinding.ivPkDownArrow.visibility = View.VISIBLE
        viewBinding.clPkEnter.visibility = View.VISIBLE
    }

    fun hidePkGuideIfNeeded() {
        // The flag is set whenever the guide was shown, so opening More always dismisses a PK
        // guide that has appeared.
        val key = "${getLiveId()}_pk_guide"
        val done = BizPreference.getBoolean(key, false)
        if (done) {
            hidePkEnterViews()
            pkGuideJob?.cancel()
        }
    }

    fun updateAdminLinkCount(linkListBeans: List<BizLinkListBean>) {
        val viewBinding = binding ?: return
        val hasPermission = listener?.hasPermission() ?: false
        if (hasPermission) {
            // An empty list hides the admin badge. Non-admins see the size as text, including "0".
            if (linkListBeans.isEmpty()) {
                viewBinding.tvAdminText.visibility = View.GONE
            } else {
                viewBinding.tvAdminText.visibility = View.VISIBLE
                viewBinding.tvAdminText.text = linkListBeans.size.toString()
            }
        } else {
            viewBinding.tvApplyingCount.text = linkListBeans.size.toString()
        }
    }

    fun refreshLinkStatus() {
        val bottomListener = listener ?: return
        linkStatus = bottomListener.getLinkStatus() ?: return
        Zlog.info(TAG, "refreshLinkStatus-------------->status = $linkStatus")
        when (linkStatus) {
            RoomLinkStatus.IDLE -> setDefaultLinkStatus()
            RoomLinkStatus.APPLYING -> setApplyingStatus()
            RoomLinkStatus.ON_MIC -> {
                // Without link info the mic is treated as enabled. The icon and selected flag are
                // kept in step, so the next tap sends the right state.
                val isMicEnabled = listener?.getMyLinkInfo()?.isMicEnabled ?: true
                val i = if (isMicEnabled) R.drawable.icon_room_bottom_tool_mute_off else R.drawable.icon_room_bottom_tool_mute_on
                binding?.ivMute?.setImageResource(i)
                binding?.ivMute?.isSelected = isMicEnabled
                setOnMicStatus()
            }
            RoomLinkStatus.SILENCE -> {
                setOnMicStatus()
                // SILENCE forces the muted look without a toast.
                setMuteState(false, false)
            }
            else -> {}
        }
    }

    fun setApplyingStatus() {
        HLog.i(TAG, "setApplyingStatus ---------->permission = ${listener?.hasPermission()}")
        val hasPermission = listener?.hasPermission() ?: return
        val viewBinding = binding ?: return

        if (hasPermission) {
        } else {
            viewBinding.clNormalIV.setViewVisible(true)
            viewBinding.clGeneral.setViewVisible(false)
            viewBinding.ivMute.visibility = View.INVISIBLE
        }
    }

    fun setDefaultLinkStatus() {
        HLog.i(TAG, "setDefaultLinkStatus -------------->permission = ${listener?.hasPermission()}")
        val hasPermission = listener?.hasPermission() ?: return
        val viewBinding = binding ?: return
        if (hasPermission) viewBinding.ivMute.visibility = View.INVISIBLE
        else {
            viewBinding.clNormalIV.setViewVisible(false)
            viewBinding.clGeneral.setViewVisible(true)
            viewBinding.clGeneral.setBackgroundResource(R.drawable.round100_fa57fd_881dfc)
            viewBinding.clRightFunction.visibility = View.VISIBLE
            viewBinding.ivJoinIcon.visibility = View.VISIBLE
            viewBinding.tvApplyingTitle.visibility = View.GONE
            viewBinding.tvApplyingCount.visibility = View.GONE
            viewBinding.ivMute.visibility = View.INVISIBLE
            viewBinding.tvApplyingCount.text = ""
        }
    }

    fun setOnMicStatus() {
        HLog.i(TAG, "setOnMicStatus--------------->permission = ${listener?.hasPermission()}")
        val hasPermission = listener?.hasPermission() ?: return
        val viewBinding = binding ?: return
        if (hasPermission) {
            viewBinding.ivMute.visibility = View.VISIBLE
            return
        }
        viewBinding.ivJoinIcon.visibility = View.VISIBLE
        viewBinding.tvApplyingTitle.visibility = View.GONE
        viewBinding.tvApplyingCount.visibility = View.GONE
        viewBinding.clRightFunction.visibility = View.INVISIBLE
        viewBinding.ivMute.visibility = View.VISIBLE
    }

    fun setListener(listener: RoomBottomListener?) {
        this.listener = listener
    }

    fun getListener(): RoomBottomListener? = listener

    fun setMuteState(isOpen: Boolean, needToast: Boolean = true) {
        val viewBinding = binding ?: return
        if (!isOpen) {
            viewBinding.ivMute.isSelected = false
            viewBinding.ivMute.setImageResource(R.drawable.icon_room_bottom_tool_mute_on)
            if (needToast) {
                val s = StringUtils.getStringRes(R.string.Rq)
                showIconToast(s, R.drawable.icon_room_mic_off)
            }
        } else {
            viewBinding.ivMute.isSelected = true
            viewBinding.ivMute.setImageResource(R.drawable.icon_room_bottom_tool_mute_off)
            if (needToast) {
                val s = StringUtils.getStringRes(R.string.Sq)
                showIconToast(s, R.drawable.icon_room_mic_on)
            }
        }
        // setOnMicStatus re-applies the visibility for the current permission after every mute
        // change.
        setOnMicStatus()
    }

    fun onLikeUserChanged(uid: String) {
        if (binding == null) return
        // 自己点赞总是播放，他人点赞只在动画空闲时播放
        if (BizUtils.getUid() == uid) {
            likeAnimating = true
            playLikeAnimation(uid)
        } else {
            if (likeAnimating) return
            likeAnimating = true
            playLikeAnimation(uid)
        }
    }

    fun initLikeAnimation() {
        val viewBinding = binding ?: return
        // This runs once after the first layout. Later size changes of the bottom bar do not move
        // the animation.
        viewBinding.clRoomBottomRoot.post { positionLikeGuide(viewBinding) }

        viewBinding.lottieLikeAnimation.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                likeAnimating = false
                viewBinding.lottieLikeAnimation.visibility = View.INVISIBLE
            }
        })
    }

    // 把点赞动画摆到点亮按钮正上方
    private fun positionLikeGuide(binding: RoomBottomViewBinding) {
        val gesture = IntArray(2)
        binding.clRoomLike.getLocationOnScreen(gesture)
        val likeIconX = gesture[0]
        val likeIconY = gesture[1]
        val root = IntArray(2)
        binding.clRoomBottomRoot.getLocationOnScreen(root)
        val rootX = root[0]
        val rootY = root[1]
        val eW = binding.lottieLikeAnimation.width
        val eH = binding.lottieLikeAnimation.height
        val dW = binding.clRoomLike.width
        val dH = binding.clRoomLike.height

        // Centre the animation horizontally over the like button, then raise it by its own height
        // plus the button's height.
        val left = likeIconX - rootX + (dW - eW) / 2
        val top = likeIconY - rootY - eH - dH
        // The RTL mirror is taken after centring, so the animation's own width eW is subtracted
        // here.
        val gestureLeftMargin = if (BizUtils.isRtl()) {
            binding.clRoomBottomRoot.width - left - eW
        } else left
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clRoomBottomRoot)
        constraintSet.clear(R.id.Ix, ConstraintSet.START)
        constraintSet.clear(R.id.Ix, ConstraintSet.TOP)
        constraintSet.connect(R.id.Ix, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, gestureLeftMargin)
        constraintSet.connect(R.id.Ix, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, top)
        constraintSet.applyTo(binding.clRoomBottomRoot)
    }

    fun showBigGiftCombo(params: SendGiftParams) {
        val viewBinding = binding ?: return
        viewBinding.roomCombo.showCombo(params) { info, count ->
            val giftInfo = info.giftInfo ?: return@showCombo
            val vm = giftVM ?: return@showCombo
            vm.sendRepeatGift(
                getLiveId(),
                getPrIdSafe(),
                count,
                giftInfo,
                info.selectedPlayers ?: ArrayList(),
                info.isQuanmai ?: false,
                info.rewardSource ?: "",
                info.selectNum ?: 1
            )
        }
    }

    fun initLikeCountDown() {
        val viewBinding = binding ?: return
        val context = getContext() ?: return

        viewBinding.pbEnableClick.apply {
            setRingStyle(
                1.5f.dpToPxFloat(),
                ContextCompat.getColor(context, R.color.Q)
            )
            loopDirection = DynamicPbView.LoopDirection.Counterclockwise
            arcGap = 1.5f
        }
        viewBinding.clRoomLike.isSelected = false
        viewBinding.clRoomLike.singleClick(LikeClickHandler(viewBinding, this))
    }

    fun updateLinkCount(num: String) {
        val viewBinding = binding ?: return
        val hasPermission = listener != null && listener?.hasPermission() ?: false
        if (hasPermission) {
            // An admin badge with the exact text "0" is hidden. Other users get only the count
            // text.
            if (num == "0") {
                viewBinding.tvAdminText.visibility = View.GONE
            } else {
                viewBinding.tvAdminText.visibility = View.VISIBLE
                viewBinding.tvAdminText.text = num
            }
        } else {
            viewBinding.tvApplyingCount.text = num
        }
    }

    // 会话列表弹框
    fun showConversationsDialog() {
        val dialog = RoomConversationsDialog.newInstance()
        listener?.getFragmentManager()?.let { fragmentManager ->
            dialog.show(fragmentManager, "RoomConversationsDialog")
        }
    }

    fun updateUnreadBadge(show: Boolean) {
        val unreadCount = BizIM.getInstance().unreadCount
        val viewBinding = binding ?: return
        // When show is false the badge is hidden whatever the count. The text is still updated, so
        // the next show is current.
        viewBinding.tvReddotNum.setViewVisible(show && unreadCount > 0)
        // Counts above 99 are capped in the text. For example, 150 shows as "99+".
        viewBinding.tvReddotNum.text = if (unreadCount > 99) "99+" else unreadCount.toString()
    }

    fun animateProgressTo(
        progressView: DynamicPbView,
        target: Int,
        duration: Long = 400L,
        onEnd: (() -> Unit)? = null
    ) {
        // Only one progress animation runs at a time. Cancelling a ValueAnimator still reports
        // onAnimationEnd, so the onEnd of the animation being replaced also runs.
        progressAnimator?.cancel()

        progressAnimator = ValueAnimator.ofFloat(
            progressView.progress.toFloat(),
            target.coerceIn(0, progressView.max).toFloat()
        ).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                progressView.setFloatProgress(animatedValue)
            }
            addListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            })
        }
        progressAnimator?.start()
    }

    fun startCountDown(
        max: Int,
        progress: Int
    ) {
        val viewBinding = binding ?: return
        viewBinding.pbEnableClick.max = max
        // Progress starts at the elapsed share and runs to max over the remaining seconds, so the
        // ring fills in real time. For example, total 300 and remaining 120 start at 180 and reach
        // 300 over 120000 ms. With remaining 0 the duration is 0 and onEnd runs at once.
        viewBinding.pbEnableClick.progress = max - progress
        animateProgressTo(
            progressView = viewBinding.pbEnableClick,
            target = max,
            duration = progress * 1000L
        ) {
            // The key is per user id, not per room, so the "Liked" bubble shows once for this uid
            // on this install. The flag is stored before the bubble is shown.
            val key = "${BizUtils.getUid()}_first_like_guide_key"
            val haveShow = BizPreference.getBoolean(key, false)
            if (!haveShow) {
                BizPreference.putBoolean(key, true)
                val s = StringUtils.getStringRes(R.string.rE)
                showLikeGuide(s, "Liked")
                val roomLevel = roomInfo?.feed?.roomLevel ?: 0
                val firstTagId = roomInfo?.feed?.roomTags?.firstOrNull()?.id ?: ""
                val followStatus = roomInfo?.feed?.followStatus ?: false
                EventAgentWrapper.instance.trackEventPairs(
                    "func_bubble_expo",
                    "bubble_name" to "Liked",
                    "party_id" to getLiveId(),
                    "tag_info" to firstTagId,
                    "if_follow" to if (!(followStatus) && !isOwnRoom()) "0" else "1",
                    "party_level" to roomLevel.toString()
                )
            }
            // This runs whether or not the first-time bubble showed. It switches the button to the
            // claimable look and sends an exposure event.
            trackLikeIconExpo()
        }
    }

    fun startLikeGuideCountDown() {
        countDownJob?.cancel()
        countDownJob = getContext()?.let { it.findLifecycleOwner() }?.lifecycleScope?.launch {
            // The like bubble is hidden 30 seconds after room info arrives, whether or not it was
            // shown.
            countdownFlow(30)
                .onEach { sec ->
                    if (sec <= 0) {
                        hideLikeEnterViews()
                    }
                }
                .collect { }
        }
    }

    interface RoomBottomListener {
        fun isLikeGuideEnabled(): Boolean
        fun onGeneralClick()
        fun hasPermission(): Boolean
        fun getFragmentManager(): FragmentManager?
        fun onExpressionClick()
        fun onSendWord(wordItem: String)
        fun onStartComment()
        fun onAdminClick()
        fun onOpenGift()
        fun canShowPkGuide(): Boolean
        fun onMicSwitch(isOpen: Boolean)
        fun onGiftClick()
        fun getLinkStatus(): RoomLinkStatus
        fun showWordsDialog(hint: String)
        fun showInviteDialog()
        fun backToRoom()
        fun showLikeDynamic()
        fun showMicRingDialog()
        fun getMyLinkInfo(): BizMsgLinkInfo.ContentsBean?
        fun showRoomTypeHint(hint: String)
        fun showApplyList()
        fun cancelApply()
        fun toggleBgMusic()
        fun onMoreClick()
        fun hideGift()
        fun isImmersive(): Boolean
        fun showLeaveMicConfirm()
    }
}
