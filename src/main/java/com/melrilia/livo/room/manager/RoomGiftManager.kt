/*
 * Drives a room's gift features. It opens the gift panel dialog, forwards sends from that panel to
 * RoomGiftVM, and hands incoming gift messages to a RoomGiftPlayManager for animation. onCreate,
 * which create calls, fetches the activity-scoped view model and starts two collectors: one turns
 * failed sends into charge dialogs or toasts and successful ones into a panel refresh, and the
 * other clears the play queue whenever the activity is not RESUMED. Gifts cannot play until
 * updateRoomInfo has built the play manager. Layout data, seat checks and effect events all go
 * through the owner-set RoomGiftListener, so with no listener these queries return null or false.
 */
package com.melrilia.livo.room.manager

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.dismissDialogSafely
import com.melrilia.livo.biz.base.utils.findLifecycleOwner
import com.melrilia.livo.biz.base.utils.stateFlow
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.dialog.not_reached.NotReachedSVIPDialog
import com.melrilia.livo.biz.gift.BizGiftView
import com.melrilia.livo.biz.gift.data.BizGiftInfo
import com.melrilia.livo.biz.gift.data.BizGiftPlayInfo
import com.melrilia.livo.biz.gift.data.BizGiftPlayerInfo
import com.melrilia.livo.biz.gift.smallgift.IProomSmallGiftCenter
import com.melrilia.livo.biz.gift.smallgift.IProomSmallGiftContainer
import com.melrilia.livo.biz.gift.smallgift.IProomVideoCover
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.payment.ui.ChargeDialog
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.dialog.RoomGiftDialog
import com.melrilia.livo.room.manager.gift.RoomGiftPlayManager
import com.melrilia.livo.room.utils.RoomUtils
import com.melrilia.livo.room.vm.RoomGiftState
import com.melrilia.livo.room.vm.RoomGiftVM
import com.melrilia.livo.room.vm.SendGiftParams
import java.util.Random

/**
 *  礼物管理类
 */
class RoomGiftManager(ctx: Context?) : RoomBaseManager(ctx), IProomSmallGiftCenter {

    companion object {
        const val TAG = "RoomGiftManager"
        const val DIALOG_TAG = "RoomGiftDialog"

        /**
         * 创建实例
         */
        fun create(ctx: Context?): RoomGiftManager {
            // The constructor alone does not fetch the view model or start the collectors. create
            // runs onCreate so a fresh instance is ready to send gifts.
            val manager = RoomGiftManager(ctx)
            manager.onCreate()
            return manager
        }
    }

    /** 礼物弹窗 */
    private var giftDialog: RoomGiftDialog? = null

    /** 监听 */
    var listener: RoomGiftListener? = null

    /**
     *  礼物播放管理
     */
    private var playManager: RoomGiftPlayManager? = null

    /**
     * 是否显示
     */
    public override fun isGiftShowing(userID: String?): Boolean {
        // A receiver counts as showing only while the listener reports them on a seat. With no
        // listener the answer is false.
        return this.listener?.isUserOnSeat(userID) ?: false
    }

    /**
     * 获取底部偏移
     */
    public override fun getBottomOffset(): Int {
        // The offset is the fixed dimension resource b4, converted to pixels.
        return DisplayUtils.getDimenPixelSize( com.melrilia.livo.R.dimen.b4)
    }

    /**
     * 获取容器
     */
    public override fun getContainer(): IProomSmallGiftContainer? {
        return listener?.getSmallGiftContainer()
    }

    public override fun getVideoCover(receiverUid: String?): IProomVideoCover? {
        return listener?.getVideoCover(receiverUid)
    }

    public override fun getScreenRect(): Rect? {
        // Returns null when there is no listener or no small-gift container. Otherwise it returns
        // the container's global visible rect.
        return listener?.getSmallGiftContainer()?.getGlobalVisibleRect()
    }

    override fun updateRoomInfo(roomInfo: RoomInfo) {
        super.updateRoomInfo(roomInfo)
        // The destroyed check comes after super, so a room update that arrives after destruction
        // never builds a new play manager.
        if (destroyed.get()) return
        // The previous play manager is released before it is replaced, so each room update leaves
        // only one live player.
        playManager?.release()
        playManager = RoomGiftPlayManager().apply {
            setSmallGiftCenter(this@RoomGiftManager)
            setContext(this@RoomGiftManager.getContext())
            // Start events go to onGiftEffectStart, combo events go to onGiftEffectEnd, and finish
            // events go to onFinish.
            setOnStart{ giftData-> this@RoomGiftManager.listener?.onGiftEffectStart(giftData) }
            setOnCombo{ giftData-> this@RoomGiftManager.listener?.onGiftEffectEnd(giftData) }
            setOnFinish{this@RoomGiftManager.listener?.onFinish()}
        }
    }

    private var viewModel : RoomGiftVM? = null

    /**
     * create
     */
    override fun onCreate() {
        val activity = getContext() as? FragmentActivity
        activity?.apply {
            // The view model is scoped to the activity, so any other code that asks the same
            // activity for RoomGiftVM gets this instance and its state.
            viewModel = ViewModelProvider(activity).get(RoomGiftVM::class.java)
            // repeatOnLifecycle(CREATED) keeps this collector running while the lifecycle is at
            // least CREATED. It restarts the collector each time the lifecycle comes back to
            // CREATED.
            activity.launchRequest({ repeatOnLifecycle(Lifecycle.State.CREATED) {
                val vm = viewModel ?: return@repeatOnLifecycle
                val flow = vm.stateFlow
                flow.collect { state->
                    if (state is RoomGiftState.Fail)  {
                        giftDialog?.hideLoading()
                        // Error 2202 opens the plain charge dialog and 2221 opens the one with
                        // tips. Any other code shows errMsg as a toast.
                        when (state.errNo) {
                            2202 -> showChargeDialog()
                            2221 -> showChargeDialogWithTips()
                            else -> ToastUtils.showToastByText(state.errMsg)
                        }
                    }else if (state is RoomGiftState.Success)  {
                        // A successful send refreshes the balance and anchor list, but only when
                        // the panel is visible.
                        refreshGiftDialog()
                    }
                }
            } })

            activity.launchRequest({ repeatOnLifecycle(Lifecycle.State.CREATED) {
                activity.lifecycle.stateFlow .collect {
                    // Every emitted state other than RESUMED, including STARTED, clears all queued
                    // gifts. Animations therefore do not build up while the screen is not in
                    // front.
                    if (it != Lifecycle.State.RESUMED) {
                        stopPlayback()
                    }
                }
            } })

        }
    }

    /**
     *  销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        // The reference is cleared after dismissal, so later refresh and reset calls do nothing.
        giftDialog?.dismissDialogSafely()
        giftDialog = null
        playManager?.release()
    }

    override fun detachContext() {
        // Detaching the context is handled as full destruction, which also releases the play
        // manager.
        onDestroy()
    }

    /**
     * 礼物回调
     */
    interface RoomGiftListener {

        /**
         * 获取容器
         */
        fun getSmallGiftContainer(): IProomSmallGiftContainer?

        /**
         * 判断人是否在坐席上
         */
        fun isUserOnSeat(userId : String?) : Boolean

        /**
         * 获取坐席控件
         */
        fun getVideoCover(receiverUid : String?) : IProomVideoCover?

        /** 获取上下文 **/
        fun getContext(): Context?

        /**
         * 选中主播的回调
         */
        fun onAnchorSelected(anchor: BizGiftPlayerInfo?)

        /**
         * These users are turned into the gift panel's player list through
         * RoomUtils.toGiftPlayerInfoWithSeat.
         */
        fun getRoomUsers() : List<BizUserInfo>?

        /**
         *  礼物播放
         */
        fun onGiftPlayed(giftMsgInfo: GiftMsgInfo?)

        /**
         * 显示大礼物
         */
        fun onGiftEffectStart(info: GiftMsgInfo)

        /**
         * 隐藏大礼物
         */
        fun onGiftEffectEnd(info: GiftMsgInfo)

        /**
         * 结束空队列
         */
        fun onFinish()

        /**
         * 礼物弹窗显示隐藏
         */
        fun onGiftDialogVisibilityChanged(isShow : Boolean, view: View?)

        /**
         * 发送礼物
         */
        fun onSendGift(params: SendGiftParams)
    }

    /**
     * 播放礼物
     */
    fun playGift(giftData: GiftMsgInfo) {
        // Does nothing until updateRoomInfo has built the play manager.
        this.playManager?.onGiftReceived(giftData)
    }

    /**
     * 暂停礼物控件动画
     */
    fun pauseGiftDisplay() {
        // Moves the playing gift views with tryUpdateGiftLocation and tells the panel's combo
        // fragment. Nothing here stops the play queue itself.
        this.playManager?.tryUpdateGiftLocation()
        this.giftDialog?.notifyComboFragment()
    }

    /**
     *  停止礼物队列
     */
    fun stopPlayback() {
        this.playManager?.clearAllGifts()
    }

    /**
     * 重置
     */
    fun resetGiftDialog() {
        // The selection state is cleared only while the dialog exists and is visible.
        if (this.giftDialog != null && this.giftDialog!!.isVisible) {
            this.giftDialog?.clearGiftState()
        }
    }

    /**
     * acquire GiftPanelListener
     */
    private val giftPanelListener: BizGiftView.GiftPanelListener = object : BizGiftView.GiftPanelListener {

        private var tag : String = ""

        override fun onAnchorSelected(anchor: BizGiftPlayerInfo?) {
            // Choosing an anchor closes a visible panel first, then reports the choice to the
            // listener.
            giftDialog?.let { if (it.isVisible) {it.dismiss()} }
            listener?.onAnchorSelected(anchor)
        }

        override val activity: Activity?
            get() = listener?.getContext() as Activity?

        override fun sendRepeatGift(giftInfo: BizGiftInfo, comboNumber: Int, selectedPlayers: List<BizGiftPlayerInfo>, isQuanmai: Boolean, rewardSource: String, selectNum: Int) {
            // Repeat sends add comboNumber to the same live id and pr id that a single send uses.
            viewModel?.sendRepeatGift(getLiveId(), getPrIdSafe(), comboNumber, giftInfo, selectedPlayers, isQuanmai, rewardSource, selectNum)
        }

        override fun isAvailable(): Boolean {
            // The panel treats the manager as usable until it has been destroyed.
            return !destroyed.get()
        }

        // The list is built fresh on each read from the room's users. It is empty when there is no
        // listener or no users.
        override val players: List<BizGiftPlayerInfo>
            get() = mutableListOf<BizGiftPlayerInfo>().apply {
                listener?.getRoomUsers()?.forEach {
                    add(RoomUtils.toGiftPlayerInfoWithSeat(it))
                }
            }

        override fun onBannerClicked() {
            giftDialog?.dismissAllowingStateLoss()
        }

        override fun sendGift(giftInfo: BizGiftInfo?, selectedPlayers: List<BizGiftPlayerInfo>, isQuanmai: Boolean, rewardSource: String, selectNum: Int) {
            // A null gift is ignored, so nothing is sent and the panel stays open.
            giftInfo ?: return
            viewModel?.sendGift(getLiveId(), getPrIdSafe(), giftInfo, selectedPlayers, isQuanmai, rewardSource, selectNum)
            val property = giftInfo.property; val isRepeat = property?.isRepeatGift() ?: false; val isEmoticon = property?.isEmoticonGift() ?: false
            val isEffect = property?.isEffectGift() ?: false; val isExperiment = giftInfo.checkIsExperiment()
            // The listener is told and the panel closes only for experiment gifts or for repeat
            // effect gifts that are not emoticons. For example, a repeat effect gift that is not
            // an emoticon closes the panel, while a repeat emoticon with an effect leaves it open.
            // Either way, the send already went to the view model.
            if ((!isEmoticon && isRepeat && isEffect ) || isExperiment) {
                listener?.onSendGift(SendGiftParams().apply {
                    this.giftInfo = giftInfo; this.selectedPlayers = selectedPlayers; this.isQuanmai = isQuanmai; this.rewardSource = rewardSource; this.selectNum = selectNum
                })
                giftDialog?.dismissAllowingStateLoss()
            }
        }
    }

    /// 生成id用的随机数
    private val random = Random()

    /**
     * 生成id，格式为 uid:时间戳随机数
     */
    fun generateUniqueId(): String { return "${BizUtils.getUid()}:${System.currentTimeMillis()}${random.nextInt()}" }

    /**
     * 生成不带分隔符的id，格式为 uid时间戳随机数
     */
    fun generateUniqueIdCompact(): String { return BizUtils.getUid() + System.currentTimeMillis() + random.nextInt() }

    /** 主播id **/
    fun joinPlayerIds(selectedPlayers: List<BizGiftPlayerInfo>?) = selectedPlayers?.mapNotNull { it.uid }?.joinToString(",") ?: ""

    /**
     * 礼物消息
     */
    fun onGiftMessage(giftData: GiftMsgInfo?) {
        // Gift messages go through a series of guards: destroyed manager, owner not resumed,
        // effects turned off in preferences, null data, and a missing property. Each guard drops
        // the message instead of queuing it for later.
        if (destroyed.get()) return
        val owner = getContext().findLifecycleOwner()
        // A missing lifecycle owner fails this check just like a paused one.
        if (owner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true) return
        if (BizUtils.isFeatureDisabled()) { HLog.i("RoomView", "onGiftMessage:giftData" + giftData) }
        // The room_gift_effect preference defaults to true, so effects play unless the user has
        // turned them off.
        if (!BizPreference.getBoolean("room_gift_effect", true)) return
        if (giftData == null) return
        val property = giftData.giftinfo?.relativeInfo?.property ?: return
        val isSmallGift= property.isSmallGift()
        // The emoticon flag is read from property_android, while the small-gift flag is read from
        // the property itself.
        val isEmoticon= property.property_android?.isEmoticonGift() == true
        // Both branches play the gift. Only gifts that are neither small nor emoticons are also
        // reported through onGiftPlayed.
        if (isSmallGift || isEmoticon)   {
            playGift(giftData)
        } else {
            playGift(giftData)
            listener?.onGiftPlayed(giftData)
            if (BizUtils.isFeatureDisabled()) ToastUtils.showToastByText("收到大礼物" + giftData.giftinfo?.giftname)
        }
    }

    /**
     * A fragment that is added but whose dialog is hidden does not count as showing, so it does
     * not block a new panel.
     */
    private fun isDialogShowing(fragment: DialogFragment) = fragment.isAdded && fragment.dialog?.isShowing == true

    /**
     * 显示礼物面板
     */
    fun showGiftDialog(context: Context?, anchor: BizGiftPlayerInfo? = null, isSelectEmoticon: Boolean = false, tabType : Int? = null) {
        if (context == null) return
        if (context !is FragmentActivity) return
        val activity = context as FragmentActivity
        // The lookup goes through the fragment manager by tag, not through giftDialog, so a panel
        // restored by the fragment manager also blocks a second one.
        val existedDialog = activity.supportFragmentManager.findFragmentByTag(DIALOG_TAG) as? DialogFragment
        if (existedDialog != null && isDialogShowing(existedDialog)) {
            return
        }

        // Each open creates a new dialog and overwrites giftDialog, so only the latest panel
        // receives refresh and reset calls.
        giftDialog = RoomGiftDialog.newInstance()
        giftDialog?.setGiftPanelListener(giftPanelListener)
        giftDialog?.displayBanner = { isShow, view ->
            listener?.onGiftDialogVisibilityChanged(isShow, view)
        }
        val uid = anchor?.uid
        // A seated receiver is selected by uid. Anyone else, including a null anchor, is passed to
        // selectAnchor as a whole object.
        if (listener?.isUserOnSeat(uid) == true) {
            giftDialog?.selectUid(uid)
        } else {
            giftDialog?.selectAnchor(anchor)
        }
        giftDialog?.tabType = tabType
        giftDialog?.setSelectEmoticon(isSelectEmoticon)
        giftDialog?.show(activity.supportFragmentManager, DIALOG_TAG)
    }

    fun showGiftDialogForSeat(context: Context?, uerInfo: BizUserInfo? = null, seatPos: Int) {
        // The seat number is stored as text. For example, seatPos 3 becomes seat "3".
        showGiftDialog(context, uerInfo?.let { RoomUtils.toGiftPlayerInfoWithSeat(it)?.apply { seat = seatPos.toString() } }, false)
    }

    fun showGiftDialogForUser(context: Context?, uerInfo: BizUserInfo? = null) {
        // This converts the user without seat data and opens the panel with default options.
        showGiftDialog(context, uerInfo?.let { RoomUtils.toGiftPlayerInfo(it) }, false)
    }

    /**
     * 显示礼物面板
     */
    fun showGiftDialogWithSelectUser(context: Context?, selectUserList: List<String>) {
        if (context == null) return
        if (context !is FragmentActivity) return
        val activity = context as FragmentActivity
        val existedDialog = activity.supportFragmentManager.findFragmentByTag(DIALOG_TAG) as? DialogFragment
        if (existedDialog != null && isDialogShowing(existedDialog)) {
            return
        }

        giftDialog = RoomGiftDialog.newInstance()
        giftDialog?.setGiftPanelListener(giftPanelListener)
        giftDialog?.displayBanner = { isShow, view ->
            listener?.onGiftDialogVisibilityChanged(isShow, view)
        }
        // A list of uids is preselected instead of one anchor. The tab and emoticon options are
        // left at the dialog's defaults.
        giftDialog?.selectUidList(selectUserList)
        giftDialog?.show(activity.supportFragmentManager, DIALOG_TAG)
    }

    /**
     * 检查礼物是否可送：SVIP等级不足时弹提示，礼物锁定时跳转
     */
    private fun checkGiftAvailable(giftInfo: BizGiftInfo): Boolean {
        // A null svip becomes 0, which means no requirement. For example, a gift at level 3 with a
        // user at level 2 shows the dialog with level 3 and returns false.
        val giftSvip = giftInfo.svip ?: 0
        if (giftSvip != 0 && giftSvip > BizUtils.getSvip()) {
            val activity = ActivityUtils.getTopActivity() as? FragmentActivity
            activity?.let {
                NotReachedSVIPDialog().apply {
                    level = giftSvip
                    message = (StringUtils.getStringRes(com.melrilia.livo.R.string.bK, giftSvip))
                    show(it.supportFragmentManager, "NotReachedSVIPDialog")
                }
            }
            return false
        } else {
            // The lock is checked only after the SVIP level passes, so a gift that fails both
            // checks shows only the SVIP dialog.
            if (giftInfo.lockInfo?.isLocked() == true) {
                // A locked gift dispatches its goto target, and the send is refused.
                GlobalDispatchManager.dispatchUrl(null, giftInfo.lockInfo?.goto)
                return false
            }
        }
        return true
    }

    /**
     * 充值
     */
    private fun showChargeDialog() {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
        activity?.let {
            // The shared ChargeDialog tag allows only one charge dialog to show at a time,
            // whichever variant opened it.
            val existedDialog = activity.supportFragmentManager.findFragmentByTag("ChargeDialog") as? DialogFragment
            if (existedDialog != null && isDialogShowing(existedDialog)) {
                return
            }
            ChargeDialog().apply {
                businessType = 10
                show(activity.supportFragmentManager, "ChargeDialog")
                // The gift panel is closed as the charge dialog opens.
                giftDialog?.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 带提示文案的充值
     */
    fun showChargeDialogWithTips() {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity
        activity?.let {
            val existedDialog = activity.supportFragmentManager.findFragmentByTag("ChargeDialog") as? DialogFragment
            if (existedDialog != null && isDialogShowing(existedDialog)) {
                return
            }
            ChargeDialog().apply {
                businessType = 12
                // The same as showChargeDialog, but with business type 12 and the hL string as the
                // tip text.
                commonTips = (StringUtils.getStringRes(com.melrilia.livo.R.string.hL))
                show(activity.supportFragmentManager, "ChargeDialog")
                giftDialog?.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * 刷新礼物弹窗
     */
    fun refreshGiftDialog() {
        // When the panel is hidden the refresh is skipped, so a panel opened later does not get
        // this refresh.
        if (giftDialog != null && giftDialog?.isVisible == true) {
            giftDialog?.refreshBalance()
            giftDialog?.updateAnchorList()
        }
    }

    fun onChatGift(chatGift: BizGiftPlayInfo) {
    }

    /**
     * 更新礼物动画的位置
     */
    override fun updateGiftPosition(path: String?, width: Int, height: Int) {
    }
}
