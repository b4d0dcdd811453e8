/*
 * Hosts a room screen built around RoomView. The intent's liveid either reattaches a view held by
 * RoomFloatManager or starts a fresh load: first room properties, then room info, with an optional
 * password dialog in between. LiveData from RoomActivityVM drives that chain, and each successful
 * info result goes to showRoom, which also acts on game, lottery and H5 extras in the current
 * intent. Server announcements are drawn into an overlay FrameLayout above the room view from
 * resume until stop. EventBus subscribers and lifecycle overrides forward to RoomView, and
 * minimizing hands the view to RoomFloatManager before the activity finishes.
 */
package com.melrilia.livo.room

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.navigationBarHeight
import com.gyf.immersionbar.ktx.statusBarHeight
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.announcement.AnnouncementGrade
import com.melrilia.livo.biz.base.announcement.AnnouncementMessage
import com.melrilia.livo.biz.base.announcement.IAnnouncementListener
import com.melrilia.livo.biz.base.announcement.ServerAnnouncementManager
import com.melrilia.livo.biz.base.event.GameJumpEvent
import com.melrilia.livo.biz.base.event.RooReconnectEvent
import com.melrilia.livo.biz.base.event.RoomLotteryEvent
import com.melrilia.livo.biz.base.event.RoomUpdateSeatEvent
import com.melrilia.livo.biz.base.event.SocketEvent
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.setWindowInsetsListener
import com.melrilia.livo.biz.baseui.utils.AnnouncementUtils
import com.melrilia.livo.h5.H5RYGameActivity
import com.melrilia.livo.h5.SubscriptH5Activity
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.ThreadUtils
import com.melrilia.livo.main.party.dialog.ProhibitOpenRoomDialog
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.dialog.RoomFloatingDialog
import com.melrilia.livo.room.dialog.RoomInputPasswordDialog
import com.melrilia.livo.room.manager.RoomFloatManager
import com.melrilia.livo.room.view.RoomView
import com.melrilia.livo.room.vm.RoomActivityVM
import com.melrilia.livo.room.vm.RoomInfoState
import com.melrilia.livo.room.vm.RoomPropertyState
import com.melrilia.livo.utils.InBackgroundEvent
import com.melrilia.livo.utils.MemoryInfo
import com.melrilia.livo.video.bean.EventOpenVideo
import com.melrilia.livo.video.bean.EventReceiveVideo
import com.melrilia.livo.video.bean.EventResume
import com.melrilia.livo.video.service.CallFloatingWindow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/room/enter")
class RoomActivity : BaseActivity(), SocketObserveManager.SocketMessageObserve {
    companion object {
        const val TAG = "RoomActivity"
    }

    /** 房间界面中心 */
    private var rootLayout: FrameLayout? = null
    /**
     * Overlay stacked above the room view in rootLayout. displayAnnouncement reads this field on
     * every message, so replacing it in onNewIntent sends later announcements to the new layout.
     */
    private var announcementLayout: FrameLayout? = null
    private var roomView: RoomView? = null
    private var roomInfo: RoomInfo? = null
    private var roomActivityVM: RoomActivityVM? = null
    private var logUploadVM: LogUploadVM? = null
    /**
     * Kept so a successful room-info result can dismiss it and a 4021 failure can flag the input
     * on it.
     */
    private var passwordDialog: RoomInputPasswordDialog? = null

    /**
     * Set by EventOpenVideo and consumed once on the next onResume, which stops the link.
     */
    private var videoOpenPending = false // 房间内打开视屏

    /**
     * Starts empty but takes the intent's liveid extra, which may be null. It is the id sent to
     * the view model and compared with each announcement's sourceId.
     */
    var liveId: String? = ""
    private var from: String? = ""
    private var enterWay: String = ""

    // 本地记录是否首次进入房间
    private val isRoomFirstIn: Boolean
        get() {
            // Each read has a side effect: it returns whether the key already existed and writes
            // the key if it did not. On a fresh install the first read gives false and every later
            // read gives true, and onCreate maps false to if_first "1" and true to "0".
            val key = "room_is_first_in"
            val value = BizPreference.containsKey(key)
            if (!value) {
                BizPreference.putString(key, "1")
            }
            return value
        }

    /**
     * Because displayAnnouncement suspends through the display and removal delays, each
     * onAnnouncement returns only after its banner is gone.
     */
    private val announcementListener = object : IAnnouncementListener {
        override suspend fun onAnnouncement(msg: AnnouncementMessage) {
            displayAnnouncement(msg)
        }
    }

    @Subscribe
    fun onEvent(event: EventOpenVideo) {
        // Only marks the flag. The link is stopped later, in onResume.
        videoOpenPending = true
    }

    @Subscribe
    fun onEvent(event: EventReceiveVideo) {
        // An incoming video destroys any floating room view that is held and closes this screen.
        floatAndFinish()
    }

    /**
     * Gives RoomView the activity's state and exit paths. Every property is a getter, so RoomView
     * sees the current liveId and roomInfo, including after onNewIntent swaps them.
     */
    private val roomViewCallback = object : RoomView.RoomViewCallback {
        override val roomId: String? get() = this@RoomActivity.liveId

        override val prid: String? get() = this@RoomActivity.roomInfo?.feed?.prid

        override val fragmentManager: FragmentManager get() = supportFragmentManager

        override fun exitRoom() {
            floatAndFinish()
        }

        override val roomInfo: RoomInfo? get() = this@RoomActivity.roomInfo

        override fun onLeaveRoom() {
            requestFloatingWindow()
        }

        override fun exitRoomImme(needClearTop: Boolean) {
            // 需要清空栈顶时重新拉起房间页
            if (needClearTop && !RoomFloatManager.getInstance().hasRoomView() && !isDestroyed) {
                // When the top must be cleared and RoomFloatManager holds no room view, a new
                // RoomActivity starts with no extras before this one finishes. Its liveid is
                // therefore null.
                startActivity(Intent(this@RoomActivity, RoomActivity::class.java))
            }

            this@RoomActivity.finish()
        }

        // Returns the feed's pr_mode. It is roomId above that returns the activity's liveId.
        override val liveId: String? get() {
            return roomInfo?.feed?.pr_mode
        }
    }

    /**
     * A full set of seats counts as busy, and this holds back announcements from other rooms.
     */
    private fun isRoomViewBusy(): Boolean {
        return roomView?.isSeatFull() ?: false
    }

    private suspend fun displayAnnouncement(msg: AnnouncementMessage) {
        val receiveTime = System.currentTimeMillis()
        val sendTime = msg.currentTime ?: System.currentTimeMillis()
        // If currentTime is missing, the send time is taken as now, so the age is about zero and
        // the message is never dropped for age.
        val duration = receiveTime - sendTime
        // Messages from another room older than 180000 ms are dropped. For example, one sent at t
        // and received at t + 200000 is skipped, while a message of the same age from this room is
        // still shown.
        if (msg.sourceId != liveId && duration > 180000) {
            return
        }
        if (isRoomViewBusy() && msg.sourceId != liveId) {
            return
        }
        // The flag tells the factory whether the message belongs to this room. The click handler
        // reports the click and returns false.
        val announcementView = AnnouncementUtils.createAnnouncementView(
            this,
            msg,
            (msg.sourceId == liveId)
        ) { message ->
            message.clickEventAgentWrapper("4", msg.sourceId == liveId)
            false
        }

        // Nothing is tracked or shown if no view could be built or the overlay does not exist yet.
        announcementView ?: return
        val announcementLayout = announcementLayout ?: return

        // Exposure is reported only after both null checks pass, just before the view is added.
        msg.eventAgentWrapper("4", msg.sourceId == liveId)

        AnnouncementUtils.addViewWithAnimation(
            announcementLayout,
            announcementView
        )

        // Suspends for playTime milliseconds while the banner stays visible, then removes it. The
        // final 500 ms delay holds the caller while the removal animation runs, so queued banners
        // do not overlap.
        delay((msg.playTime).toLong())

        // 隐藏房间公告
        AnnouncementUtils.removeViewWithObjectAnimator(announcementLayout, announcementView)

        delay(500)
    }


    private fun registerLifecycleObserver() {
        // Enables room-level announcements right away and again on every resume, and turns them
        // off on every stop.
        applyAnnouncementGrade(true)
        lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onResume(owner: LifecycleOwner) {
                applyAnnouncementGrade(true)
            }

            override fun onStop(owner: LifecycleOwner) {
                applyAnnouncementGrade(false)
            }
        })
    }

    private fun showRoom(roomInfo: RoomInfo?, isMin: Boolean = false) {
        // Returns without touching the view if info is null or the activity is already destroyed.
        if (roomInfo == null || isDestroyed) return

        // Intent extras are handled only once room info exists, and again on every successful info
        // result.
        handleIntentExtras()

        roomView?.updateRoomInfo(roomInfo, isMin)
    }

    private fun observeViewModel() {
        roomActivityVM?.apply {
            //获取房间属性的接口状态
            roomProperty.observe(this@RoomActivity) {
                // A failed property request still tries to enter without a password, so a property
                // error does not block entry.
                when (it) {
                    is RoomPropertyState.Fail -> {
                        enterRoom(liveId, null)
                    }

                    is RoomPropertyState.Success -> {
                        val propertyInfo = it.propertyInfo
                        // The dialog appears only when a successful property response marks the
                        // room as password-protected. Its submit then calls enterRoom with the
                        // typed password.
                        if (propertyInfo != null && propertyInfo.isPasswordRoom) {
                            showPasswordDialog()
                        } else {
                            enterRoom(liveId, null)
                        }

                    }
                }
            }

            //  房间信息获取
            roomInfo.observe(this@RoomActivity) {
                // The LiveData carries a Result. A RoomInfoState value is handled here, while a
                // failed Result shows a toast below and closes the screen after 1000 ms.
                val data = it.getOrNull()
                when (data) {
                    is RoomInfoState.Fail -> {
                        handleInfoFail(data)
                    }

                    is RoomInfoState.Success -> {
                        // Entry succeeded, so any open password dialog is dismissed. The
                        // state-loss variant allows this even after instance state was saved.
                        passwordDialog?.dismissAllowingStateLoss()
                        handleInfoSuccess(data)
                    }

                    else -> {}
                }

                it.exceptionOrNull()?.let {
                    // 如果房间信息加载失败则直接关闭
                    ToastUtils.showToastByText(it.message ?: "")
                    ThreadUtils.postDelayed({
                        finish()
                    }, 1000)
                }
            }
        }
    }

    // 处理公告
    private fun applyAnnouncementGrade(can: Boolean) {
        // Visible rooms pass LEVE_ROOM for both arguments, and stopped rooms pass LEVE_0 first.
        // Removing before adding lets this run from onCreate, every onResume and every EventResume
        // without the listener being added twice.
        if (can) {
            //1.设置需要处理的公告等级为LEVE_ROOM
            ServerAnnouncementManager.instance.updateGrade(
                AnnouncementGrade.LEVE_ROOM,
                AnnouncementGrade.LEVE_ROOM
            )
            //2.让公告观察者接受消息
            ServerAnnouncementManager.instance.removeListener(announcementListener)
            ServerAnnouncementManager.instance.addListener(announcementListener)
        } else {
            ServerAnnouncementManager.instance.updateGrade(
                AnnouncementGrade.LEVE_0,
                AnnouncementGrade.LEVE_ROOM
            )

            ServerAnnouncementManager.instance.removeListener(announcementListener)
        }
    }

    fun isRoomInteracting(): Boolean {
        return roomView?.isSelfOnSeat() ?: false
    }

    private fun floatAndFinish() {
        // Destroys any room view held by RoomFloatManager before finishing.
        RoomFloatManager.getInstance().destroyHoldView(true)
        finish()
    }

    private fun requestFloatingWindow() {
        //先判断权限，已开启悬浮窗权限则直接最小化
        val hasOverlayPermission = CallFloatingWindow.hasOverlayPermission(this)
        // Example: with no overlay permission and no request stored for today, the time is saved
        // and the guide dialog appears. A second leave on the same day minimizes even without
        // permission, as does any leave once permission is granted.
        val date = BizPreference.getLong("room_floating_window_request", 0L)
        if (hasOverlayPermission || DateUtils.isSameDay(System.currentTimeMillis(), date)) {
            // 最小化
            minimizeRoom()
        } else {
            //本地记录申请悬浮窗的时间
            BizPreference.putLong("room_floating_window_request", System.currentTimeMillis())
            // 显示指导弹窗
            showFloatingDialog()
        }
    }

    private fun showFloatingDialog() {
        val floatingDialog = RoomFloatingDialog().apply {
            title = StringUtils.getStringRes(R.string.Cg)
            message = StringUtils.getStringRes(R.string.Dg)
        }
        floatingDialog.show(supportFragmentManager, "RoomFloatingDialog")
    }

    private fun showPasswordDialog() {
        // Dismissing the dialog closes the room. Submitting sends the typed password, and a later
        // success result dismisses the dialog through passwordDialog.
        val inputPasswordDialog = RoomInputPasswordDialog().apply {
            onClickDismiss = {
                finish()
            }

            onClickSubmit = {
                enterRoom(liveId, it)
            }
        }

        passwordDialog = inputPasswordDialog
        inputPasswordDialog.show(supportFragmentManager, "RoomInputPasswordDialog")
    }

    fun getCurrentLiveId(): String? = liveId

    /**
     * Both the password path and the no-password path end here. The result comes back through the
     * roomInfo LiveData.
     */
    private fun enterRoom(liveId: String?, password: String?) {
        roomActivityVM?.getRoomInfo(liveId, password)
    }

    /**
     * A null id is sent as an empty string. The property result then decides whether a password is
     * needed.
     */
    private fun loadRoom(liveId: String?) {
        roomActivityVM?.getRoomProperty(liveId ?: "")
    }


    override fun finish() {
        // Every finish path tears down the current room view. minimizeRoom clears roomView first,
        // so a view handed to RoomFloatManager survives this.
        roomView?.onDestroy()
        super.finish()
    }


    private fun handleInfoFail(failData: RoomInfoState.Fail) {
        val errCode = failData.errCode
        val errMsg = failData.errMsg
        when (errCode) {
            // The dialog goes on whatever activity is on top, and only if that is a
            // FragmentActivity. Otherwise nothing is shown and this screen stays open.
            4020 -> { // 禁止开房
                val currentActivity: Activity? = ActivityUtils.getTopActivity()
                if (currentActivity is FragmentActivity) {
                    val build = ProhibitOpenRoomDialog().apply {
                        title = errMsg ?: ""
                        onClickDismiss = {
                            finish()
                        }
                    }
                    build.show(currentActivity.supportFragmentManager, "ProhibitOpenRoomDialog")
                }
            }

            4021 -> { // 房间密码错误
                // Leaves the password dialog open and flags the input so the user can retry.
                passwordDialog?.showInputError()
            }

            else -> { //房间信息加载失败
                ToastUtils.showErrorToast(errMsg)
                // Only these three codes close the screen, 1200 ms after the toast. Any other code
                // leaves the activity open with just the error toast.
                if (errCode == 1505 || errCode == 2312 || errCode == 4018) {
                    ThreadUtils.postDelayed({
                        finish()
                    }, 1200)
                }
            }
        }
    }

    /**
     *  进房成功，展示到语聊房
     */
    private fun handleInfoSuccess(success: RoomInfoState.Success) {
        val room = success.roomInfo
        // A success with no room data is treated as a failure: a toast, then finish after 1000 ms.
        if (room == null) {
            //  如果房间信息为空，进房失败
            ToastUtils.showToastByResId(R.string.nu)
            ThreadUtils.postDelayed({
                finish()
            }, 1000)

        } else {
            roomInfo = room
            // The entry source from the launching intent is stored on the room info.
            roomInfo?.from = from
            val feed = roomInfo?.feed
            // An offline feed never reaches showRoom. The user sees a toast and the screen closes
            // after 1000 ms.
            if (feed?.isOffline() == true) {
                showOfflineAndExit()
            } else {
                showRoom(roomInfo, false)
            }
        }
    }

    private fun minimizeRoom(isBackground: Boolean = false) {
        // With no loaded room info there is nothing to hand over, so the room stays open.
        if (roomInfo == null) {
            return
        }
        // The live view and info move to RoomFloatManager, and onCreate later picks them up again
        // through getRoomView(liveId). Clearing roomView before finish keeps the overridden finish
        // from destroying the view now held there.
        RoomFloatManager.getInstance().bindRoom(liveId, roomInfo, roomView, isBackground)
        roomView = null
        finish()
    }

    fun showOfflineAndExit() {
        ToastUtils.showToastByResId(R.string.ND)
        ThreadUtils.postDelayed({
            finish()
        }, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        roomView?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // super is not called, so Back only refreshes the header and never closes the room by
        // itself.
        roomView?.refreshHeader()
    }

    @Subscribe
    fun onBackgroundEvent(event: InBackgroundEvent) {
        // Going to the background minimizes the room only when overlay permission is granted.
        // bindRoom receives true for this case.
        if (CallFloatingWindow.hasOverlayPermission(this)) {
            minimizeRoom(true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        roomView?.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 注册全局监听
        SocketObserveManager.addObserver(this)

        val intents = intent

        // With no intent there is no room id, so the screen closes at once.
        if (intents == null) {
            finish()
            return
        }

        // The view model is created and observed before any request, so the results of loadRoom
        // below reach observeViewModel.
        val roomActivityVM = ViewModelProvider(this).get(RoomActivityVM::class.java)
        this.roomActivityVM = roomActivityVM

        // 初始化Log 上传VM
        logUploadVM = ViewModelProvider(this)[LogUploadVM::class.java]

        observeViewModel()

        // 获取传递房间信息
        liveId = intents.getStringExtra("liveid")
        from = intents.getStringExtra("from")
        enterWay = intents.getStringExtra("enter_way") ?: ""
        //房间首次进入标识
        val isFirstIn = if (isRoomFirstIn) "0" else "1"
        // Reading isRoomFirstIn writes the preference, and this is the only place it is read.
        EventAgentWrapper.trackEventPairs(
            "party_room_in_click",
            Pair("party_id", liveId ?: ""),
            Pair("in_path", enterWay),
            Pair("if_first", isFirstIn)
        )

        // A view held for this liveId is reused: its link manager goes into a new RoomView, the
        // held info is shown minimized, and the manager is reset without a new request. Otherwise
        // any held view is destroyed and the full property-then-info load starts.
        val roomFloatView = RoomFloatManager.getInstance().getRoomView(liveId)
        if (roomFloatView != null) {
            roomInfo = RoomFloatManager.getInstance().roomInfo
            roomView = RoomView(this)
            roomView?.viewCallback = roomViewCallback
            roomView?.initViews(roomFloatView.linkManager)
            showRoom(roomInfo, true)

            RoomFloatManager.getInstance().reset()
            Zlog.info("Room", "------->min open current")
        } else {
            RoomFloatManager.getInstance().destroyHoldView(false)
            roomView = RoomView(this)
            roomView?.viewCallback = roomViewCallback
            roomView?.initViews()
            loadRoom(liveId)
            Zlog.info("Room", "------->min open other")
        }

        // The overlay is added after the room view so it draws on top. Its 55 dp top padding keeps
        // banners below the top edge.
        rootLayout = FrameLayout(this)
        announcementLayout = FrameLayout(this).apply {
            setPadding(0, SizeUtils.dpToPx(55f), 0, 0)
        }
        rootLayout?.addView(roomView?.view)
        rootLayout?.addView(announcementLayout)
        setContentView(rootLayout)

        // 状态栏透明
        ImmersionBar
            .with(this, false)
            .transparentBar()
            .init()
        // The bars are transparent, so the top and bottom insets become padding on the room
        // container.
        roomView?.roomContainer.setWindowInsetsListener {
            roomView?.roomContainer?.setPadding(0, it.top, 0, it.bottom)
        }

        registerLifecycleObserver()

        // Under memory pressure, three effect preferences are switched off and a low_memory log is
        // uploaded. This happens on every launch that detects pressure.
        if (MemoryInfo.isMemoryPressure(this)) {
            BizPreference.putBoolean("room_entry_effect", false)
            BizPreference.putBoolean("room_gift_effect", false)
            BizPreference.putBoolean("ROOM_svga_effect", false)
            // 内存不足打点记录
            logUploadVM?.uploadLog(
                TrackParams().apply {
                    biz = "low_memory"
                    bizType = "low_memory_set"
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // 注销全局监听
        SocketObserveManager.removeObserver(this)

        // Closing the room also closes any open H5 game or subscript H5 activity.
        ActivityUtils.finishActivity(H5RYGameActivity::class.java)
        ActivityUtils.finishActivity(SubscriptH5Activity::class.java)
    }

    override fun onMessage(code: String, msg: String) {
        if (code == "-666" || code == "-667") {
            CoroutineScope(Dispatchers.Default).launch {
            }
        }
    }

    /**
     * 房间信息更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SocketEvent?) {
        if (!BizUtils.isFeatureDisabled()) return

        if (isFinishing || isDestroyed) return

        val titleView: TextView? = roomView?.titleView
        titleView?.text = event?.content
    }

    @Subscribe(priority = 1)
    fun onGameJump(event: GameJumpEvent) {
        // At priority 1 this receiver runs before default-priority subscribers and cancels
        // delivery. They never see the event, even when the URL is empty and nothing opens.
        EventBusManager.getInstance().getDefaultBus().cancelEventDelivery(event)
        val gameUrl = event.jumpData.data.halfGameUrl
        if (TextUtils.isEmpty(gameUrl)) return

        val gameRatio = event.jumpData.data.gameRatio
        openGame(gameUrl!!, gameRatio)
    }

    /**
     * 接受到的intent可能携带游戏页面地址和抽奖端标识
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        val liveId = intent.getStringExtra("liveid")

        // Only a non-empty liveid that differs from the current one rebuilds the room. The same
        // id, or no id, just resets RoomFloatManager below.
        if (!liveId.isNullOrEmpty() && !TextUtils.isEmpty(liveId) && !TextUtils.equals(liveId, this.liveId)) {
            // roomInfo is cleared so that minimizeRoom does nothing until the new room's info
            // arrives.
            roomInfo = null
            this.liveId = liveId
            // 清空历史界面
            roomView?.onDestroy()
            roomView = null

            roomView = RoomView(this)
            roomView?.viewCallback = roomViewCallback
            roomView?.initViews()
            //重新创建公告frameLayout
            val announceLayout =
                FrameLayout(this).apply { setPadding(0, SizeUtils.dpToPx(55f), 0, 0) }
            // A new overlay replaces the field, and removeAllViews below detaches the old one.
            announcementLayout = announceLayout
            // 重置frameLayout
            val rootContent = rootLayout
            if (rootContent == null) {
                rootLayout = FrameLayout(this);
                rootLayout?.addView(roomView?.view)
                rootLayout?.addView(announcementLayout)
                setContentView(rootLayout)
            } else {
                rootContent.let {
                    it.removeAllViews()
                    it.addView(roomView?.view)
                    it.addView(announcementLayout)
                }
            }

            // from is not read again from the new intent, so handleInfoSuccess keeps copying the
            // value from the first launch.
            loadRoom(this.liveId)

            //新的intent
            enterWay = intent.getStringExtra("enter_way") ?: ""
            // 状态栏透明
            ImmersionBar
                .with(this, false)
                .transparentBar()
                .init()
            // Unlike onCreate, this padding uses the bar heights directly rather than an insets
            // listener.
            roomView?.roomContainer?.setPadding(
                0,
                this.statusBarHeight,
                0,
                this.navigationBarHeight
            )
        }
        // Runs for every new intent, including one for the room that is already open.
        RoomFloatManager.getInstance().reset()
    }

    override fun onPause() {
        super.onPause()
        roomView?.onPause()
    }

    override fun onResume() {
        super.onResume()

        roomView?.onResume()

        // The flag is one-shot, so only the first resume after EventOpenVideo stops the link.
        if (videoOpenPending) {
            videoOpenPending = false

            // 暂停连麦
            roomView?.stopLink()
        }
    }

    @Subscribe
    fun onResumeEvent(event: EventResume) {
        applyAnnouncementGrade(true)
    }

    @Subscribe
    fun onRoomLotteryEvent(event: RoomLotteryEvent) {
        onLottery()
    }

    /**
     * 房间重连
     */
    @Subscribe
    fun onRoomReconnect(event: RooReconnectEvent) {
        // Seats are cleared on reconnect, and refreshSeats refills them when RoomUpdateSeatEvent
        // follows.
        roomView?.clearSeats()
    }

    /**
     * 房间重连后-重新获取座位信息
     */
    @Subscribe
    fun onRoomSeatUpdate(event: RoomUpdateSeatEvent) {
        roomView?.refreshSeats()
    }

    override fun onStart() {
        super.onStart()
        roomView?.onStart()
    }

    override fun onStop() {
        super.onStop()

        roomView?.onStop()
    }

    private fun openGame(gameUrl: String, gameRatio: String) {
        Zlog.info(TAG, "openGame---> gameUrl = $gameUrl")
        H5RYGameActivity.start(this, gameUrl, gameRatio)
    }

    private fun onLottery() {
        // Needs both a view and a liveId. The room id is passed to RoomView as its prid argument.
        val view = roomView ?: return
        val prid = liveId ?: return
        view.notifyExternalJump(prid)
    }

    private fun openGameFromIntent(intent: Intent) {
        val url = intent.getStringExtra("game_url") ?: ""
        if (TextUtils.isEmpty(url)) {
            return
        }

        val ratio = intent.getStringExtra("game_ratio") ?: ""
        openGame(url, ratio)
    }

    private fun handleIntentExtras() {
        // getIntent returns the latest intent stored by onNewIntent. All three handlers run, and
        // each skips when its extra is absent.
        val intent = getIntent() ?: return
        openGameFromIntent(intent)
        openLotteryFromIntent(intent)
        openH5FromIntent(intent)
    }

    private fun openLotteryFromIntent(intent: Intent) {
        val shouldOpenLottery = intent.getBooleanExtra("open_lottery", false)
        if (!shouldOpenLottery) {
            return
        }

        onLottery()
    }

    private fun openH5FromIntent(intent: Intent) {
        val data = intent.getStringExtra("open_h5")
        // A missing or blank open_h5 is ignored. Otherwise the page opens as a full-ratio dialog
        // with no top bar.
        if (!data.isNullOrBlank()) {
            JumpUtils.SubscriptH5Inner.createSubscript(data)
                .setDialogRatio(1f)
                .setBgColorRes(R.color.aa)
                .setHideTopbar(true)
                .setInDialogSeq(true)
                .open(this)
        }
    }
}
