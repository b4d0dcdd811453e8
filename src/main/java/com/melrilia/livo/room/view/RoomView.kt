/*
 * Builds and runs a live-room screen by inflating one layout, creating a set of manager objects
 * for its regions (header, seats, chat, gifts, link, PK, music and more), and connecting them
 * through anonymous listener objects that forward each callback to another manager. initViews must
 * run first, because every manager field stays null until then and every call goes through a safe
 * call, so earlier calls do nothing. Room data then enters through updateRoomInfo, live events
 * through messageListener, syncPullListener and onDispatchListener, and seat state through
 * handleLinkMic. The viewCallback supplies the room id, the fragment manager and a RoomInfo whose
 * feed several handlers change in place. onDestroy tears the managers down and nulls most of them.
 */
package com.melrilia.livo.room.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BizMsgGroupInfo
import com.melrilia.livo.biz.base.data.gift.BaseChat
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.jump.data.JumpData
import com.melrilia.livo.biz.base.request.retrofit.launchSafe
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.RSAUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.findLifecycleOwner
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.baseui.dialog.SimpleTipDialogListener
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.ConfirmDialogBuilder
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.viewcontroller.BaseViewController
import com.melrilia.livo.biz.baseui.widget.autoscrollviewpager.bean.WidgetInfo
import com.melrilia.livo.biz.gift.BigGiftPlayManager
import com.melrilia.livo.biz.gift.BizGiftManager
import com.melrilia.livo.biz.gift.data.BizGiftPlayerInfo
import com.melrilia.livo.biz.gift.smallgift.IProomSmallGiftContainer
import com.melrilia.livo.biz.gift.smallgift.IProomVideoCover
import com.melrilia.livo.biz.gift.smallgift.view.ProomSmallGiftContainerView
import com.melrilia.livo.biz.link.data.BizLinkListBean
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.biz.link.data.RoomGiftCount
import com.melrilia.livo.biz.link.data.RoomPKProgressBean
import com.melrilia.livo.biz.link.data.RoomPKStartBean
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.lib.utils.ThreadUtils
import com.melrilia.livo.main.search.bean.BizGroupInfo
import com.melrilia.livo.manager.RoomHeartManager
import com.melrilia.livo.room.data.RoomAudienceResultInfo
import com.melrilia.livo.room.data.RoomCommentMsgInfo
import com.melrilia.livo.room.data.RoomGIftNoticeInfo
import com.melrilia.livo.room.data.RoomGiftCountChangeMsgInfo
import com.melrilia.livo.room.data.RoomHotInfo
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomInteractiveMessageData
import com.melrilia.livo.room.data.RoomKickInfo
import com.melrilia.livo.room.data.RoomLevelUpgradeInfo
import com.melrilia.livo.room.data.RoomLikeAnimationNotify
import com.melrilia.livo.room.data.RoomLuckyBagInfo
import com.melrilia.livo.room.data.RoomLuckyMultipleInfo
import com.melrilia.livo.room.data.RoomMemberJoinInfo
import com.melrilia.livo.room.data.RoomNoticeInfo
import com.melrilia.livo.room.data.RoomOfflinedInfo
import com.melrilia.livo.room.data.RoomPRoomInfo
import com.melrilia.livo.room.data.RoomRedBagReceiveInfo
import com.melrilia.livo.room.data.RoomRedPacketDetailUserInfo
import com.melrilia.livo.room.data.RoomRedPacketInfo
import com.melrilia.livo.room.data.RoomRedPacketPrizeUser
import com.melrilia.livo.room.data.RoomSilenceInfo
import com.melrilia.livo.room.data.RoomSimpleStreamerInfo
import com.melrilia.livo.room.data.RoomStreamerInfo
import com.melrilia.livo.room.data.SudGameUserDataInfo
import com.melrilia.livo.room.dialog.LinkSettingDialog
import com.melrilia.livo.room.dialog.RoomMicDialog
import com.melrilia.livo.room.dialog.invite.RoomInviteSpeakDialog
import com.melrilia.livo.room.keybroaddialog.RoomKeyboardDialog
import com.melrilia.livo.room.manager.RoomActivityManager
import com.melrilia.livo.room.manager.RoomBackgroundManager
import com.melrilia.livo.room.manager.RoomChatManager
import com.melrilia.livo.room.manager.RoomEmoticonManager
import com.melrilia.livo.room.manager.RoomExternalJumpManager
import com.melrilia.livo.room.manager.RoomFeatureSettingsManager
import com.melrilia.livo.room.manager.RoomFloatManager
import com.melrilia.livo.room.manager.RoomGameManager
import com.melrilia.livo.room.manager.RoomGiftManager
import com.melrilia.livo.room.manager.RoomLinkManager
import com.melrilia.livo.room.manager.RoomLinkStatus
import com.melrilia.livo.room.manager.RoomLowStreamerManager
import com.melrilia.livo.room.manager.RoomLuckyBagHotManager
import com.melrilia.livo.room.manager.RoomManageManager
import com.melrilia.livo.room.manager.RoomMessageManager
import com.melrilia.livo.room.manager.RoomMoreManager
import com.melrilia.livo.room.manager.RoomPermissionManager
import com.melrilia.livo.room.manager.RoomRedPacketManager
import com.melrilia.livo.room.manager.RoomSyncPullManager
import com.melrilia.livo.room.manager.RoomTagsManager
import com.melrilia.livo.room.manager.RoomTopicsManager
import com.melrilia.livo.room.manager.RoomUserProfileManager
import com.melrilia.livo.room.manager.more.bean.RoomInteractiveBean
import com.melrilia.livo.room.manager.pk.RoomPKResultManager
import com.melrilia.livo.room.manager.pk.RoomPKStartManager
import com.melrilia.livo.room.msgdispatch.OnDispatchListener
import com.melrilia.livo.room.utils.RoomUtils
import com.melrilia.livo.room.view.gradual.GradualLayout
import com.melrilia.livo.room.view.gradual.data.ChatInteractive
import com.melrilia.livo.room.view.gradual.data.ChatLuckyGift
import com.melrilia.livo.room.vm.SendGiftParams
import com.melrilia.livo.share.ShareDialog
import com.melrilia.livo.video.VideoCallActivity
import com.melrilia.livo.widget.WidgetActivityView
import java.util.Queue
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 房间页面管理类，把房间拆分成各自独立的业务类
 *
 * @param ctx 上下文
 */
class RoomView(ctx: Context) : BaseViewController(ctx) {


    /**
     * Starts from a string resource; showRoomTypeHint replaces it with the hint plus a leading
     * space and passes it to the keyboard dialog as its hint.
     */
    private var roomName: String = StringUtils.getStringRes(R.string.OE)

    /**
     * Taken when the controller is constructed; onDestroy reports the time since then, in
     * milliseconds, as the "party_last" analytics value.
     */
    private val createTime = System.currentTimeMillis()

    /**
     * The observer is registered only when the context is a FragmentActivity. On that activity's
     * destroy it clears the global room listener and removes itself. With any other context only
     * onDestroy clears the listener.
     */
    init {
        val lifecycle = (ctx as? FragmentActivity)?.lifecycle
        if (lifecycle != null) {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    unregisterGlobalListener()
                    lifecycle.removeObserver(this)
                }
            })
        }
    }

    /**
     * Like the other manager fields, this stays null until initViews and is set back to null in
     * onDestroy, so calls made outside that window are silently skipped.
     */
    private var headerManager: RoomHeaderManager? = null

    var streamerContainer: RelativeLayout? = null
    private var streamerManager: RoomStreamerManager? = null

    var lowStreamerContainer: RelativeLayout? = null
    private var lowStreamerManager: RoomLowStreamerManager? = null

    /**
     * Central lookup for seat state: many listeners below decide whether a user is seated by
     * checking findSeatViewByUid for a non-null result.
     */
    internal var seatManager: RoomSeatManager? = null
    private var backgroundImage: ImageView? = null
    var titleView: TextView? = null
    private var bottomManager: RoomBottomManager? = null
    private var emoticonManager: RoomEmoticonManager? = null
    private var moreManager: RoomMoreManager? = null
    private var manageManager: com.melrilia.livo.room.manager.RoomManageManager? = null
    private var tagsManager: RoomTagsManager? = null
    private var topicsManager: RoomTopicsManager? = null
    private var backgroundManager: RoomBackgroundManager? = null
    private var featureSettingsManager: RoomFeatureSettingsManager? = null
    private var externalJumpManager: RoomExternalJumpManager? = null
    private var discoManager: RoomDiscoManager? = null
    private var shareDialog: ShareDialog? = null

    private var messageManager: RoomMessageManager? = null

    /**
     * Created once in initViews and reused; several handlers show it under the tag
     * "RoomKeyboardDialog" after setting its mention target or text.
     */
    private var keyboardDialog: RoomKeyboardDialog? = null

    /**
     * Publicly readable but set only here: initViews sets it (possibly to a caller-supplied
     * instance), and onLiveEnd and onDestroy set it to null, after which every link call in the
     * listeners becomes a no-op.
     */
    var linkManager: RoomLinkManager? = null
        private set
    /**
     * Must be set by the owner. Room id, prid, roomInfo and fragment manager are all read through
     * it; when it is null, ids fall back to "" and dialogs that need a fragment manager are not
     * shown.
     */
    var viewCallback: RoomViewCallback? = null
    var gradualLayout: GradualLayout? = null
    var bottomContainer: ConstraintLayout? = null
    private var userProfileManager: RoomUserProfileManager? = null
    private var giftManager: RoomGiftManager? = null
    private var chatManager: RoomChatManager? = null

    private var effectManager: RoomEffectManager? = null
    private var musicManager: RoomMusicManager? = null
    private var raffleGiftManager: RoomRaffleGiftManager? = null
    private var pkStartManager: RoomPKStartManager? = null
    private var pkResultManager: RoomPKResultManager? = null
    private var syncPullManager: RoomSyncPullManager? = null
    private var activityManager: RoomActivityManager? = null
    private var activityView: WidgetActivityView? = null
    private var permissionManager: RoomPermissionManager? = null
    private var gameManager: RoomGameManager? = null
    private var redPacketManager: RoomRedPacketManager? = null
    private var luckyBagHotManager: RoomLuckyBagHotManager? = null
    private var smallGiftContainer: ProomSmallGiftContainerView? = null
    var gameContainer: FrameLayout? = null
    var luckyBagContainer: FrameLayout? = null
    private var bigGiftPlayManager: BigGiftPlayManager? = null
    var roomContainer: ConstraintLayout? = null
    /**
     * Handed to RoomStreamerManager.create in initViews; all of its handlers have empty bodies.
     */
    private val roomStreamerListener = object : RoomStreamerManager.RoomStreamerListener {
        fun onRequestAdmin() {
        }

        fun onRequestAnchor() {
        }

        fun onAnimationEnd(streamer: RoomStreamerInfo?) {
        }

    }
    /**
     * Preference flag for the room guide: showGuide writes true, and clearGuideShown writes false
     * whenever updateRoomInfo runs for a room that is not a PK room.
     */
    private val guideKey = "KEY_ROOM_GUIDE_1"


    companion object {
        const val TAG = "RoomView"
    }


    /**
     * Passed to RoomLowStreamerManager.create; clicks on a low-tier streamer entry trigger no
     * action.
     */
    private val roomLowStreamerListener = object : RoomLowStreamerManager.RoomStreamerListener {
        override fun onStreamerClicked(streamer: RoomSimpleStreamerInfo?) {
        }
    }

    /**
     * Routes bottom-bar actions to other managers. Each permission query falls back to false when
     * the permission manager is missing, and link status falls back to IDLE.
     */
    private val roomBottomListener = object : RoomBottomManager.RoomBottomListener {

        override fun isLikeGuideEnabled(): Boolean = permissionManager?.hasLinkInvite() ?: false

        // Passes -1 instead of a real seat index; forceSeat(-1) and assignLinkIn(uid, -1)
        // elsewhere in this class use the same value.
        override fun onGeneralClick() {
            linkManager?.requestSeat(-1)
        }

        override fun hasPermission(): Boolean = permissionManager?.hasLinkInviteAlias() ?: false

        override fun getFragmentManager(): FragmentManager? = viewCallback?.fragmentManager

        override fun onExpressionClick() {
            emoticonManager?.showDialog()
        }

        override fun onSendWord(wordItem: String) {
            keyboardDialog?.sendComment(wordItem)
        }

        override fun onStartComment() {
            // The keyboard is shown only when the callback can provide a fragment manager;
            // otherwise the tap is ignored.
            viewCallback?.fragmentManager?.let { keyboardDialog?.show(it, "RoomKeyboardDialog") }
        }

        override fun onOpenGift() {
            linkManager?.openSelfAudio()
        }

        override fun onAdminClick() {
            redPacketManager?.showSendRedPacketDialog()
        }

        override fun canShowPkGuide(): Boolean = permissionManager?.hasPk() ?: false

        override fun onMicSwitch(isOpen: Boolean) {
            linkManager?.setRemoteAudioEnabled(isOpen)
        }

        override fun onGiftClick() {
            giftManager?.showGiftDialog(context)
        }

        // Returns IDLE when there is no link manager, for example after onLiveEnd has nulled it.
        override fun getLinkStatus(): RoomLinkStatus = linkManager?.getLinkStatus() ?: RoomLinkStatus.IDLE

        override fun showWordsDialog(hint: String) {
            discoManager?.showWordsDialog(hint)
        }

        override fun showInviteDialog() {
            linkManager?.onLinkChanged()
        }

        override fun backToRoom() {
            linkManager?.startLink()
        }

        override fun showLikeDynamic() {
            linkManager?.resumeBgm()
        }

        override fun showLeaveMicConfirm() {
            linkManager?.exitLink()
        }

        // Looks up the seat held by the current uid; returns null when the user is not seated or
        // seats are not yet created.
        override fun getMyLinkInfo(): BizMsgLinkInfo.ContentsBean? = seatManager?.findSeatViewByUid(BizUtils.uid)?.getModel()

        override fun showRoomTypeHint(hint: String) {
            // The hint gets a leading space, so "Chat" is stored as " Chat"; the same string is
            // then set as the keyboard hint.
            roomName = " $hint"
            keyboardDialog?.setHint(roomName)
        }

        override fun showApplyList() {
            linkManager?.forceSeat(-1)
        }

        override fun cancelApply() {
            linkManager?.cancelLink()
        }

        override fun toggleBgMusic() {
            discoManager?.toggleBgMusic()
        }

        override fun onMoreClick() {
            moreManager?.showBottomMoreDialog()
        }

        override fun hideGift() {
            linkManager?.forceSeat(-1)
        }

        override fun isImmersive(): Boolean = permissionManager?.hasPk() ?: false

        override fun showMicRingDialog() {
            hideGuide()
        }

    }

    /**
     * Runs at the end of updateRoomInfo. If an earlier entry is still recorded, stopEnterTimer
     * first cancels its timer and removes the stored keys. It then stores the room id, the enter
     * time and an exit time 1000 ms ahead. A timer then overwrites the exit time every 10 s,
     * starting 10 s after entry: entering at t gives t+1s, then t+10s, t+20s, and so on. Any
     * exception is swallowed.
     */
    fun initEnterTime() {
        try {
            enterTime?.let {
                stopEnterTimer()
            }
            enterTime = System.currentTimeMillis()
            BizPreference.putString("room_curr_id", viewCallback?.roomId ?: "")
            BizPreference.putLong("room_enter_time", System.currentTimeMillis())
            BizPreference.putLong("room_exit_time", System.currentTimeMillis() + 1000)
            // Cancels any timer that survived without an enterTime, so two timers never write the
            // exit key at once.
            enterTimer?.cancel()
            // A new Timer thread is created on each call; the previous one was cancelled just
            // above.
            val timer = Timer()
            enterTimer = timer
            // 定时刷新退出时间
            enterTimerTask = timer.schedule(10000L, 10000L) {
                BizPreference.putLong("room_exit_time", System.currentTimeMillis())
            }
        } catch (e: Exception) {
        }

    }

    /**
     * Timer whose task keeps "room_exit_time" current while the user stays in the room;
     * stopEnterTimer cancels it.
     */
    private var enterTimer: Timer? = null
    private var enterTimerTask: TimerTask? = null
    /**
     * Null until the first initEnterTime; a non-null value tells initEnterTime to stop the
     * previous timer first.
     */
    private var enterTime: Long? = null


    private val activityListener = object : RoomActivityManager.ActivityListener {
    }

    /**
     * Drains queues that the message manager dispatches. Each handler polls at most count items.
     * Items of an unexpected type are still removed and then dropped. With count 3 and 5 queued
     * items, 3 are polled and 2 remain for the next dispatch.
     */
    private val onDispatchListener = object : OnDispatchListener<Queue<BaseChat>> {
        override fun onHighGift(list: Queue<BaseChat>?, count: Int) {
            // Logging happens only when BizUtils.isFeatureDisabled() returns true; handling below
            // runs either way.
            if (BizUtils.isFeatureDisabled()) {
                HLog.logInfo(TAG, "onDispatchListener:dispatchGift:list:" + list?.size + " count:" + count)
            }
            if (list != null && !list.isEmpty()) {
                var i = 0
                while (list.size > 0 && i < count) {
                    val msgInfo = list.poll()
                    i++
                    if (msgInfo is GiftMsgInfo) {
                        // Each gift message goes to both the gift manager, for playback, and the
                        // chat list.
                        giftManager?.onGiftMessage(msgInfo)
                        chatManager?.onGiftMsg(msgInfo)

                    }
                }
            }
        }

        override fun onJoin(list: Queue<BaseChat>?, count: Int) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.logInfo(TAG, "onDispatchListener:dispatchJoin:list:" + list?.size + " count:" + count)
            }
            if (list != null && !list.isEmpty()) {
                var i = 0
                while (list.size > 0 && i < count) {
                    val msgInfo = list.poll()
                    i++
                    if (msgInfo is RoomMemberJoinInfo) {
                        chatManager?.onMemberJoin(msgInfo)
                    }
                }
            }
        }

        override fun onPraise(list: Queue<BaseChat>?, count: Int) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.logInfo(TAG, "onDispatchListener:dispatchMessage:listsize:" + list?.size + " count:" + count)
            }
            if (list != null && !list.isEmpty()) {
                var i = 0
                while (list.size > 0 && i < count) {
                    val msgInfo = list.poll()
                    i++
                    if (msgInfo is RoomCommentMsgInfo) {
                        chatManager?.onCommentMsg(msgInfo)
                        // A comment that carries image content also shows that emoticon on the
                        // sender's seat, but only when the sender's userid is known.
                        if (!TextUtils.isEmpty(msgInfo.img_content)) {
                            val userid = msgInfo.userid
                            if (userid != null) {
                                seatManager?.setSeatEmoticon(userid, msgInfo.img_content ?: "")
                            }
                        }
                    }

                }
            }
        }

        // Only logs; this queue is not polled here, so its items stay in the queue.
        override fun onMessage(list: Queue<BaseChat>?, count: Int) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.logInfo(TAG, "onDispatchListener:dispatchMessage:list:" + list?.size + " count:" + count)
            }
        }

        override fun onRefreshUserLayout() {
            if (BizUtils.isFeatureDisabled()) {
                HLog.logInfo(TAG, "onDispatchListener:refreshUserLayout")
            }
        }
    }

    /**
     * Registered with GlobalDispatchManager in initViews and cleared in onDestroy and on activity
     * destroy, so only the most recently initialised room receives these global requests.
     */
    private val globalRoomDispatchListener = object : GlobalDispatchManager.RoomListener {
        override fun onApplyLink() {
            // Users with link-invite permission take a seat directly through forceSeat; everyone
            // else sends a seat request.
            if (permissionManager?.hasLinkInvite() == true) {
                linkManager?.forceSeat(-1)
            } else {
                linkManager?.requestSeat(-1)
            }
        }

        override fun onMiniCard(enter_way: String?, uid: String?) {
            // A null or empty uid is ignored; otherwise a profile is opened from a BizUserInfo
            // that carries only the uid. enter_way is not used.
            if (TextUtils.isEmpty(uid)) {
                return
            }
            val userInfo = BizUserInfo()
            userInfo.uid = uid
            userProfileManager?.showUserProfile(userInfo)
        }

        override fun onGiftPanel() {
            giftManager?.showGiftDialog(context)
        }
    }


    /**
     * Gives the profile manager its permission answers and seat actions; each permission answer is
     * false when the permission manager is missing.
     */
    private val userProfileListener = object : RoomUserProfileManager.UserProfileListener {
        override fun getContext(): Context? = this@RoomView.context
        override fun canLinkInvite(): Boolean = permissionManager?.canLinkInvite() ?: false
        override fun hasLinkInviteAlias(): Boolean = permissionManager?.hasLinkInviteAlias() ?: false
        override fun canSilence(): Boolean = permissionManager?.hasSilence() ?: false
        override fun hasAssignLinkIn(): Boolean = permissionManager?.hasAssignLinkIn() ?: false
        override fun canManageUser(): Boolean = permissionManager?.hasKick() ?: false

        override fun getUserLinkInfo(uid: String?): BizMsgLinkInfo.ContentsBean? {
            return seatManager?.findSeatViewByUid(uid)?.getModel()
        }

        override fun isRoomOwner(uid: String?): Boolean {
            return isOwner(uid)
        }

        // True only when the user holds a seat whose model has content and reports its mic as
        // enabled; unseated users give false.
        override fun isMicEnabled(uid: String?): Boolean {
            val model = seatManager?.findSeatViewByUid(uid)?.getModel()
            if (model != null) {
                if (model.content == null) {
                    return false
                }
                return model.isMicEnabled()
            }
            return false
        }

        override fun inviteToSpeak(uid: String?) {
            if (uid == null) {
                return
            }
            // The dialog offers the seats the seat manager reports as empty (an empty list if
            // none), and its callback asks the link manager to place the chosen user on the chosen
            // seat.
            val dialog = RoomInviteSpeakDialog()
            dialog.source = uid
            dialog.seats = seatManager?.getEmptySeatPositions() ?: emptyList()
            dialog.inviteCallback = { targetUid, seatPos -> linkManager?.assignLinkIn(targetUid, seatPos) }
            dialog.showDialogSafely(this@RoomView.fragmentManager, "RoomInviteSpeakDialog")
        }

        override fun setMicEnabled(uid: String?, open: Boolean) {
            val model = seatManager?.findSeatViewByUid(uid)?.getModel()
            if (model != null) {
                // Nothing happens unless the user holds a seat with a link_id; that id is what the
                // link manager acts on.
                val linkId = model.content?.link_id ?: return
                linkManager?.setLinkAudio(linkId, open)
            }
        }

        override fun kickFromSeat(uid: String?) {
            val model = seatManager?.findSeatViewByUid(uid)?.getModel()
            if (model != null) {
                // Same lookup as setMicEnabled: a user without a seat or link_id is not kicked.
                val linkId = model.content?.link_id ?: return
                linkManager?.kickFromLink(linkId)
            }
        }

        override fun hangUpMic() {
            linkManager?.resumeBgm()
        }

        override fun sayTo(userInfo: BizUserInfo?) {
            if (userInfo == null) {
                return
            }
            sayAtSome(userInfo)
        }

        // Null users are ignored; others are turned into a conversation and opened in the chat
        // dialog of the more manager.
        override fun startPrivateChat(userInfo: BizUserInfo?) {
            if (userInfo == null) {
                return
            }
            val conversation = RoomUtils.userToConversation(userInfo)
            moreManager?.showImChatDialog(conversation)
        }

        // Returns false for a null user or in a PK room. Otherwise it opens the gift dialog for
        // that user as a side effect and returns true.
        override fun canSendGift(userInfo: BizUserInfo?): Boolean {
            if (userInfo == null) {
                return false
            }
            if (isPkRoom()) {
                return false
            }
            giftManager?.showGiftDialogForUser(
                this@RoomView.context, userInfo
            )
            return true
        }

        override fun assignLinkIn(uid: String?) {
            linkManager?.assignLinkIn(uid, -1)
        }
    }
    /**
     * Gives the header its data and actions; getLiveId returns "" when no callback is set.
     */
    private val headerListener = object : RoomHeaderManager.RoomHeaderListener {
        override fun getLiveId(): String = viewCallback?.roomId ?: ""
        override fun isHost(): Boolean = permissionManager?.hasLinkInviteAlias() ?: false
        // Uses the users currently on seats as the audience list.
        override fun getAudienceList(): List<BizUserInfo>? = seatManager?.getSeatedUsers()

        override fun onBackgroundChanged(bgUrl: String) {
            setBackgroundUrl(bgUrl)
        }

        override fun onAudienceClicked(uid: String) {
            val userInfo = BizUserInfo()
            userInfo.uid = uid
            userProfileManager?.showUserProfile(userInfo)


        }

        // In a PK room with an active link the user must confirm, and exitRoom runs only on the
        // positive button. In every other case the room is exited at once.
        override fun exitRoom() {
            if (isPkRoom() && linkManager?.isLinkActive() == true) {
                TipDialogBuilder.create(context).setContent(StringUtils.getStringRes(R.string.Te))
                    .setListener(object : SimpleTipDialogListener() {
                        override fun onPositiveClick(dialog: Dialog) {
                            viewCallback?.exitRoom()
                        }
                    }).show()
                return
            }
            viewCallback?.exitRoom()
        }

        override fun onShareClick() {


            // The dialog and its listener are built only on the first click and then cached, so
            // later shares reuse the feed id, cover, first tag and title captured at that moment.
            if (shareDialog == null) {
                val roomInfo = viewCallback?.roomInfo?.feed
                val feedId = viewCallback?.roomId ?: ""
                val coverUrl = roomInfo?.pr_cover ?: ""
                // Only the first room tag is shared; a room with no tags shares "" for icon and
                // name.
                val firstTagIcon = roomInfo?.roomTags?.getOrNull(0)?.icon ?: ""
                val firstTagName = roomInfo?.roomTags?.getOrNull(0)?.name ?: ""
                roomInfo?.content
                val title = roomInfo?.pr_name ?: ""
                shareDialog = ShareDialog.newInstance()
                val shareTitle = StringUtils.getStringRes(R.string.Jh)
                // Uses R.string.KF when BizUtils.isFeatureDisabled() is true; otherwise takeIf
                // yields null and R.string.JF is used.
                val shareContent = StringUtils.getStringRes(
                    R.string.KF.takeIf { BizUtils.isFeatureDisabled() } ?: R.string.JF
                )
                shareDialog?.listener = RoomViewShareRoomListener(
                    shareTitle, this@RoomView, shareContent, feedId, coverUrl, firstTagIcon, firstTagName, title
                )
                shareDialog?.source = getLiveId()
            }
            // Showing needs a fragment manager; without one the cached dialog is kept but not
            // displayed.
            viewCallback?.fragmentManager?.let {
                shareDialog?.show(it, "RoomShareDialog")
            }
        }


        // Minimizing goes to onLeaveRoom rather than exitRoom.
        override fun onMinimizeClick() {
            viewCallback?.onLeaveRoom()
        }


    }


    /**
     * Handles taps inside the chat list; tapping a user starts an @-mention instead of opening the
     * profile.
     */
    private val chatListener = object : RoomChatManager.ChatListener {
        override fun onUserClick(userInfo: BizUserInfo?) {
            if (userInfo == null) {
                return
            }
            sayAtSome(userInfo)
        }

        override fun showUserProfile(userInfo: BizUserInfo?, enter_way: String) {
            userProfileManager?.showUserProfile(userInfo)
        }

        override fun onStreamerJoin(streamer: RoomStreamerInfo) {
            // Queues the streamer entry in the streamer manager, which plays it in turn.
            streamerManager?.enqueue(streamer)
        }

        // Hiding the chat exits the room through the callback.
        override fun onChatHidden() {
            viewCallback?.exitRoom()
        }

        override fun onLuckyGiftClick(msg: ChatLuckyGift) {
            // Opens the gift dialog on the tab named by the lucky-gift message.
            giftManager?.showGiftDialog(context, tabType = msg.tabType)
        }


    }
    /**
     * Passed nowhere in the code shown; its scroll and state callbacks have empty bodies.
     */
    private val mGradualCallback = object : GradualLayout.GradualCallbackListener {
        override fun onListViewScrolled(alpha: Float) {
        }

        override fun onListViewStateChanged(isAtTop: Boolean, isAtBottom: Boolean) {
        }


    }
    /**
     * Keyboard callbacks: sent text goes to the bottom bar's status text and to the disco
     * manager's dialog text, and dismissing the keyboard opens the emoticon dialog.
     */
    private val editInputListener = object : RoomKeyboardDialog.RoomEditInputListener {
        override fun onSend(text: String?) {
            bottomManager?.setStatusText(text)

            discoManager?.setDialogText(text)

        }

        override fun onDismiss() {

            emoticonManager?.showDialog()

        }

        override fun getRoomId(): String = viewCallback?.roomId ?: ""
    }
    /**
     * Emoticon callbacks share the room id and fragment manager from viewCallback.
     */
    private val roomEmoticonListener = object : RoomEmoticonManager.EmoticonListener {
        override fun getRoomId(): String = viewCallback?.roomId ?: ""

        // Returns false in a PK room. Otherwise it opens the gift dialog with the emoticon tab
        // selected and returns true.
        override fun canCloseDialog(): Boolean {
            if (isPkRoom()) {
                return false
            }
            giftManager?.showGiftDialog(context, isSelectEmoticon = true)
            return true
        }

        override fun getFragmentManager(): FragmentManager? = viewCallback?.fragmentManager
    }
    /**
     * Connects gift playback to the raffle, bottom and effect managers and gives the gift manager
     * seat lookups.
     */
    private val giftListener = object : RoomGiftManager.RoomGiftListener {
        override fun onFinish() {
            raffleGiftManager?.hideTray()

        }

        override fun onSendGift(giftSendData: SendGiftParams) {

            // A sent gift starts the big-gift combo display on the bottom bar.
            bottomManager?.showBigGiftCombo(giftSendData)


        }

        override fun onGiftDialogVisibilityChanged(isShow: Boolean, dialogContent: View?) {
            // The raffle manager shifts its seat layout while the gift dialog is visible, using
            // the dialog's content view.
            raffleGiftManager?.updateSeatOffset(isShow, dialogContent)
        }

        override fun onGiftEffectStart(giftInfo: GiftMsgInfo) {
            raffleGiftManager?.showComboGift(giftInfo)
        }

        override fun onGiftEffectEnd(giftInfo: GiftMsgInfo) {
            raffleGiftManager?.handleComboGift(giftInfo)
        }

        override fun onAnchorSelected(bizGiftPlayerInfo: BizGiftPlayerInfo?) {
            // A null player is ignored; otherwise the profile opens from the gift player info.
            if (bizGiftPlayerInfo == null) {
                return
            }
            userProfileManager?.showGiftPlayerProfile(bizGiftPlayerInfo)
        }

        override fun getVideoCover(receiverId: String?): IProomVideoCover? {
            // The seat view found for the receiver serves as the video cover; a receiver without a
            // seat gets null.
            return seatManager?.findSeatViewByUid(receiverId)
        }

        override fun getRoomUsers(): List<BizUserInfo>? {
            return seatManager?.getSeatedUsers()


        }

        override fun getContext(): Context? = this@RoomView.context

        override fun getSmallGiftContainer(): IProomSmallGiftContainer? {
            return smallGiftContainer

        }

        override fun isUserOnSeat(uid: String?): Boolean {

            return isOnSeat(uid)
        }

        override fun onGiftPlayed(giftInfo: GiftMsgInfo?) {
            if (giftInfo == null) {
                return
            }
            // Played gifts are queued in the effect manager; a null gift is ignored.
            effectManager?.enqueueGiftMsg(giftInfo)

        }


    }
    /**
     * Handles room messages from the message manager and routes each type to the manager that
     * shows it.
     */
    private val messageListener = object : RoomMessageManager.MessageListener {
        override fun onLinkMessage(msgInfo: BizMsgGroupInfo<BizMsgLinkInfo>?) {
            // Without a payload the message is logged and dropped.
            if (msgInfo?.extendsX == null) {
                HLog.logInfo(TAG, "onLinkMicMessage  handleLinkMick return for msgLinkInfo?.extendsX == null")
                return
            }

            // The liveid in the payload must equal the current roomId, so link messages for
            // another room never change these seats.
            if (!TextUtils.equals(msgInfo.extendsX.liveid, viewCallback?.roomId)) {
                Zlog.info(TAG, "onLinkMicMessage  handleLinkMick return for error liveId")
                return
            }
            handleLinkMic(msgInfo.extendsX)
        }

        override fun onJoined() {
            chatManager?.joinRoom()

        }

        override fun onSilence(msgInfo: BizMsgGroupInfo<RoomSilenceInfo>?) {
            // Null payloads are ignored. A toast appears only when the silenced user is the
            // current user, while the chat gets the notice in every case.
            val info = msgInfo?.extendsX ?: return
            if (TextUtils.equals(info.userid, BizUtils.uid)) {
                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.iE))
            }
            chatManager?.onSilenceMsg(info)
        }

        override fun onKick(msgInfo: BizMsgGroupInfo<RoomKickInfo>?) {
            val info = msgInfo?.extendsX ?: return

            // When the current user is kicked, they see a toast, leave at once and the floating
            // hold view is destroyed; no chat line is added. Other kicks only add a chat line.
            if (TextUtils.equals(info.userid, BizUtils.uid)) {
                ToastUtils.showToastByText(StringUtils.getStringRes(R.string.NC))
                viewCallback?.exitRoomImme()
                RoomFloatManager.getInstance().destroyHoldView(true)
                return
            }
            chatManager?.onKickMsg(info)

        }

        override fun onStreamerTip(streamerInfo: RoomSimpleStreamerInfo) {
            lowStreamerManager?.addStreamer(streamerInfo)

        }

        override fun onEventNoPayload() {
            // An event without payload is treated as a disconnect and opens the blocking
            // disconnect dialog.
            showRoomDisconnectError()
        }

        override fun onOffline(msgInfo: BizMsgGroupInfo<RoomOfflinedInfo>?) {
            // Going offline always shows a toast, exits immediately and destroys the floating hold
            // view; the message content is not read.
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.MD))
            viewCallback?.exitRoomImme()
            RoomFloatManager.getInstance().destroyHoldView(true)

        }

        override fun onMemberJoin(memberJoinInfo: RoomMemberJoinInfo?) {
            effectManager?.enqueueRoomEntry(memberJoinInfo)

        }

        override fun onRawText(text: String?) {
            discoManager?.sendMessageChannelData(text)

        }

        override fun onWidget(msgInfo: BizMsgGroupInfo<WidgetInfo>?) {
            val widgetInfo = msgInfo?.extendsX ?: return
            // Only widgets whose position is "room" are handled here.
            if (widgetInfo.position != "room") {
                return
            }


            // A widget is kept only when it passes every platform, version, uid and prid check; a
            // null data list stops the handler. The kept widgets are copied into an ArrayList for
            // the activity manager.
            val filteredList = widgetInfo.data
                ?.filter { widget -> widget.isPlatformValid() && widget.isVersionValid() && widget.isInWhiteUids() && !widget.isInBlackUids() && widget.isInWhitePrids(viewCallback?.prid) && !widget.isInBlackPrids(viewCallback?.prid) }
                ?.toCollection(ArrayList())
                ?: return

            activityManager?.showItems(filteredList)


        }

        override fun onLuckyGift(extendsX: ChatLuckyGift?) {
            if (extendsX == null) {
                return
            }
            chatManager?.addLuckyGiftMessage(extendsX)
        }

        override fun onGiftCount(msg: BizMsgGroupInfo<RoomGiftCountChangeMsgInfo>?) {
            // Seat gift counters update from the change message; a missing payload is ignored.
            val info = msg?.extendsX ?: return
            seatManager?.updateGiftCountChange(info)
        }
    }

    /**
     * Gives the link manager its room context and reports link events to the seat, bottom, music
     * and sync-pull managers.
     */
    private val linkListener = object : RoomLinkManager.LinkListener {
        override fun onSeatSpeakChanged(speak: Boolean, seatPosition: Int) {
            seatManager?.setSpeakingBySeat(speak, seatPosition)
        }

        // True only when the room's prMode passes RoomUtils.isPrModeSixOrSeven and the current
        // user can link-invite.
        override val isMicEnabled: Boolean get() {
            val canLinkInvite = permissionManager?.canLinkInvite() ?: false
            return RoomUtils.isPrModeSixOrSeven(viewCallback?.roomInfo?.feed?.prMode) && canLinkInvite
        }

        override fun canUserLink(uid: String?): Boolean {
            // Only the room owner, matched by owner_uid, may link.
            return isOwner(uid)
        }

        override fun onLinkStatusChanged() {
            bottomManager?.refreshLinkStatus()
        }

        override val isInRoom: Boolean get() {
            // Mirrors the message manager's joined state; false when there is no message manager.
            return messageManager?.isJoined() ?: false
        }

        override fun onUserSpeakChanged(speak: Boolean, uid: String?) {
            seatManager?.setSpeakingByUid(speak, uid)
        }

        override fun onJumpRequested(jumpData: JumpData?) {
            // Shows a confirm dialog; RoomViewGotoPortraitSetListener receives the jump data and
            // this view and handles the user's choice.
            ConfirmDialogBuilder.create(this@RoomView.context).setContent(StringUtils.getStringRes(R.string.ix))
                .setSureText(StringUtils.getStringRes(R.string.jx))
                .setListener(RoomViewGotoPortraitSetListener(jumpData, this@RoomView)).show()
        }

        override val context: Context?
            get() = this@RoomView.context

        override val canStartLink: Boolean? get() {
            // Returns the ear-monitoring setting of the feature settings manager, or null when
            // that manager is missing.
            return featureSettingsManager?.isEarMonitoringEnabled()
        }

        override fun onLinkStopped() {
            // Clearing the music manager's link info with null marks that the user holds no seat.
            musicManager?.onLinkInfoChanged(null)
        }

        override fun onLinkCancelled() {
            bottomManager?.setDefaultLinkStatus()
        }

        override fun onLinkApplied() {
            // Applying for a link clears the sync-pull state.
            syncPullManager?.clearState()
        }

        override fun onPositionChanged(position: Long) {
            musicManager?.onPositionChanged(position)
        }

        override fun onLinkListUpdated(linkListBeans: List<BizLinkListBean>) {
            // The bottom bar shows the admin link count from the updated link list.
            bottomManager?.updateAdminLinkCount(linkListBeans)
        }
    }

    /**
     * Handles pulled room state; each payload goes to the manager that displays it.
     */
    private val syncPullListener = object : RoomSyncPullManager.SyncPullListener {
        override fun onNumUpdate(num: String) {
            bottomManager?.updateLinkCount(num)
        }

        override fun onLiveEnd() {
            // The link manager is destroyed and nulled before the close dialog, so later link
            // calls from any listener do nothing.
            linkManager?.onDestroy()
            linkManager = null
            refreshLayout()
        }

        override fun onRedPacket(roomRedPacketInfo: RoomRedPacketInfo?) {
            redPacketManager?.addRedPacket(roomRedPacketInfo)
            // The chat line uses the localized public-screen text, or "" when none is present; the
            // packet itself goes to the red packet manager first.
            val content = roomRedPacketInfo?.publicScreenMessage?.languages?.getLocalizedValue() ?: ""
            val icon = roomRedPacketInfo?.icon ?: ""
            chatManager?.addRedBagMessage(content, icon)
        }

        override fun onLuckyMultiple(info: RoomLuckyMultipleInfo?) {
            if (info == null) {
                return
            }
            // Lucky multiples are queued in the effect manager; null is ignored.
            effectManager?.enqueueLuckyMultiple(info)
        }

        override fun onLinkInfo(linkInfo: BizMsgLinkInfo?) {
            handleLinkMic(linkInfo)
        }

        override fun onGiftNotice(giftInfo: RoomGIftNoticeInfo?) {
            // A notice is queued only when both the raffle manager and the notice exist.
            val manager = raffleGiftManager
            if (manager != null) {
                if (giftInfo == null) {
                    return
                }
                manager.enqueueRaffleGift(giftInfo)
            }
        }

        override fun onHotInfo(roomHotInfo: RoomHotInfo?) {
            luckyBagHotManager?.updateHotInfo(roomHotInfo)
        }

        override fun onInteractiveMessage(interactiveInfo: RoomInteractiveMessageData?) {
            if (interactiveInfo == null) {
                return
            }
            // Interactive actions are applied to seats; null is ignored.
            seatManager?.handleInteractiveAction(interactiveInfo)
        }

        override fun onLikeAnimation(info: RoomLikeAnimationNotify?) {
            if (info == null) {
                return
            }
            // Plays the like animation for the liker's uid ("" when missing) and adds a join-style
            // chat line. That line carries a single "en" language entry taken from a string
            // resource.
            bottomManager?.playLikeAnimation(info.data?.uid ?: "")
            val joinInfo = RoomMemberJoinInfo()
            joinInfo.userid = info.data?.uid
            joinInfo.nickname = info.data?.nickname
            joinInfo.languages = hashMapOf("en" to StringUtils.getStringRes(R.string.wE))
            chatManager?.onMemberJoin(joinInfo)
        }

        override fun onPkProgress(info: RoomPKProgressBean?) {
            if (info == null) {
                return
            }
            seatManager?.updatePKProgress(info)
        }

        override fun onRoomNotice(roomNotice: RoomNoticeInfo?) {
            // The header notice takes the notice content, which may be null.
            headerManager?.updateNotice(roomNotice?.content)
        }

        override fun onPRoomInfo(pRoom: RoomPRoomInfo?) {
            if (pRoom == null) {
                return
            }
            // Sets the link manager's mic mode from the pulled room info, then refreshes the
            // bottom bar to match.
            linkManager?.setMicMode(pRoom.mic_mode)
            bottomManager?.refreshViews()
        }

        override fun onRefresh() {
            // A refresh dismisses any PK result that is showing.
            pkResultManager?.dismissResult()
        }

        override fun onAudienceResult(onlineInfo: RoomAudienceResultInfo?) {
            // The audience total defaults to 0 when missing.
            headerManager?.updateAudience(onlineInfo?.list, onlineInfo?.total ?: 0)
        }

        override fun onGiftCount(info: RoomGiftCount?) {
            if (info == null) {
                return
            }
            seatManager?.updateGiftCounts(info)
            // Seats always take the counts; the header total updates only when giftCount is
            // present.
            info.giftCount?.let {
                headerManager?.updateGiftCount(it.toInt())
            }
        }

        override fun onLuckyBag(isRank: Boolean, roomLuckyBagInfo: RoomLuckyBagInfo?) {
            // The bag is added to the hot manager first. A chat line follows only when both a
            // context and a chat manager exist.
            luckyBagHotManager?.addLuckyBag(roomLuckyBagInfo)
            val ctx = this@RoomView.context
            if (ctx != null) {
                val chat = chatManager
                if (chat != null) {
                    // With isRank true the ranking string is filled with triggerByRanking; with
                    // false, takeIf gives null and R.string.Ym is used instead.
                    val content = StringUtils.getStringRes(R.string.V6, roomLuckyBagInfo?.triggerByRanking)
                        .takeIf { isRank } ?: ctx.getString(R.string.Ym)
                    chat.addHotMessage(
                        content,
                        roomLuckyBagInfo?.topContributeUsers,
                        isRank,
                        roomLuckyBagInfo?.triggerByRanking
                    )
                }
            }
        }

        override fun onGiftMsg(info: GiftMsgInfo?) {
            if (info == null) {
                return
            }
            // Adds the gift to chat through the non-repeating entry point; null is ignored.
            chatManager?.onGiftMsgNoRepeat(info)
        }

        override fun onPkResult(info: RoomPKProgressBean?) {
            if (info == null) {
                return
            }
            // Shows the result and reloads permissions; a chat summary follows only when the
            // result carries an end message.
            pkResultManager?.displayPKResult(info)
            permissionManager?.reloadPermissions()
            val endMsg = info.endPublicScreenMsg
            if (endMsg != null) {
                val content = endMsg.message?.languages?.getLocalizedValue() ?: ""
                val users = endMsg.winCampReceiveTopUsers?.map { rankingUser ->
                    val prizeUser = RoomRedPacketPrizeUser()
                    val detail = RoomRedPacketDetailUserInfo()
                    // The uid string is parsed to an Int; a missing or non-numeric uid such as
                    // "12ab" becomes 0.
                    detail.uid = (rankingUser.uid ?: "").toIntOrNull() ?: 0
                    detail.age = rankingUser.age
                    detail.gender = rankingUser.gender
                    detail.avatar = rankingUser.avatar ?: ""
                    detail.nicknameLang = rankingUser.nicknameLang
                    detail.nickname = rankingUser.nickname
                    prizeUser.user = detail
                    prizeUser
                } ?: emptyList()
                // The summary is posted as a non-ranking hot message with the PK icon and the
                // winning camp's top users, or an empty list.
                chatManager?.addHotMessage(content, users, false, null, R.drawable.icon_room_pk_start_pk_icon)
            }
        }

        override fun onPkStart(info: RoomPKStartBean?) {
            if (info == null) {
                return
            }
            // Needs the seat container; without it the PK start is ignored.
            val seatContent = findViewById<FrameLayout>(R.id.vI) ?: return
            // Posted so that measuring happens after layout. The bottom is the container's screen
            // y plus its height, so a top at 300 px and a height of 600 px give 900 px.
            seatContent.post {
                val location = IntArray(2)
                seatContent.getLocationOnScreen(location)
                val bottom = location[1] + seatContent.height
                // Missing end or start times default to the current time.
                pkStartManager?.showStartView(
                    bottom,
                    info.startToast?.languages?.getLocalizedValue(),
                    info.endTime ?: System.currentTimeMillis(),
                    info.startTime ?: System.currentTimeMillis()
                )
                // After the start view is shown, seats switch to mode "4" with an empty seat list.
                seatManager?.applySeats("4", ArrayList(), true, "", false, false)
            }
        }

        override fun onLevelUpgrade(info: RoomLevelUpgradeInfo?) {
            val manager = headerManager
            // The upgrade is shown only when both the header manager and the info exist.
            if (manager != null) {
                if (info == null) {
                    return
                }
                manager.onRoomLevelUpgrade(info)
            }
        }

        override fun onPRoomUpdate(pRoom: RoomPRoomInfo?) {
            if (pRoom == null) {
                return
            }
            // Only a non-null background replaces the current one; header fields are refreshed
            // from the update, with the gift count defaulting to 0.
            pRoom.background?.let { setBackgroundUrl(it) }
            headerManager?.updateTitle(pRoom.prname)
            headerManager?.updateRoomTags(pRoom.roomTags)
            headerManager?.updateGiftCount(pRoom.giftCount ?: 0)
            headerManager?.updateNotice(pRoom.content)
            headerManager?.updateCover(pRoom.cover)
            headerManager?.updateHeatRanking(
                pRoom.showSendGiftHeatRanking,
                pRoom.onSendGiftHeatRanking,
                pRoom.sendGiftHeatRanking
            )
            topicsManager?.setTopicIds(pRoom.topic_ids)
            // These writes change the shared roomInfo.feed in place, so later readers such as
            // showLinkSetting and the boss-seat check see the new mode and seat counts.
            pRoom.mode?.let { mode ->
                viewCallback?.roomInfo?.feed?.mode = mode
            }
            pRoom.seatNum?.let { seatNum ->
                viewCallback?.roomInfo?.feed?.seatNum = seatNum.toInt()
            }
            pRoom.bossSeatAmount?.let { amount ->
                viewCallback?.roomInfo?.feed?.bossSeatAmount = amount.toInt()
            }
            // The password is updated last, asynchronously; see updatePassword.
            updatePassword(pRoom.password)
        }

        override fun onStopped() {
            // Stopping clears or reloads the chat with true passed in.
            chatManager?.clearOrReload(true)
        }

        override fun onRedBagReceived(receiveInfo: RoomRedBagReceiveInfo?) {
            val content = receiveInfo?.publicScreenMessage?.languages?.getLocalizedValue() ?: ""
            val icon = receiveInfo?.icon ?: ""
            // Received red bags are added to chat with their own color resource, unlike new red
            // packets.
            chatManager?.addRedBagMessage(content, icon, R.color.hb)
        }

        override fun onGroupData(groupData: BizGroupInfo?) {
            headerManager?.setGroupInfo(groupData, true)
        }

        override fun onKicked() {
            // Being kicked reloads permissions only; leaving the room is handled by
            // messageListener.onKick.
            permissionManager?.reloadPermissions()
        }
    }


    private val roomTagsListener = object : RoomTagsManager.TagsListener {
        // Tag ids are joined with commas and null ids become "", so ids "a", null, "c" give
        // "a,,c".
        override fun getTagIds(): String? = viewCallback?.roomInfo?.feed?.roomTags?.joinToString(",") { it.id ?: "" }
    }
    private val roomBackgroundListener = object : RoomBackgroundManager.BackgroundListener {
        // Reads the background url stored in the feed, which setBackgroundUrl overwrites on every
        // change.
        override fun getBackgroundUrl(): String? = viewCallback?.roomInfo?.feed?.pr_bg_img
    }
    /**
     * Connects the disco panel to the bottom bar, the keyboard and the emoticon dialog.
     */
    private val roomDiscoListener = object : RoomDiscoManager.RoomDiscoListener {


        override fun onBgMusicChanged(isBgMusicOn: Boolean) {
            bottomManager?.setOpened(isBgMusicOn)

        }

        override fun onWorldModeChanged(isWorld: Boolean) {
            bottomManager?.setInWorldVisibility(isWorld)
            // World mode shows the bottom container; leaving it removes the container from layout
            // with GONE.
            bottomContainer?.visibility = if (isWorld) View.VISIBLE else View.GONE


        }

        override fun adjustHeight(height: Int) {

        }

        override fun onWordsDialogDismissed() {

        }

        // Sending from the words panel opens the keyboard dialog, when a fragment manager is
        // available.
        override fun onWordsSend() {
            viewCallback?.fragmentManager?.let {
                keyboardDialog?.show(it, "RoomKeyboardDialog")
            }

        }

        override fun showEmoticonDialog() {

            emoticonManager?.showDialog()

        }

        override fun onWordSelected(text: String) {
            keyboardDialog?.sendComment(text)

        }

        override fun getWordsText(): String? = viewCallback?.roomId

        override fun getPrId(): String? = viewCallback?.prid

        override fun getFragmentManager(): FragmentManager? = viewCallback?.fragmentManager
    }

    private val roomFeatureSettingsListener = object : RoomFeatureSettingsManager.SettingsListener {
        override fun onEarMonitoringChanged(earMonitoringOpen: Boolean) {
            // Ear-monitoring changes go straight to the link manager.
            linkManager?.setEarMonitor(earMonitoringOpen)

        }

    }
    private val roomManageListener = object : com.melrilia.livo.room.manager.RoomManageManager.ManageListener {
        override val fragmentManager: FragmentManager?
            get() = viewCallback?.fragmentManager

    }
    private val topicListener = object : RoomTopicsManager.TopicListener {
        override fun onTopicChanged() {
            // Changing topics clears the sync-pull state.
            syncPullManager?.clearState()
        }

    }

    /**
     * Handles actions from the "more" panel by forwarding them to the matching managers.
     */
    private val roomMoreListener = object : RoomMoreManager.RoomMoreListener {
        override fun getRoomId(): String? = viewCallback?.roomId

        override fun onPrivateChat(targetId: String, liveId: String) {
            // Forwards the target and live ids to the disco manager's invite.
            discoManager?.inviteDance(targetId, liveId)
        }

        override fun getFragmentManager(): FragmentManager? = viewCallback?.fragmentManager

        override fun getMicUsers(): List<BizUserInfo>? = seatManager?.getSeatedUsers()

        // Reports ownership from the canLinkInvite permission rather than from owner_uid.
        override fun isOwner(): Boolean {
            return permissionManager?.canLinkInvite() == true
        }

        override fun onRedPacket() {
            redPacketManager?.showSendRedPacketDialog()
        }

        override fun isPkAvailable(): Boolean {
            return permissionManager?.hasPk() ?: false
        }

        override fun setVoiceEnabled(open: Boolean) {
            linkManager?.setRemoteAudioEnabled(open)

        }

        override fun onMicSetting() {
            showLinkSetting()
        }

        override fun onManage() {
            manageManager?.show()
        }

        override fun onAnnouncement() {
            tagsManager?.showDialog()
        }

        override fun setGiftEffect(isCheck: Boolean) {
            // Turning gift effects off clears queued effects and stops gift playback; turning them
            // on does nothing here.
            if (!isCheck) {
                effectManager?.clearPlayContent()
                giftManager?.stopPlayback()
            }
        }

        override fun getUserInfo(uid: String): BizUserInfo? {
            return seatManager?.findSeatViewByUid(uid)?.getUserInfo()
        }

        override fun showHints(show: Boolean) {
            bottomManager?.setPkGuideVisible(show)
        }

        override fun onSeatSetting() {
            topicsManager?.showDialog()
        }

        override fun onRoomBgSetting() {
            backgroundManager?.showDialog()

        }

        override fun getRoomTitle(): String? {
            return headerManager?.roomTitle

        }

        override fun setMusicEffect(isCheck: Boolean) {
            seatManager?.requestMicList()
        }

        override fun setBeautyEffect(isCheck: Boolean) {
            // Turning this off pauses the effect queue; turning it on does nothing here.
            if (!isCheck) {
                effectManager?.pauseEffectQueue()
            }
        }

        override fun onInvite() {
            featureSettingsManager?.showDialog()

        }

        override fun onClearScreen() {
            chatManager?.clearOrReload()
        }

        override fun getIntro(): String? {
            return headerManager?.notice
        }

        override val isInteractiveEnabled: Boolean
            get() = seatManager?.findSeatViewByUid(BizUtils.getUid()) != null

        override fun onPlayMusic() {
            musicManager?.showRoomPlayer()

        }



    }
    /**
     * The lucky-bag manager asks for owner info by the feed's owner_uid, or "" when unknown.
     */
    private val roomLuckyBagHotListener = object : RoomLuckyBagHotManager.RoomLuckyBagHotListener {
        override fun requestOwnerInfo() {
            headerManager?.requestUserInfo(viewCallback?.roomInfo?.feed?.owner_uid ?: "")

        }

         override fun getRoomId(): String? {
            return viewCallback?.roomId
        }

        override fun isFollowedOrOwner(): Boolean = headerManager?.isFollowedOrOwner() ?: false

        override fun isRoomVoiceOn(): Boolean? = bottomManager?.isRoomVoiceOn()

    }
    private val roomRedPacketListener = object : RoomRedPacketManager.RoomRedPacketListener {
        override fun requestOwnerInfo() {
            headerManager?.requestUserInfo(viewCallback?.roomInfo?.feed?.owner_uid ?: "")

        }

        override fun onUserSelected(uid: String, nickName: String) {
            // A blank uid or nickname is ignored.
            if (uid.isBlank() || nickName.isBlank()) return
            val list = listOf(
                StringUtils.getStringRes(R.string.Fl, "@$nickName"),
                StringUtils.getStringRes(R.string.Gl, "@$nickName"),
                StringUtils.getStringRes(R.string.Hl, "@$nickName")
            )
            keyboardDialog?.atUserId = uid
            // Random.nextInt(0, 3) returns 0, 1 or 2, which matches the three templates, so one of
            // them is picked at random as the mention text.
            keyboardDialog?.setAtUserName(list[Random.nextInt(0, 3)])
            viewCallback?.fragmentManager?.let {
                keyboardDialog?.show(it, "RoomKeyboardDialog")

            }

        }

        override fun getRoomId(): String? {
            return viewCallback?.roomId

        }

        override fun isFollowedOrOwner(): Boolean = headerManager?.isFollowedOrOwner() ?: false

    }
    private val roomLuckyGiftListener = object : RoomLuckyGiftPlayManager.RoomLuckyGiftListener {
        override fun isRoomVoiceOn(): Boolean? {
            return bottomManager?.isRoomVoiceOn()
        }


    }
    private val roomGameListener = object : RoomGameManager.RoomGameListener {
        override fun getLocationId(): String? = viewCallback?.roomId

    }

    /**
     * Handles seat events from the seat manager: seat taps, selection for gifting and link
     * changes.
     */
    private val linkSeatListener = object : LinkSeatListener {

        override fun getLinkOwnerUid(): String? = viewCallback?.roomId

        override fun isGameReady(): Boolean {
            return RoomUtils.isPrModeSixOrSeven(viewCallback?.roomInfo?.feed?.prMode)
        }

        override fun onInteractiveAction(bean: RoomInteractiveBean) {
            // Each interactive action becomes a chat message, but only when the chat manager
            // exists.
            chatManager?.let {
                val chatInteractive = ChatInteractive()
                chatInteractive.interactiveBean = bean
                it.addInteractiveMessage(chatInteractive)
            }
        }

        override fun onLinkInfoChange(contentsBean: BizMsgLinkInfo?) {
            // Link info reported by the seats goes through the same handleLinkMic path as link
            // messages.
            handleLinkMic(contentsBean)
        }

        override fun onGameUserJoin(userInfo: SudGameUserDataInfo?) {

        }

        override fun onGameUserUpdate(userInfo: SudGameUserDataInfo?) {

        }

        override fun onGameUserLeave(userInfo: SudGameUserDataInfo?) {

        }

        override fun onUserSeatChange(userInfo: BizUserInfo?, seatPos: Int) {
            // A null user means an empty seat was tapped. The checks run in order: link-invite
            // permission with a fragment manager opens the seat management dialog; a user already
            // seated gets a toast; a boss seat that interceptBossSeat rejects stops here; then
            // forceSeat or requestSeat is used, depending on link-invite permission.
            if (userInfo == null) {
                val canLinkInvite = permissionManager?.canLinkInvite() ?: false
                val fragmentManager = viewCallback?.fragmentManager
                //管理员显示麦位管理
                if (canLinkInvite && fragmentManager != null) {
                    Zlog.info("Room", "管理员显示麦位管理")
                    showMicManagerDialog(fragmentManager, seatPos)
                    return
                }
                if (isOnSeat(BizUtils.uid)) {
                    Zlog.info("Room", "已经在麦上提示")
                    ToastUtils.showToastByText(StringUtils.getStringRes(R.string.kr))
                    return

                }
                // unlockRoomBossSeat defaults to 0 when the room config lacks it.
                if (RoomSeatManager.interceptBossSeat(seatPos, viewCallback?.roomInfo?.config?.unlockRoomBossSeat ?: 0)) {
                    return

                }
                if (permissionManager?.hasLinkInvite() == true) {
                    Zlog.info("Room", "管理员请求上麦")
                    linkManager?.forceSeat(seatPos)
                } else {
                    Zlog.info("Room", "普通用户申请上麦")
                    linkManager?.requestSeat(seatPos)
                }

            } else {
                Zlog.info("Room", "显示用户信息弹窗")
                // A tapped occupied seat opens that user's profile.
                userProfileManager?.showUserProfile(userInfo)
            }
        }

        override fun onSelectListChange(selectList: List<String>) {
            // Opens the gift dialog with the selected seat users pre-selected.
            giftManager?.showGiftDialogWithSelectUser(context, selectList)
        }

        // Prefers the user's own link id and uses the room's link id only when the own id is null
        // or empty.
        override fun getLinkId(): String? = if (TextUtils.isEmpty(linkManager?.getSelfLinkId()))
                linkManager?.getLinkId() else
                linkManager?.getSelfLinkId()

        override fun onSeatsRefresh() {
        }

        override fun isSpeakAllowed(): Boolean {
            return permissionManager?.hasLinkInvite() ?: false
        }

        override fun onUserSeatClick(uid: String) {
            val userInfo = BizUserInfo()
            userInfo.uid = uid
            userProfileManager?.showUserProfile(userInfo)
        }

        override fun isRoomOwner(uid: String?): Boolean {
            return isOwner(uid)
        }


        override fun onLinkEnd() {
            // When a link ends, the raffle seat layout and the gift dialog are reset.
            raffleGiftManager?.resetSeat()
            giftManager?.resetGiftDialog()

        }


    }

    private val roomEffectListener = object : RoomEffectManager.RoomEffectListener {
        // Effects are placed below the seat container: its height is the top margin, or null when
        // the container is not found.
        override fun getTopMargin(): Int? = findViewById<View>(R.id.vI)?.height

        override fun isRoomVoiceOn(): Boolean? = bottomManager?.isRoomVoiceOn()


    }

    /**
     * Connects music playback to the link manager's BGM calls; numeric answers are 0 without a
     * link manager.
     */
    private val roomMusicListener = object : RoomMusicManager.RoomMusicListener {
        override fun isPlaying(): Boolean = permissionManager?.hasLinkInviteAlias() ?: false

        override fun isOnMic(userId: String?): Boolean {
            return seatManager?.findSeatViewByUid(userId) != null
        }

        // Reports the BGM playback position, while getCurrentPosition below reports the BGM
        // duration.
        override fun notifyPosition(): Int {
            return linkManager?.getBgmPosition() ?: 0
        }

        override fun getCurrentPosition(): Int {
            return linkManager?.getBgmDuration() ?: 0
        }

        override fun pausePlayback() {
            linkManager?.pauseBgm()

        }

        override fun resumePlayback() {
            // Resuming refreshes the link manager's RTC listener; it does not call a resume
            // method.
            linkManager?.refreshRtcListener()

        }

        override fun playFile(
            filePath: String,
            loopback: Boolean,
            cycle: Int,
            startPos: Int
        ) {
            linkManager?.playBgm(filePath, loopback, cycle, startPos)

        }

        override fun setVolume(volume: Int) {
            linkManager?.setBgmVolume(volume)
        }

        override fun getVolume(): Int {
            return linkManager?.getBgmPlayoutVolume() ?: 0
        }


    }

    private val roomPKStartListener = object : RoomPKStartManager.PKStartListener {
        override fun onPkStarted(startTime: Long, pkEndTime: Long) {
            // A started PK switches the seats into PK mode with the given start and end times.
            seatManager?.startPKMode(startTime, pkEndTime)
        }

    }

    private var roomPKResultListener = object : RoomPKResultManager.PKResultListener {
        override fun onResultClosed() {
            // Closing the result window requests the mic list again.
            seatManager?.requestMicList()
        }

        override fun isPkInitiator(): Boolean = permissionManager?.hasLinkInvite() ?: false

        override fun onRankingUserClick(uid: String) {
            val userInfo = BizUserInfo()
            userInfo.uid = uid
            userProfileManager?.showUserProfile(userInfo)

        }

    }
    private val permissionListener = object : RoomPermissionManager.PermissionListener {
        override fun onPermissionsUpdated() {
            // Updated permissions refresh the bottom bar's mic status, sync the link mic mode and
            // tell the music manager.
            bottomManager?.setOnMicStatus()
            linkManager?.syncMicMode()
            musicManager?.onPermissionGranted()

        }

    }


    /**
     * 修改上下文环境
     *
     * @param ctx 上下文
     */
    fun attachContext(ctx: Context?) {
        // Moves this controller and its managers to a new Context, then walks the view tree so
        // that views built with the old context take the new one.
        attachContextToChildren(ctx)
    }

    private fun attachContextToChildren(ctx: Context?) {
        // Must come first: replaceViewContext compares each view against this controller's
        // context, so the new value has to be set before reattachContext runs.
        setContext(ctx)

        syncPullManager?.setContext(ctx)
        linkManager?.setContext(ctx)
        // The link manager receives both setContext and rebindContext.
        linkManager?.rebindContext(ctx)
        seatManager?.setContext(ctx)
        messageManager?.setContext(ctx)
        userProfileManager?.setContext(ctx)
        giftManager?.setContext(ctx)
        chatManager?.setContext(ctx)

        activityManager?.setContext(ctx)


        permissionManager?.setContext(ctx)

        headerManager?.setContext(ctx)
        streamerManager?.setContext(ctx)
        lowStreamerManager?.setContext(ctx)
        bottomManager?.setContext(ctx)
        emoticonManager?.setContext(ctx)
        moreManager?.setContext(ctx)
        gameManager?.setContext(ctx)
        redPacketManager?.setContext(ctx)
        luckyBagHotManager?.setContext(ctx)
        manageManager?.setContext(ctx)
        tagsManager?.setContext(ctx)
        topicsManager?.setContext(ctx)
        backgroundManager?.setContext(ctx)
        featureSettingsManager?.setContext(ctx)
        discoManager?.setContext(ctx)

        // Starts the recursive rewrite from this controller's root view.
        reattachContext(view)
    }

    /**
     * 解绑全局监听器
     */
    private fun unregisterGlobalListener() {
        // Clears the global room listener; called by the activity observer registered in init.
        GlobalDispatchManager.setRoomListener(null)

    }

    /**
     * 更新 room 数据
     *
     * @param roomInfo 新的 room 数据
     */
    fun updateRoomInfo(roomInfo: RoomInfo?, isMin: Boolean = false) {
        // A null RoomInfo is ignored. Otherwise the heartbeat starts for the feed's liveid, and
        // the info is pushed to each manager, with seats and background first.
        if (roomInfo == null) return
        RoomHeartManager.startSendHeart(roomInfo.feed?.liveid)
        //更新麦位数据
        seatManager?.updateRoomInfo(roomInfo)
        //更新背景图片
        setBackgroundUrl(roomInfo.feed?.pr_bg_img)
        headerManager?.updateRoomInfo(roomInfo)
        // When restoring from minimized, the header also reloads its view model.
        if (isMin) {
            headerManager?.refreshViewModel()
        }
        streamerManager?.updateRoomInfo(roomInfo)

        lowStreamerManager?.updateRoomInfo(roomInfo)

        //更新表情管理器数据
        emoticonManager?.updateRoomInfo(roomInfo)

        //更新房间同步器
        syncPullManager?.updateRoomInfo(roomInfo)

        //更新聊天信息
        chatManager?.updateRoomInfo(roomInfo)

        messageManager?.updateRoomInfo(roomInfo)

        //更新个人资料
        userProfileManager?.updateRoomInfo(roomInfo)

        //更新礼物数据
        giftManager?.updateRoomInfo(roomInfo)


        activityManager?.updateRoomInfo(roomInfo)

        //更新房间权限
        permissionManager?.updateRoomInfo(roomInfo)

        bottomManager?.updateRoomInfo(roomInfo)

        gameManager?.updateRoomInfo(roomInfo)
        redPacketManager?.updateRoomInfo(roomInfo)
        luckyBagHotManager?.updateRoomInfo(roomInfo)

        moreManager?.updateRoomInfo(roomInfo)

        manageManager?.updateRoomInfo(roomInfo)
        tagsManager?.updateRoomInfo(roomInfo)
        topicsManager?.updateRoomInfo(roomInfo)

        backgroundManager?.updateRoomInfo(roomInfo)
        featureSettingsManager?.updateRoomInfo(roomInfo)
        // When restoring from minimized, the link manager restores its link from the room info and
        // rebinds to the current context. Otherwise it takes a normal update.
        if (isMin) {
            linkManager?.restoreLink(roomInfo)
            linkManager?.rebindContext(context)
        } else {
            linkManager?.updateRoomInfo(roomInfo)
        }


        if (isPkRoom()) {
            discoManager?.updateRoomInfo(roomInfo)
            // The disco view is added only while its container is empty, so repeated updates never
            // add it twice. The bottom bar's opened state is then synced with the disco's
            // background music flag.
            findViewById<FrameLayout>(R.id.roomjobs_disco)?.takeIf { it.childCount == 0 }?.run { addView(discoManager?.view); visibility = View.VISIBLE; bottomManager?.setOpened(discoManager?.bgMusicOn == true) }

        } else {
            // Rooms that are not PK rooms reset the guide flag.
            clearGuideShown()
        }

        effectManager?.updateRoomInfo(roomInfo)

        musicManager?.updateRoomInfo(roomInfo)
        raffleGiftManager?.updateRoomInfo(roomInfo)
        externalJumpManager?.updateRoomInfo(roomInfo)
        pkStartManager?.updateRoomInfo(roomInfo)
        pkResultManager?.updateRoomInfo(roomInfo)
        //处理埋点
        initEnterTime()

    }

    /**
     * Requests the mic list with the default argument; refreshSeats passes 1 instead.
     */
    fun clearSeats() {
        seatManager?.requestMicList()
    }


    /**
     * Cancels the entry timer and removes the three room preference keys so that no stale entry
     * remains; exceptions are swallowed. Also called from initEnterTime and at the end of
     * onDestroy.
     */
    fun stopEnterTimer() {
        try {
            val exitTime = System.currentTimeMillis()
            enterTime?.let {
                (exitTime - it) / 1000
            }

            if (TextUtils.isEmpty(cachedRoomId)) {
                cachedRoomId = viewCallback?.roomId ?: ""
            }
            cachedRoomId = this.viewCallback?.roomId ?: ""
            enterTimer?.cancel()
            BizPreference.removeKey("room_enter_time")
            BizPreference.removeKey("room_exit_time")
            BizPreference.removeKey("room_curr_id")
        } catch (_: Exception) {

        }
    }

    /**
     * Holds the last room id read in stopEnterTimer, or "" if no callback was set.
     */
    private var cachedRoomId: String = ""


    fun clearGuideShown() {
        BizPreference.putBoolean(guideKey, false)

    }

    fun refreshSeats() {
        seatManager?.requestMicList(1)
    }


    /**
     * 初始化房间数据
     */
    fun initViews(minLinkManager: RoomLinkManager? = null) {
        // Must run before updateRoomInfo. It inflates the layout, registers the global listener,
        // releases cached gifts and then creates each manager, wiring its listener and adding its
        // view to the matching container.
        inflateLayout(R.layout.te)
        GlobalDispatchManager.setRoomListener(globalRoomDispatchListener)
        BizGiftManager.instance.releaseGifts()
        //房间根容器
        roomContainer = findViewById(R.id.MF)
        backgroundImage = findViewById(R.id.Co)
        titleView = findViewById(R.id.RJ)
        // Five colors read from the application context form a top-to-bottom gradient behind the
        // R.id.x20 view.
        val colorList = intArrayOf(
            ContextCompat.getColor(
                BizUtils.getContext(),
                R.color.Y2
            ),
            ContextCompat.getColor(
                BizUtils.getContext(),
                R.color.q1
            ),
            ContextCompat.getColor(
                BizUtils.getContext(),
                R.color.q1
            ),
            ContextCompat.getColor(
                BizUtils.getContext(),
                R.color.W
            ),
            ContextCompat.getColor(
                BizUtils.getContext(),
                R.color.Y2
            ),
        )
        val gradientRect = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            colorList
        )

        val gradientView = findViewById<View>(R.id.x20)
        gradientView?.background = gradientRect


        //顶部容器
        val headerContainer = findViewById<ViewGroup>(R.id.UF)
        headerManager = RoomHeaderManager.create(
            context, headerListener
        )
        // Full width, height sized to the header content.
        headerContainer?.addView(headerManager?.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        streamerContainer = findViewById(R.id.mG)

        streamerManager = RoomStreamerManager.create(
            context, roomStreamerListener
        )
        streamerContainer?.addView(streamerManager?.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        lowStreamerContainer = findViewById(R.id.iG)

        lowStreamerManager = RoomLowStreamerManager.create(
            context, roomLowStreamerListener
        )


        lowStreamerContainer?.addView(lowStreamerManager?.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        //底部容器
        val bottomViewContainer = findViewById<ViewGroup>(R.id.QF)
        bottomManager = RoomBottomManager.createManager(
            context, roomBottomListener
        )
        bottomViewContainer?.addView(bottomManager?.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        gameContainer = findViewById<FrameLayout>(R.id.SF)



        gameManager = RoomGameManager.create(context, roomGameListener)
        // 获取 GameManager 提供的 View
        val gameManagerView = gameManager?.view

        // 添加到 gameContainer 中
        gameContainer?.addView(gameManagerView)
        // The game view sits at the bottom-end corner, 70 dp above the bottom and 12 dp from the
        // end.
        if (gameManagerView != null) {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = 70.dpToPxInt()
                marginEnd = 12.dpToPxInt()
                gravity = Gravity.END or Gravity.BOTTOM
            }
            gameManagerView.layoutParams = layoutParams

        }

        // The game entry is visible only when the app config's gameCenter.canGame equals 1.
        if (gameManagerView != null) {
            gameManagerView.setViewVisible(
                AppConfig.configInfo?.gameCenter?.canGame == 1
            )

        }

        luckyBagContainer = findViewById<FrameLayout>(R.id.lG)

        // 初始化福袋热度管理器
        luckyBagHotManager = RoomLuckyBagHotManager.create(context, roomLuckyBagHotListener)


        // 获取 LuckyBagHotManager 提供的 View
        val luckyBagHotManagerView = luckyBagHotManager?.view

        // 添加到 luckyBagContainer 中
        luckyBagContainer?.addView(luckyBagHotManagerView)
        // Lucky-bag and red-packet views share one container; bottom margins of 151 dp and 201 dp
        // stack the red packet 50 dp above the lucky bag.
        if (luckyBagHotManagerView != null) {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = 151.dpToPxInt() // 设置 bottomMargin
                marginEnd = 12.dpToPxInt() // 设置 marginEnd
                gravity = Gravity.END or Gravity.BOTTOM // 设置 gravity
            }
            luckyBagHotManagerView.layoutParams = layoutParams

        }


        // 初始化红包管理器
        redPacketManager = RoomRedPacketManager.create(context, roomRedPacketListener)

        // 获取 RoomRedPacketManager 提供的 View
        val redPacketManagerView = redPacketManager?.view

        // 添加到 luckyBagContainer 中
        luckyBagContainer?.addView(redPacketManagerView)
        // Unlike the lucky bag, the red-packet view gets no end margin.
        if (redPacketManagerView != null) {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = 201.dpToPxInt() // 设置 bottomMargin
                gravity = Gravity.END or Gravity.BOTTOM // 设置 gravity
            }
            redPacketManagerView.layoutParams = layoutParams
        }




        smallGiftContainer = findViewById<ProomSmallGiftContainerView>(R.id.LJ)



        bottomContainer = findViewById<ConstraintLayout>(R.id.fD)


        // The chat manager receives the chat RecyclerView and a second view from the layout.
        chatManager = RoomChatManager.create(
            context, findViewById<RecyclerView>(R.id.gD), findViewById(R.id.I7)
        )

        chatManager?.listener = chatListener

        activityManager = RoomActivityManager.create(context)
        activityManager?.activityListener = activityListener
        activityView = findViewById(R.id.NF)
        activityManager?.activityView = activityView

        permissionManager = RoomPermissionManager.create(context)
        permissionManager?.listener = permissionListener

        bigGiftPlayManager =
            BigGiftPlayManager.create(context ?: BizUtils.getContext())

        keyboardDialog = RoomKeyboardDialog.newInstance()
        keyboardDialog?.listener = editInputListener


        // 初始化同步管理器
        syncPullManager = RoomSyncPullManager.createInstance(context)
        syncPullManager?.setListener(syncPullListener)
        syncPullManager?.setContainer(roomContainer)

        // 初始化连麦管理器
        if (minLinkManager != null) {
            this.linkManager = minLinkManager
        } else {
            this.linkManager = RoomLinkManager.create(context)
        }
        this.linkManager?.setLinkListener(linkListener)
        // 初始化消息管理器
        messageManager = RoomMessageManager.create(context)
        messageManager?.dispatchListener = onDispatchListener
        messageManager?.listener = messageListener

        // When an existing link manager is reused, the message manager's joinedOnce flag is reset
        // to false.
        if (minLinkManager != null) {
            messageManager?.joinedOnce?.set(false)

        }


        // 初始化个人资料管理器
        userProfileManager = RoomUserProfileManager.create(context)
        userProfileManager?.profileListener = userProfileListener

        // 初始化礼物管理器
        giftManager = RoomGiftManager.create(context)
        giftManager?.listener = giftListener

        // 初始化更多管理器

        moreManager = RoomMoreManager.createManager(context, roomMoreListener)
        manageManager = com.melrilia.livo.room.manager.RoomManageManager.create(context, roomManageListener)
        tagsManager = RoomTagsManager.create(context, roomTagsListener)
        topicsManager = RoomTopicsManager.create(context, topicListener)
        backgroundManager = RoomBackgroundManager.create(context, roomBackgroundListener)
        featureSettingsManager = RoomFeatureSettingsManager.create(context, roomFeatureSettingsListener)


        emoticonManager = RoomEmoticonManager.create(context, roomEmoticonListener)

        discoManager = RoomDiscoManager.create(context, roomDiscoListener)


        // The seat listener is set before onCreate, and the seat view then fills R.id.vI, the same
        // container that onPkStart and the effect top margin measure.
        seatManager = RoomSeatManager(context)
        seatManager?.linkSeatListener = linkSeatListener
        seatManager?.onCreate()
        val seatsContainer = findViewById<FrameLayout>(R.id.vI)
        seatsContainer?.addView(seatManager?.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Effect, music, raffle and PK managers follow the same order: create, configure,
        // onCreate, then add the view to its own container when one is found.
        effectManager = RoomEffectManager(context)
        effectManager?.roomEffectListener = roomEffectListener
        effectManager?.onCreate()
        val effectsContainer = findViewById<FrameLayout>(R.id.Ge)
        effectsContainer?.addView(effectManager?.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        musicManager = RoomMusicManager(context)
        musicManager?.setMusicListener(roomMusicListener)
        musicManager?.onCreate()
        val musicContainer = findViewById<FrameLayout>(R.id.He)
        musicContainer?.addView(musicManager?.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        raffleGiftManager = RoomRaffleGiftManager(context)
        raffleGiftManager?.onCreate()
        val raffleContainer = findViewById<FrameLayout>(R.id.Ke)
        raffleContainer?.addView(raffleGiftManager?.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // This manager has no view here; it only handles checkOpenLottery requests.
        externalJumpManager = RoomExternalJumpManager(context)
        externalJumpManager?.onCreate()


        pkStartManager = RoomPKStartManager.create(context)
        pkStartManager?.onCreate()
        pkStartManager?.listener = roomPKStartListener
        val pkStartContainer = findViewById<FrameLayout>(R.id.Je)
        pkStartContainer?.addView(pkStartManager?.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        pkResultManager = RoomPKResultManager.newInstance(context)
        pkResultManager?.onCreate()
        pkResultManager?.setPKResultListener(roomPKResultListener)
        val pkResultContainer = findViewById<FrameLayout>(R.id.Ie)
        pkResultContainer?.addView(pkResultManager?.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


    }


    /**
     * 重新绑定内容
     *
     * @param container the container
     */
    fun reattachContext(container: View?) {
        // Depth-first walk: child groups are visited recursively and other children are rewritten
        // directly. Each group is rewritten after its children.
        if (container == null) return

        if (container is ViewGroup) {
            val vg = container
            for (i in 0 until vg.childCount) {
                if (vg.getChildAt(i) is ViewGroup) {
                    reattachContext(vg.getChildAt(i))
                } else {
                    replaceViewContext(vg.getChildAt(i))
                }
            }
            replaceViewContext(container)
        } else {
            replaceViewContext(container)
        }

    }

    /**
     * 替换上下文
     *
     * @param view the view
     */
    fun replaceViewContext(view: View?) {
        // Reads View's private mContext field by reflection and sets it to this controller's
        // context. Views that already have that context are skipped. If reflection fails, the
        // exception is ignored and the view keeps its old context.
        if (view == null) return
        if (view.context == context) {
            return
        } else {
            try {
                val field = View::class.java.getDeclaredField("mContext")
                field.isAccessible = true
                field.set(view, context)
            } catch (ignored: Exception) {

            }

        }
    }

    /**
     * 隐藏房间引导指示
     */
    private fun hideGuide() {
        // Hides the guide view at once; showGuide otherwise hides it after 5 s.
        findViewById<View>(R.id.Li)?.let {
            it.visibility = View.GONE
        }

    }

    /**
     * Stop link.
     */
    fun stopLink() {
        // Closes only the user's own audio; the link itself is not exited here.
        linkManager?.closeSelfAudio()

    }

    /**
     * 显示连麦设置弹窗
     */
    private fun showLinkSetting() {
        // Requires both a callback and a roomInfo. Mic mode defaults to 1 and the seat count to 8
        // when the feed lacks them. The dialog shows only when a fragment manager is available.
        viewCallback?.let {
            it.roomInfo?.let { roomInfo ->
                val roomId = viewCallback?.roomId ?: ""
                val micMode = roomInfo.feed?.mic_mode ?: 1
                val seatCount = roomInfo.feed?.seatNum ?: 8
                val dialog = LinkSettingDialog()
                dialog.targetId = roomId
                dialog.micMode = micMode
                dialog.selectedSeatCount = seatCount
                viewCallback?.fragmentManager?.let { fm -> dialog.show(fm, "LinkSettingDialog") }

            }


        }
    }


    /**
     * 通知 room 更新
     *
     * @param liveId 房间 id
     */
    fun notifyExternalJump(liveId: String) {
        // Passes the live id to the external jump manager's lottery check.
        externalJumpManager?.checkOpenLottery(liveId)
    }


    private fun sayAtSome(userInfo: BizUserInfo) {

        // Runs only when a lifecycle owner is found for the context. After a 300 ms delay it sets
        // the mention target and "@nickname " text, then shows the keyboard.
        context?.findLifecycleOwner()?.let {
            it.launchSafe {
                delay(300)
                keyboardDialog?.atUserId = userInfo.uid
                keyboardDialog?.setAtUserName("@" + userInfo.nickname + " ")
                viewCallback?.fragmentManager?.let { fm ->
                    keyboardDialog?.show(
                        fm, "RoomKeyboardDialog"
                    )
                }
            }

        }
    }

    /**
     * 显示麦位管理
     *
     * @param position the position
     */
    private fun showMicManagerDialog(fragmentManager: FragmentManager, position: Int) {
        // The dialog reflects the tapped seat; with no seat model the mic shows disabled and the
        // seat shows open.
        val viewModel = seatManager?.getSeatViewByPosition(position)?.getModel()
        val micDialog = RoomMicDialog()
        micDialog.seatIndex = position
        micDialog.roomId = viewCallback?.roomId ?: ""
        micDialog.micEnabled = viewModel?.isMicEnabled() ?: false
        micDialog.seatOpen = !(viewModel?.isClosed() ?: false)
        // The invite opens the list of users to pick one for the seat this dialog was opened for.
        micDialog.onInviteClick = RoomViewMicManagerAction(fragmentManager, micDialog, this, position)

        // Unless the boss-seat check blocks it, an unseated user takes this seat through forceSeat
        // and a seated user switches to it. The dialog is dismissed either way.
        micDialog.onUpMicClick = {
            val selfSeatView = seatManager?.findSeatViewByUid(BizUtils.uid)

            val unlockRoomBossSeat = viewCallback?.roomInfo?.config?.unlockRoomBossSeat ?: 0
            if (!RoomSeatManager.interceptBossSeat(position, unlockRoomBossSeat)) {
                if (selfSeatView == null) {
                    linkManager?.forceSeat(position)
                } else {
                    seatManager?.switchSeat(position)
                }
            }

            micDialog.dismiss()
        }
        micDialog.show(fragmentManager, "RoomMicDialog")


    }

    /**
     * 设置背景 URL
     *
     * @param url 背景 URL
     */
    private fun setBackgroundUrl(url: String?) {
        // The url is saved into the feed first, even when a PK background is shown instead, so it
        // can be restored once no PK background is set.
        viewCallback?.roomInfo?.feed?.pr_bg_img = url
        val pkBgUrl = viewCallback?.roomInfo?.feed?.pkBgImage
        // A non-blank PK background wins and is mirrored horizontally in right-to-left layouts;
        // otherwise the normal background loads with scaleX reset to 1.
        if (pkBgUrl != null && pkBgUrl.isNotBlank()) {
            if (BizUtils.isRtl()) backgroundImage?.scaleX = -1f

            backgroundImage?.load(pkBgUrl)
        } else {
            backgroundImage?.scaleX = 1f
            backgroundImage?.load(url)
        }
    }


    /**
     * 房间关闭提示
     */
    private fun refreshLayout() {
        // Called when the live ends. The floating hold view is destroyed, and unless the top
        // activity is VideoCallActivity a non-cancelable dialog is shown whose positive button
        // exits. Over a video call the room is exited at once.
        RoomFloatManager.getInstance().destroyHoldView(false)
        val activity = ActivityUtils.getTopActivity()
        if (activity !is VideoCallActivity) {
            TipDialogBuilder.create(activity)
                .setIconRes(R.drawable.icon_room_close_room)
                .setContent(StringUtils.getStringRes(R.string.zv))
                .setSureText(StringUtils.getStringRes(R.string.tw))
                .setShowCancelBtn(false)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(object : TipDialogListener {
                    override fun onPositiveClick(dialog: Dialog) {
                        this@RoomView.viewCallback?.exitRoom()

                    }

                    override fun onNegativeClick(dialog: Dialog) {

                    }


                }).show()
        } else {
            this@RoomView.viewCallback?.exitRoom()
        }
    }

    /**
     * Shows the guide, hides it again after 5000 ms, and records it as shown in preferences.
     */
    fun showGuide() {
        findViewById<View>(R.id.Li)?.let {
            it.visibility = View.VISIBLE
            ThreadUtils.postDelayed({ it.visibility = View.GONE }, 5000L)
        }
        BizPreference.putBoolean(guideKey, true)
    }

    /**
     * 刷新房间头部数据
     */
    fun refreshHeader() {
        // Reloads the header's view model.
        headerManager?.refreshViewModel()
    }

    /**
     * Applies a link snapshot to the seats and finds the current user's seat. It stops early when
     * link or its contents are null or empty.
     */
    private fun handleLinkMic(extendsX: BizMsgLinkInfo?) {
        Zlog.info("Room", "handleLinkMick extendsX:$extendsX")
        if (extendsX?.link == null) {
            return
        }
        val seatsList = extendsX.link.contents
        if (seatsList.isNullOrEmpty()) {
            return
        }

        // Any pkMode present forces mode "4"; otherwise the message's own mode is used.
        val mode = if (extendsX.pkMode != null) {
            "4"
        } else {
            extendsX.mode
        }
        // Passed to applySeats so the seats know whether a PK result is on screen.
        val isHidePking = pkResultManager?.isResultShowing ?: false

        seatManager?.applySeats(mode, seatsList, false, extendsX.version!!, extendsX.pk != null, isHidePking)

        // Outside mode "4" the background is reapplied from the stored feed url.
        if (mode != "4") {
            //更新背景图片
            setBackgroundUrl(viewCallback?.roomInfo?.feed?.pr_bg_img)
        }

        // The current user's seat in this snapshot; a later match overwrites an earlier one, so a
        // host or boss entry below wins over a regular seat.
        var playerSeat: BizMsgLinkInfo.ContentsBean? = null

        // 遍历麦位数据，找到自身麦位
        for (item in seatsList) {
            if (item != null) {
                seatManager?.setSeatModel(item)

                val tempGuestUser = item.content?.guest_user
                if (tempGuestUser != null && TextUtils.equals(BizUtils.uid, tempGuestUser.uid)) {
                    playerSeat = item
                }
            }
        }

        seatManager?.updateCPLine(extendsX.cp)

        val hostList = extendsX.host?.contents

        val spectatorsBeans = extendsX.boss?.contents

        // In host-seat layouts only the first host entry and the first boss entry are applied and
        // checked for the current user.
        if (extendsX.isHostSeat()) {
            if (hostList != null) {
                val tempBean = hostList.getOrNull(0)
                if (tempBean != null) {
                    seatManager?.setSeatModel(tempBean)
                    val tempGuestUser = tempBean.content?.guest_user
                    if (tempGuestUser != null && TextUtils.equals(BizUtils.uid, tempGuestUser.uid)) {
                        playerSeat = tempBean
                    }
                }
            }
            if (spectatorsBeans != null) {
                val tempBean = spectatorsBeans.getOrNull(0)
                if (tempBean != null) {
                    seatManager?.setSeatModel(tempBean)
                    val tempGuestUser = tempBean.content?.guest_user
                    if (tempGuestUser != null && TextUtils.equals(BizUtils.uid, tempGuestUser.uid)) {
                        playerSeat = tempBean
                    }
                }
            }
        }

        if (extendsX.isCoupleSeat()) {
            // Couple layouts apply the background data only when it is present.
            extendsX.bg?.let { seatManager?.updateCouple(it) }
        }

        val pkBean = extendsX.pk
        if (pkBean != null) {
            // While the PK start countdown is running, progress is updated but PK mode is not
            // started, which leaves that to the countdown.
            val isCountdownRunning = pkStartManager?.isCountDownActive() ?: false

            seatManager?.updatePKProgress(pkBean, isCountdownRunning)
            if (!isCountdownRunning) {

                // Missing PK times default to 0.
                seatManager?.startPKMode(pkBean.currentTime ?: 0L, pkBean.endTime ?: 0L)

            }

            val bgImg = pkBean.bgImg
            if (bgImg != null) {
                // A PK background is stored in the feed, and setBackgroundUrl then shows it in
                // place of the room background.
                viewCallback?.roomInfo?.feed?.pkBgImage = bgImg
                setBackgroundUrl(viewCallback?.roomInfo?.feed?.pr_bg_img)
            }

            pkResultManager?.dismissWithoutReload()
        }

        // The link and music managers receive the user's own seat, or null when the user has no
        // seat in this snapshot.
        linkManager?.updateLinkInfo(playerSeat)

        musicManager?.onLinkInfoChanged(playerSeat)

        // Admin mode is on only when the seat at position 1 is open and has no guest; a closed
        // seat or an occupied one turns it off.
        val adminSeat = seatsList.find { it.position == 1 && !it.isClosed() }

        linkManager?.setAdminMode(adminSeat != null && adminSeat.content?.guest_user == null)
    }

    fun isSeatFull(): Boolean {
        return seatManager?.isPKMode() ?: false
    }

    /**
     * True when the current uid has a seat view.
     */
    fun isSelfOnSeat(): Boolean {
        return seatManager?.findSeatViewByUid(BizUtils.uid) != null
    }

    @SuppressLint("InflateParams")
    override fun onCreate() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Activity results are forwarded to the more manager.
        moreManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()

        // The link manager resumes along with the screen.
        linkManager?.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the heartbeat started in updateRoomInfo, then reports the room id and the stay
        // length since construction. A view created 300000 ms earlier sends "300000" as
        // party_last.
        RoomHeartManager.destroy()

        EventAgentWrapper.trackEventPairs(
            "party_room_out", Pair("party_id", viewCallback?.roomId.toString()), Pair("party_last", (System.currentTimeMillis() - createTime).toString())
        )

        // Clears the global listener so that global requests no longer reach this view.
        GlobalDispatchManager.setRoomListener(null)

        seatManager?.onDestroy()
        seatManager = null

        linkManager?.onDestroy()
        linkManager = null

        messageManager?.onDestroy()
        messageManager = null

        // The keyboard dialog is destroyed but the field is kept.
        keyboardDialog?.onDestroy()

        headerManager?.onDestroy()
        headerManager = null

        streamerManager?.onDestroy()
        streamerManager = null

        lowStreamerManager?.onDestroy()
        lowStreamerManager = null

        emoticonManager?.onDestroy()
        emoticonManager = null

        syncPullManager?.onDestroy()
        syncPullManager = null

        userProfileManager?.onDestroy()
        userProfileManager = null

        giftManager?.onDestroy()
        giftManager = null

        chatManager?.onDestroy()
        chatManager = null

        activityManager?.onDestroy()
        activityManager = null


        permissionManager?.onDestroy()
        permissionManager = null


        bigGiftPlayManager?.release()
        bigGiftPlayManager = null

        bottomManager?.onDestroy()
        bottomManager = null

        moreManager?.onDestroy()
        moreManager = null

        manageManager?.onDestroy()
        manageManager = null

        tagsManager?.onDestroy()
        tagsManager = null


        topicsManager?.onDestroy()
        topicsManager = null

        backgroundManager?.onDestroy()
        backgroundManager = null

        featureSettingsManager?.onDestroy()
        featureSettingsManager = null

        discoManager?.onDestroy()
        discoManager = null

        musicManager?.onDestroy()
        musicManager = null
        raffleGiftManager?.onDestroy()
        raffleGiftManager = null

        redPacketManager?.onDestroy()
        redPacketManager = null

        luckyBagHotManager?.onDestroy()
        luckyBagHotManager = null

        externalJumpManager?.onDestroy()
        externalJumpManager = null

        effectManager?.onDestroy()
        effectManager = null


        pkStartManager?.onDestroy()
        pkStartManager = null


        // Runs last so that the stored enter and exit keys are removed after teardown.
        stopEnterTimer()
    }


    /**
     * Returns "" for an empty url. It uses "&" when the url already has "?", and "?" otherwise.
     * "a/b" with x=1, y=2 becomes "a/b?x=1&y=2", and "a?k=v" becomes "a?k=v&x=1&y=2". Keys and
     * values are not encoded, and an empty map still appends the separator.
     */
    internal fun appendParams(url: String, params: Map<String, String>): String {
        if (TextUtils.isEmpty(url)) return ""
        val paramsString = params.map { "${it.key}=${it.value}" }.joinToString("&")
        return if (url.contains("?")) {
            "$url&$paramsString"
        } else {
            "$url?$paramsString"
        }
    }

    private fun updatePassword(password: String?) {
        // A null password leaves the stored one unchanged. The update runs only when the context
        // is a FragmentActivity, in its lifecycle scope. A blank value clears the password; any
        // other value is stored after RSAUtils.rsaDecrypt.
        password ?: return
        (context as? FragmentActivity)?.lifecycleScope?.launch {
            val info = viewCallback?.roomInfo?.feed
            if (info != null) {
                info.password = if (password.isBlank()) "" else RSAUtils.rsaDecrypt(password)
            }
        }
    }

    private fun showRoomDisconnectError() {
        // The user's own audio is closed before checking whether the dialog can be shown, so it
        // stays closed even when no dialog appears.
        linkManager?.closeSelfAudio()
        // No dialog is shown for a finishing or destroyed activity. Errors while showing it are
        // logged and do not propagate.
        if (context is Activity) {
            if ((context as Activity).isFinishing) {
                return
            }
            if ((context as Activity).isDestroyed) {
                return
            }
        }
        try {
            TipDialogBuilder.create(context)
                .setContent(StringUtils.getStringRes(R.string.eE))
                .setShowCancelBtn(false)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setSureText(StringUtils.getStringRes(R.string.dv))
                .setListener(object : SimpleTipDialogListener() {
                    override fun onPositiveClick(dialog: Dialog) {
                        viewCallback?.exitRoom()
                    }
                }).show()
        } catch (e: Exception) {
            HLog.logError(TAG, "showRoomDisconnectError e:$e", e)
        }
    }

    private fun isPkRoom(): Boolean {
        // A PK room is one whose prMode passes RoomUtils.isPrModeEight; several handlers change
        // behaviour on this check.
        return RoomUtils.isPrModeEight(viewCallback?.roomInfo?.feed?.prMode)
    }

    private fun isOwner(userId: String?): Boolean {
        // An empty or null id is never the owner; otherwise it must equal the feed's owner_uid.
        if (TextUtils.isEmpty(userId)) return false
        return TextUtils.equals(userId, viewCallback?.roomInfo?.feed?.owner_uid)
    }

    private fun isOnSeat(userId: String?): Boolean {
        // An empty or null id is never seated; otherwise the user must have a seat view.
        if (TextUtils.isEmpty(userId)) return false
        return seatManager?.findSeatViewByUid(userId) != null
    }

    /**
     * 房间页面回调
     */
    interface RoomViewCallback {
        /**
         * 房间 id
         */
        val roomId: String?

        val prid: String?

        val fragmentManager: FragmentManager?

        /**
         * Exit room.
         */
        fun exitRoom()

        /**
         * Shared room data. setBackgroundUrl, onPRoomUpdate, handleLinkMic and updatePassword all
         * change its feed in place.
         */
        val roomInfo: RoomInfo?

        /**
         * On leave room.
         */
        fun onLeaveRoom()

        /**
         * 立即退出房间
         */
        fun exitRoomImme(needClearTop: Boolean = true)

        val liveId: String?
    }


}
