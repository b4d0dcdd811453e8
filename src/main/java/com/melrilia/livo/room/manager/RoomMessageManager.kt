/*
 * Connects a live room to the message connection and turns each incoming message into either a
 * MessageListener callback or an entry queued in HandleMessageDispatchManager. updateRoomInfo
 * builds a fresh dispatch manager and registers timMsgListener and joinRoomListener on the API
 * from MsgConnection.getApi(). It then joins with getLiveId() and joinToken, and detachListeners
 * later passes that same token to exitRoom. timMsgListener parses the message type, drops messages
 * whose extends name another live id, and routes the content by type to a handle method. Each
 * handle method skips null or empty content, and most also skip content that fails
 * isMessageForRoom. onDestroy and detachContext both tear down dispatch and listeners, but only
 * onDestroy exits the room.
 */
package com.melrilia.livo.room.manager

import android.content.Context
import android.text.TextUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizMsgGroupInfo
import com.melrilia.livo.biz.base.data.gift.BaseChat
import com.melrilia.livo.biz.base.utils.BizMsgUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.widget.autoscrollviewpager.bean.WidgetInfo
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.msgconnection.JoinInfo
import com.melrilia.livo.lib.msgconnection.MessageType
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.lib.msgconnection.MsgInfo
import com.melrilia.livo.lib.msgconnection.api.IConnectionAPI
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomGiftCountChangeMsgInfo
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomKickInfo
import com.melrilia.livo.room.data.RoomMemberJoinInfo
import com.melrilia.livo.room.data.RoomOfflinedInfo
import com.melrilia.livo.room.data.RoomSilenceInfo
import com.melrilia.livo.room.data.RoomSimpleStreamerInfo
import com.melrilia.livo.room.msgdispatch.HandleMessageDispatchManager
import com.melrilia.livo.room.msgdispatch.OnDispatchListener
import com.melrilia.livo.room.utils.RoomUtils
import com.melrilia.livo.room.view.gradual.data.ChatLuckyGift
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 直播间消息管理：加入/退出消息通道，并按消息类型处理房间消息
 */
class RoomMessageManager(ctx: Context?) : RoomBaseManager(ctx) {

    /**
     * 消息监听回调
     */
    interface MessageListener {

        /**
         * @param giftCountChangeMsgInfo 礼物变化信息
         */
        fun onGiftCount(giftCountChangeMsgInfo: BizMsgGroupInfo<RoomGiftCountChangeMsgInfo>?)

        /**
         * @param data 原始消息内容
         */
        fun onRawText(data: String?)

        /**
         * @param discoCpddStreamer 主播提示信息
         */
        fun onStreamerTip(discoCpddStreamer: RoomSimpleStreamerInfo)

        /**
         * @param msgLinkInfo 连接信息
         */
        fun onLinkMessage(msgLinkInfo: BizMsgGroupInfo<BizMsgLinkInfo>?)

        /**
         * @param silenceMsgInfo 禁言解禁信息
         * */
        fun onSilence(silenceMsgInfo: BizMsgGroupInfo<RoomSilenceInfo>?)

        /**
         * 成员进入消息
         */
        fun onMemberJoin(extendsX: RoomMemberJoinInfo?)

        fun onLuckyGift(chatLuckyGift: ChatLuckyGift?)

        fun onWidget(pendantInfo: BizMsgGroupInfo<WidgetInfo>?)

        fun onKick(kickMsgInfo: BizMsgGroupInfo<RoomKickInfo>?)

        fun onEventNoPayload()

        // 加入直播间
        fun onJoined()

        fun onOffline(roomOfflinedInfo: BizMsgGroupInfo<RoomOfflinedInfo>?)
    }

    /**
     * Receives parsed room events. Both onDestroy and detachContext set it to null, after which
     * every callback is skipped through the safe calls.
     */
    var listener: MessageListener? = null
    /**
     * Holds the result of the latest join callback: true after a successful join, false after a
     * failed join or a null JoinInfo. It is read through isJoined.
     */
    val joined: AtomicBoolean = AtomicBoolean(false)

    /**
     * Comments, high gifts and member joins are queued here rather than sent straight to listener.
     * A new instance is made on each updateRoomInfo, and it is stopped and cleared on teardown.
     */
    var dispatchManager: HandleMessageDispatchManager? = null
    /**
     * Kept so detachListeners can unregister and exit the room. It is null before the first
     * updateRoomInfo or when getApi returns null, and then detachListeners does nothing.
     */
    var connectionApi: IConnectionAPI? = null

    /**
     * Must be set before updateRoomInfo, because it is only handed to the dispatch manager created
     * there.
     */
    var dispatchListener: OnDispatchListener<Queue<BaseChat>>? = null

    /**
     * When false, a successful join only sets it to true without calling onJoined, so onJoined
     * fires from the next successful join. Its initial value of true lets the first success fire
     * onJoined directly.
     */
    var joinedOnce = AtomicBoolean(true)

    /**
     * 加入/退出房间时使用的令牌
     */
    val joinToken by lazy { System.currentTimeMillis() }

    /**
     * 房间信息更新
     */
    override fun updateRoomInfo(roomInfo: RoomInfo) {
        // Runs before the destroyed check, so base state is updated even when this manager is
        // already destroyed.
        super.updateRoomInfo(roomInfo)
        if (destroyed.get()) return
        val dispatchManager = HandleMessageDispatchManager()
        this.dispatchManager = dispatchManager
        dispatchManager.setOnDispatchListener(dispatchListener)
        val connectionApi = MsgConnection.getApi()
        this.connectionApi = connectionApi
        // Both listeners are registered before joinRoom, so the join result and the first messages
        // reach this manager.
        connectionApi?.addMsgListener(timMsgListener)
        connectionApi?.setJoinRoomListener(joinRoomListener)
        connectionApi?.joinRoom(getLiveId(), joinToken)
    }

    val joinRoomListener = object : IConnectionAPI.JoinRoomListener {
        override fun onJoinRoom(joinInfo: JoinInfo?) {
            // A null result is treated as a failed join.
            if (joinInfo == null) {
                joined.set(false)
                return
            }
            joined.set(joinInfo.success)
            if (joinInfo.success) {
                // For example, with joinedOnce false, the first success only flips the flag; a
                // second success then calls onJoined.
                if (joinedOnce.get()) {
                    listener?.onJoined()
                } else {
                    joinedOnce.set(true)
                }
            }
        }
    }

    fun detachListeners() {
        // Reverses the registration done in updateRoomInfo and exits with the same joinToken.
        // Clearing connectionApi makes any repeat call return here.
        val connectionApi = connectionApi ?: return
        connectionApi.setJoinRoomListener(null)
        connectionApi.removeMsgListener(timMsgListener)
        connectionApi.exitRoom(getLiveId(), joinToken)
        this.connectionApi = null
    }

    /**
     * IM 消息监听，按消息类型分发处理
     */
    val timMsgListener = object : IConnectionAPI.MsgListener {
        override fun onNewMessage(msgInfo: MsgInfo?) {
            if (msgInfo == null) return
            val msgType = BizMsgUtils.parseMessageType(msgInfo.content)

            //校验是否是当前在看直播间的消息，如果不是则过滤，避免处理无关消息
            val liveId = BizMsgUtils.getLiveIdFromExtends(msgInfo.content)
            // Only a non-empty live id that differs from the current room drops the message. For
            // example, id "A" while watching "B" is dropped, but a message with no live id is
            // still processed.
            if (liveId != null && !TextUtils.isEmpty(liveId) && !TextUtils.equals(liveId, this@RoomMessageManager.getLiveId())) {
                Zlog.info("TimMessageError", "tim onMessage return for wrong liveid")
                return
            }

            // Types with no branch here, including MSG_LINK and the MSG_TYPE_* codes, are ignored.
            when(msgType) {
                RoomMessageManager.MSG_COMMENT -> handleComment(msgInfo.content)
                RoomMessageManager.MSG_KICK -> handleKick(msgInfo.content)
                RoomMessageManager.MSG_SILENCE -> handleSilence(msgInfo.content)
                RoomMessageManager.MSG_GIFT -> handleGift(msgInfo.content)
                RoomMessageManager.MSG_RAW_TEXT -> handleRawText(msgInfo.content)
                RoomMessageManager.MSG_WIDGET -> handleWidget(msgInfo.content)
                RoomMessageManager.MSG_STREAMER_TIP -> handleStreamerTip(msgInfo.content)
                RoomMessageManager.MSG_EVENT_NO_PAYLOAD -> fireEventNoPayload()
                RoomMessageManager.MSG_MEMBER_JOIN -> handleMemberJoin(msgInfo.content)
                RoomMessageManager.MSG_LUCKY_GIFT -> handleLuckyGift(msgInfo.content)
            }
        }
    }

    fun handleComment(data: String?) {
        if (data == null) return
        if (TextUtils.isEmpty(data)) return

        val pCommentInfo = RoomUtils.parseRoomCommentInfo(data)

        if (this.isMessageForRoom(pCommentInfo)) {
            // Comments are queued through addPraise instead of going to listener.
            dispatchManager?.addPraise(pCommentInfo?.extendsX)
        }
    }

    fun handleStreamerTip(data: String?) {
        if (data == null) return
        if (TextUtils.isEmpty(data)) return

        // There is no isMessageForRoom check here, and a tip is built even when parsing yields
        // null, leaving userInfo null.
        val discoCpddInfo = RoomUtils.parseDiscoCpddInfo(data)
        val userInfo = discoCpddInfo?.extendsX

        val cpddStream = RoomSimpleStreamerInfo().also {
            it.msgType = MSG_STREAMER_TIP
            it.userInfo = userInfo
            // The tip and button texts come from string resources, not from the message.
            it.tipMsg = StringUtils.getStringRes(R.string.Qe)
            it.btnText = StringUtils.getStringRes(R.string.Pe)
        }
        listener?.onStreamerTip(cpddStream)
    }

    fun handleKick(data: String?) {
        if (data == null) return
        if (TextUtils.isEmpty(data)) return

        val kickInfo = RoomUtils.parseRoomKickInfo(data)
        if (this.isMessageForRoom(kickInfo)) {
            listener?.onKick(kickInfo)
        }
    }



    fun handleGift(data: String?) {
        // Logs before the null check, so every call is logged.
        HLog.logInfo("TAG", "----->handleGiftMessage")
        if (data == null) return
        if (TextUtils.isEmpty(data)) return
        val giftInfo = RoomUtils.parseRoomGiftInfo(data)
        if (this.isMessageForRoom(giftInfo)) {
            dispatchManager?.addHighGift(giftInfo?.extendsX)
        }
    }

    fun handleGiftCount(data: String?) {
        if (data == null) return

        if (TextUtils.isEmpty(data)) return
        val msg = RoomUtils.parseRoomGiftCountChangeInfo(data)
        if (isMessageForRoom(msg)) {
            listener?.onGiftCount(msg)
        }
    }

    fun handleRawText(data: String?) {
        if (data == null) return
        if (TextUtils.isEmpty(data)) return
        // Raw text is passed through unparsed and without a room check.
        listener?.onRawText(data)
    }

    fun handleWidget(data: String?) {
        if (data == null) return
        if (TextUtils.isEmpty(data)) return

        // There is no room check, and a null parse result is still delivered to onWidget.
        val entity = RoomUtils.parsePendantInfo(data)
        listener?.onWidget(entity)
    }

    /** 成员进入消息 */
    fun handleMemberJoin(data: String?) {
        if (data == null) return
        if (TextUtils.isEmpty(data)) return

        val memberInfo = RoomUtils.parseRoomMemberJoinInfo(data)
        if (this.isMessageForRoom(memberInfo)) {
            val memberJoinInfo = memberInfo?.extendsX
            // Copies the wrapper's text into the payload, so the dispatch queue and listener
            // receive the same object with text filled in.
            memberJoinInfo?.let { it.text = memberInfo?.text }

            dispatchManager?.addJoin(memberInfo?.extendsX)
            // Queued first, then reported; when extendsX is null, both calls receive null.
            listener?.onMemberJoin(memberInfo?.extendsX)
        }
    }

    /** 禁言消息 */
    fun handleSilence(data: String?) {
        if (data == null) return
        if (TextUtils.isEmpty(data)) return

        val silenceInfo = RoomUtils.parseRoomSilenceInfo(data)
        if (this.isMessageForRoom(silenceInfo)) {
            listener?.onSilence(silenceInfo)
        }
    }

    fun fireEventNoPayload() {
        listener?.onEventNoPayload()
    }

    fun handleLuckyGift(data: String?) {
        if (data == null) return
        if (TextUtils.isEmpty(data)) return

        val luckyGiftInfo = RoomUtils.parseRoomLuckyGiftInfo(data)
        if (this.isMessageForRoom(luckyGiftInfo)) {
            // Only the inner extendsX payload is forwarded, not the wrapper.
            listener?.onLuckyGift(luckyGiftInfo?.extendsX)
        }
    }

    fun handleOffline(data: String?) {
        if (data == null) return
        if (TextUtils.isEmpty(data)) return

        val offlinedInfo = RoomUtils.parseRoomOfflinedInfo(data)
        if (this.isMessageForRoom(offlinedInfo)) {
            listener?.onOffline(offlinedInfo)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops queued dispatch before detachListeners exits the room.
        dispatchManager?.stop()
        dispatchManager = null
        dispatchListener = null
        detachListeners()
        listener = null
    }

    override fun detachContext() {
        // Unlike onDestroy, this neither calls exitRoom nor clears connectionApi, so a later
        // detachListeners can still exit the room.
        connectionApi?.setJoinRoomListener(null)
        connectionApi?.removeMsgListener(timMsgListener)
        dispatchManager?.stop()
        dispatchManager = null
        dispatchListener = null
        listener = null
    }

    fun handleLinkMessage(data: String?, msgType: MessageType?, linkId: Int) {
        if (data == null) return
        if (TextUtils.isEmpty(data)) return

        val msgInfo = RoomUtils.getMsgLinkInfo(data)

        // Every link message reaches listener, even a null parse result. A toast is shown only for
        // PEER messages whose linkId is MSG_LINK and whose liveid matches the current room.
        listener?.onLinkMessage(msgInfo)
        if (msgType == MessageType.PEER && linkId == MSG_LINK) {
            val linkInfo = msgInfo?.extendsX ?: return
            // liveId 不匹配则不处理
            val liveid = linkInfo.liveid
            if (!TextUtils.equals(liveid, this.getLiveId())) return
            // toast 内容
            val toast = linkInfo.toast
            // An empty toast text shows nothing.
            if (!TextUtils.isEmpty(toast)) {
                ToastUtils.showToastByText(toast)
            }
        }
    }

    fun isJoined(): Boolean {
        return joined.get()
    }

    /** 分段打印过长的日志 */
    private fun logChunked(tag: String, message: String) {
        // Splits long messages into 3000-character pieces. For example, 7000 characters log as
        // 0–3000, 3000–6000 and 6000–7000.
        val chunkSize = 3000
        if (message.length > chunkSize) {
            var start = 0
            while (start < message.length) {
                val end = minOf(message.length, start + chunkSize)
                HLog.logInfo(tag, message.substring(start, end))
                start = end
            }
        } else {
            HLog.logInfo(tag, message)
        }
    }

    companion object {
        /**
         * Codes compared against BizMsgUtils.parseMessageType output in timMsgListener.
         */
        const val MSG_RAW_TEXT = 401
        const val MSG_GIFT = 60
        const val MSG_EVENT_NO_PAYLOAD = 412
        const val MSG_LUCKY_GIFT = 269
        const val MSG_MEMBER_JOIN = 268
        const val MSG_SILENCE = 43
        const val MSG_KICK = 0x25
        const val MSG_COMMENT = 9
        const val MSG_STREAMER_TIP = 406

        const val MSG_LINK = 0xaa
        const val MSG_WIDGET = 404
        const val MSG_TYPE_168 = 0xa8
        const val MSG_TYPE_172 = 0xac
        const val MSG_TYPE_3 = 0x3
        const val MSG_TYPE_209 = 0xd1

        fun create(ctx: Context?): RoomMessageManager {
            return RoomMessageManager(ctx)
        }
    }
}
