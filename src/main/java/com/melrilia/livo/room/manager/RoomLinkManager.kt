/*
 * Connects a live room's mic-seat linking to a BizLink instance. The room view registers a
 * LinkListener that supplies the context, room membership and permission answers, and receives
 * status callbacks. updateRoomInfo builds a fresh BizLink for each room, wires the private
 * bizLinkListener into it, and sets the live id, mic mode and RTC token before starting the link.
 * BizLink events return through bizLinkListener to the registered listener, and most public
 * methods forward to bizLink and do nothing until it exists. The seat record set through
 * updateLinkInfo drives the reported link status and local audio muting, and setLinkListener must
 * come before updateRoomInfo, because without a listener context no BizLink is built.
 */
package com.melrilia.livo.room.manager

import android.app.Activity
import android.content.Context
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.jump.data.JumpData
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.isBackgroundServiceActive
import com.melrilia.livo.biz.link.BizLink
import com.melrilia.livo.biz.link.data.BizLinkListBean
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo.ContentBean
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo.ContentsBean
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.main.my.UserDetailActivity
import com.melrilia.livo.room.data.LiveFeedInfo
import com.melrilia.livo.room.data.RoomInfo

/**
 *     desc   : 房间内连麦管理
 */

class RoomLinkManager(ctx: Context?) : RoomBaseManager(ctx) {
    /**
     * Contract the room view implements: its answers are relayed to BizLink through
     * bizLinkListener, and it receives the link events that come back.
     */
    interface LinkListener {

        /**
         * Context used to construct BizLink in updateRoomInfo and checked as a live Activity in
         * requestSeat and forceSeat; when it is null, no BizLink is built.
         */
        val context: Context?

        // 是否加入房间
        val isInRoom: Boolean

        /**
         * Nullable; isAdminRole treats a null answer as false.
         */
        val canStartLink: Boolean?

        fun canUserLink(uid: String?): Boolean?

        val isMicEnabled: Boolean

        // 连麦状态变化
        fun onLinkStatusChanged()

        // 静音变化
        fun onSeatSpeakChanged(speak: Boolean, position: Int)
        /**
         * Receives the speak flag and uid passed into onRtcError unchanged.
         */
        fun onUserSpeakChanged(speak: Boolean, uid: String?)

        // 需要跳转
        fun onJumpRequested(jumpData: JumpData?)

        // 连麦相关操作
        fun onLinkApplied()
        fun onLinkStopped()
        fun onLinkCancelled()
        fun onPositionChanged(position: Long)
        fun onLinkListUpdated(linkList: List<BizLinkListBean>)
    }


    companion object {
        const val TAG = "RoomLinkManager"

        fun create(ctx: Context?): RoomLinkManager {
            return RoomLinkManager(ctx)
        }

        @JvmStatic
        fun onStaticInit() {}
    }

    /**
     * Replaced on every updateRoomInfo call and null before the first one, so every forwarding
     * method is a no-op until a room is bound.
     */
    private var bizLink: BizLink? = null
    private var linkListener: LinkListener? = null
    /**
     * Lets autoLinkForOwner act once per bound room; updateRoomInfo sets it back to true.
     */
    private var isFirstAutoLink: Boolean = true

    /**
     * Current user's seat record; null means not seated, which makes getLinkStatus return IDLE or
     * APPLYING and makes updateLinkInfo mute local audio.
     */
    private var linkInfo: ContentsBean? = null

    /**
     * Drops the listener and seat record after destroying BizLink, so later bizLinkListener
     * callbacks reach no view.
     */
    override fun onDestroy() {
        super.onDestroy()
        bizLink?.destroy()
        linkListener = null
        linkInfo = null
    }

    override fun onResume() {
        super.onResume()
        bizLink?.dismissTipDialog()
    }

    /**
     * Releases BizLink instead of destroying it and keeps the reference, which rebindContext later
     * gives a new context.
     */
    override fun detachContext() {
        linkListener = null
        linkInfo = null
        bizLink?.release()
    }

    fun getLinkListener(): LinkListener? {
        return linkListener
    }

    fun setLinkListener(linkListener: LinkListener?) {
        this.linkListener = linkListener
    }

    override fun updateRoomInfo(roomInfo: RoomInfo) {
        super.updateRoomInfo(roomInfo)
        // Stops after destroy so that no BizLink is created for a torn-down room.
        if (destroyed.get()) {
            return
        }
        val context = linkListener?.context
        if (context == null) {
            return
        }

        // Each newly bound room gets one more automatic link attempt.
        isFirstAutoLink = true

        // The previous instance is destroyed before it is replaced, so two BizLink instances never
        // run side by side here.
        bizLink?.destroy()
        bizLink = BizLink(context).apply {
            setLinkListener(bizLinkListener)
        }

        bizLink?.setLiveId(getLiveId())
        // Mic mode falls back to 1 when the feed or its mic_mode is missing, and mic permission
        // falls back to false when no listener is set; all of this configuration is applied before
        // startLink.
        bizLink?.setLinkMode(linkListener?.isMicEnabled ?: false, roomInfo?.feed?.mic_mode ?: 1)
        bizLink?.setRtcToken(roomInfo?.trtc_sig)
        bizLink?.onBackgroundLink()
        bizLink?.startLink()
    }

    fun setAdminMode(isAdmin: Boolean) {
        bizLink?.showLinkListDialog(isAdmin)
    }

    fun playBgm(filePath: String, loopback: Boolean, cycle: Int, startPos: Int) {
        bizLink?.playBgm(filePath, loopback, cycle, startPos)
    }

    /**
     * A null mode is ignored; otherwise the mode is also stored on the room feed, so syncMicMode
     * later reapplies the same value.
     */
    fun setMicMode(modeId: Int?) {
        if (modeId == null) {
            return
        }
        roomInfo?.feed?.mic_mode = modeId
        bizLink?.setLinkMode(linkListener?.isMicEnabled ?: false, modeId)
    }

    fun setEarMonitor(isOpen: Boolean) {
        bizLink?.setEarMonitoring(isOpen)
    }


    /**
     * Runs only after the login, connection and in-room check passes, and only while the context
     * is an Activity that is not finishing. It then applies for the seat when the user is not on
     * mic, or opens the non-admin link list when they are.
     */
    fun requestSeat(index: Int) {
        if (!checkLinkAvailable()) {
            return
        }
        val context = linkListener?.context
        if (context is Activity && !context.isFinishing) {
            if (bizLink?.isOnMic?.not() ?: true) {
                bizLink?.applyLink(index)
            } else {
                bizLink?.showLinkListDialog(false)
            }
        }
    }

    fun assignLinkIn(userId: String?, index: Int?) {
        // A missing index is sent as -1.
        bizLink?.assignLinkIn(userId, index ?: -1)
    }

    /**
     * Unlike requestSeat, this skips checkLinkAvailable and goes straight to applyAdmin with the
     * flag set to true.
     */
    fun forceSeat(index: Int) {
        val context = linkListener?.context
        if (context is Activity && !context.isFinishing) {
            bizLink?.applyAdmin(index, true)
        }
    }

    /**
     * Adapter from BizLink callbacks to the registered listener; boolean answers default to false
     * when no listener is set.
     */
    private val bizLinkListener: BizLink.LinkListener = object : BizLink.LinkListener {
        override fun canApplyLink(): Boolean {
            return checkLinkAvailable()
        }

        override fun isInviteAllowed(): Boolean {
            return isPrModeTwo()
        }

        override fun isAdminRole(): Boolean {
            return linkListener?.canStartLink ?: false
        }

        override fun isUserOnMic(userId: String?): Boolean {
            return linkListener?.canUserLink(userId) ?: false
        }

        override fun onLinkJoined() {
            linkListener?.onLinkApplied()
        }

        override fun onLinkClosed() {
            linkListener?.onLinkStopped()
        }

        override fun onApplyUserClicked(user: BizLinkListBean?) {
            // Entries without a uid are ignored; the detail page opens from the current top
            // Activity, not from the listener's context.
            val uid = user?.user?.uid ?: return

            val currentActivity = ActivityUtils.getTopActivity()
            UserDetailActivity.start(currentActivity, uid)
        }

        override fun onRemoteUserJoined(position: Long) {
            linkListener?.onPositionChanged(position)
        }

        override fun onApplyListUpdated(linkListBeans: List<BizLinkListBean>) {
            linkListener?.onLinkListUpdated(linkListBeans)
        }

        override fun isLinkEnabled(): Boolean {
            return isBackgroundServiceActive()
        }

        // The applying flag is not forwarded, so the listener only learns that the state changed.
        override fun onLinkStateChanged(applying: Boolean) {
            linkListener?.onLinkStatusChanged()
        }

        override fun onLinkReady() {
            onLinkChanged()
        }

        override fun onLinkStopped() {
            onLinkReset()
        }

        override fun onMicOn() {
            linkListener?.onLinkCancelled()
        }

        override fun onPortraitSetRequired(jumpData: JumpData?) {
            linkListener?.onJumpRequested(jumpData)
        }

        // RTC error reports reach the view as speaking-state changes for the given uid.
        override fun onRtcError(speak: Boolean, uid: String?) {
            linkListener?.onUserSpeakChanged(speak, uid)
        }

        // Answers with the link_id from linkInfo, not with BizLink's own selfLinkId.
        override fun getSelfLinkId(): String? {
            return getLinkId()
        }

    }

    override fun rebindContext(ctx: Context?) {
        super.rebindContext(ctx)
        bizLink?.resetContext(ctx)
    }

    fun setBgmVolume(volume: Int) {
        bizLink?.setPlaybackVolume(volume)
    }

    /**
     * Requires the message connection to be logged in and connected, and the listener to report
     * in-room; a missing listener counts as not in room. On failure, all three flags are logged
     * and a toast is shown.
     */
    private fun checkLinkAvailable(): Boolean {
        if (MsgConnection.getApi().isLoggedIn() && MsgConnection.getApi().isConnected && linkListener?.isInRoom ?: false) {
            return true
        } else {
            Zlog.info("Room", "检查链接 => tim 登陆 = ${MsgConnection.getApi().isLoggedIn()} == tim 链接 = ${MsgConnection.getApi().isConnected} == 是否加入房间 = ${linkListener?.isInRoom}")
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.Sz))
            return false
        }
    }

    fun closeSelfAudio() {
        bizLink?.closeSelfAudio()
    }

    fun refreshLink() {
        bizLink?.refreshApplyList()
    }

    fun onLinkReset() {
    }

    fun startLink() {
        bizLink?.applyAdminDefault()
    }

    fun exitLink() {
        bizLink?.exitLink()
    }

    fun cancelLink() {
        bizLink?.requestLinkCancel(true)
    }


    /**
     * Returns an empty string when there is no BizLink or it has no id.
     */
    fun getSelfLinkId(): String {
        return bizLink?.selfLinkId ?: ""
    }

    /**
     * With no BizLink the status is IDLE. With no seat content, it is APPLYING if isOnMic is true,
     * else IDLE. With seat content, it is ON_MIC if audio is enabled, else SILENCE. Example: seat
     * present and isAudioEnabled false gives SILENCE whatever isOnMic says.
     */
    fun getLinkStatus(): RoomLinkStatus {
        val stat = bizLink ?: return RoomLinkStatus.IDLE
        val isApplying = stat.isOnMic
        val info: ContentBean? = linkInfo?.content
        Zlog.info("Room", "获取链接状态 = isApplying = $isApplying -- seatInfo = $info")
        return if (info == null) {
            if (isApplying) {
                RoomLinkStatus.APPLYING
            } else {
                RoomLinkStatus.IDLE
            }
        } else {
            if (info.isAudioEnabled) {
                RoomLinkStatus.ON_MIC
            } else {
                RoomLinkStatus.SILENCE
            }
        }
    }

    /**
     * This and the next two getters return 0 when no BizLink exists.
     */
    fun getBgmPosition(): Int {
        return bizLink?.bgmPosition ?: 0
    }

    fun getBgmDuration(): Int {
        return bizLink?.bgmDuration ?: 0
    }

    fun getBgmPlayoutVolume(): Int {
        return bizLink?.bgmPlayoutVolume ?: 0
    }

    fun getLinkId(): String? {
        return linkInfo?.content?.link_id
    }

    /**
     * Acts only on the first call after each updateRoomInfo, and a false needAutoLink still uses
     * up that attempt. The default admin link starts only when the room is the user's own and
     * isPrModeTwo holds.
     */
    fun autoLinkForOwner(needAutoLink: Boolean) {
        if (!isFirstAutoLink) {
            Zlog.info("RoomView", "autoLinkForOwner return for not first time")
            return
        }
        isFirstAutoLink = false
        Zlog.info("RoomView", "autoLinkForOwner needAutoLink:$needAutoLink ")
        if (needAutoLink) {
            if (isOwnRoom() && isPrModeTwo()) {
                startLink()
            }
        }
    }

    /**
     * Rebuilds BizLink for the new room, then refreshes the apply list of the new instance.
     */
    fun restoreLink(newRoomInfo: RoomInfo) {
        updateRoomInfo(newRoomInfo)
        bizLink?.refreshApplyList()
    }

    /**
     * True only when a BizLink exists and linkInfo holds seat content.
     */
    fun isLinkActive(): Boolean {
        return (bizLink?.run {
            isOnMic
            linkInfo?.content != null
        } ?: false)
    }

    fun prepareForLink() {
    }

    /**
     * Reapplies the stored mic mode, defaulting to 1, only when a BizLink exists.
     */
    fun syncMicMode() {
        if (bizLink != null) {
            val feed: LiveFeedInfo? = roomInfo?.feed
            val modeId: Int = feed?.mic_mode ?: 1
            bizLink?.setLinkMode(linkListener?.isMicEnabled ?: false, modeId)
        }
    }

    /**
     * Passes the inverse of isEnable as the second argument.
     */
    fun setLinkAudio(linkId: String?, isEnable: Boolean) {
        bizLink?.requestStreamType(linkId, !isEnable)
    }

    fun setRemoteAudioEnabled(isEnable: Boolean) {
        bizLink?.muteRemoteAudio(!isEnable)
    }

    /**
     * When the record goes from null to non-null, prepareForLink runs first; the listener is
     * notified before any audio change.
     */
    fun updateLinkInfo(info: ContentsBean?) {
        if (linkInfo == null && info != null) {
            prepareForLink()
        }
        linkInfo = info
        linkListener?.onLinkStatusChanged()

        if (linkInfo != null) {
            bizLink?.updateLinkState(false, false)
        }

        val seatInfo: ContentBean? = info?.content
        // Without seat content, local audio is muted. Otherwise recording mute follows the seat's
        // audio flag and local mute follows the record's mic flag. Example: isMicEnabled true and
        // isAudioEnabled false give muteRecording(true) and muteLocalAudio(false).
        if (info == null || seatInfo == null) {
            bizLink?.muteLocalAudio(true)
        } else {
            val isMicOn = info.isMicEnabled
            val isAudioEnabled = seatInfo.isAudioEnabled
            bizLink?.muteRecording(!isAudioEnabled)
            bizLink?.muteLocalAudio(!isMicOn)
        }
    }

    fun openSelfAudio() {
        bizLink?.openSelfAudio()
    }

    fun pauseBgm() {
        bizLink?.pauseBgm()
    }

    fun refreshRtcListener() {
        bizLink?.refreshRtcListener()
    }

    /**
     * Hands the given linkId to endLink.
     */
    fun kickFromLink(linkId: String?) {
        bizLink?.endLink(linkId)
    }

    fun resumeBgm() {
        bizLink?.resumeBgm()
    }

    fun onLinkChanged() {

    }
}
