/*
 * Routes live-room server pushes to one SyncPullListener. Socket messages reach onMessage once
 * updateRoomInfo adds this manager to SocketObserveManager. Messages for another live id are
 * dropped; the rest are parsed by code into BaseSocketBean payloads and forwarded to the listener.
 * Link-info and PK-progress payloads go instead into MutableStateFlows, which coroutines started
 * in updateRoomInfo sample once per second. Polled MultiSyncData handed to syncListener is
 * dispatched by key to the handle methods. A debug panel attached through setContainer lists raw
 * socket and IM messages, and onDestroy detaches observers, listener and container.
 */
package com.melrilia.livo.room.manager

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BaseSocketBean
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.data.gift.RoomGiftNotify
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.utils.BizMsgUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.findLifecycleOwner
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.biz.link.data.RoomGiftCount
import com.melrilia.livo.biz.link.data.RoomPKProgressBean
import com.melrilia.livo.biz.link.data.RoomPKStartBean
import com.melrilia.livo.biz.syncpull.BizSyncPull
import com.melrilia.livo.biz.syncpull.data.MultiSyncData
import com.melrilia.livo.biz.syncpull.data.SyncValue
import com.melrilia.livo.databinding.RoomSyncPullDebugTextBinding
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.lib.msgconnection.MsgInfo
import com.melrilia.livo.lib.msgconnection.api.IConnectionAPI
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.lib.utils.JSONUtils
import com.melrilia.livo.main.search.bean.BizGroupInfo
import com.melrilia.livo.room.data.RoomAudienceResultInfo
import com.melrilia.livo.room.data.RoomGIftNoticeInfo
import com.melrilia.livo.room.data.RoomHotInfo
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomInteractiveMessageData
import com.melrilia.livo.room.data.RoomLevelUpgradeInfo
import com.melrilia.livo.room.data.RoomLikeAnimationNotify
import com.melrilia.livo.room.data.RoomLuckyBagInfo
import com.melrilia.livo.room.data.RoomLuckyMultipleInfo
import com.melrilia.livo.room.data.RoomNoticeInfo
import com.melrilia.livo.room.data.RoomPRoomInfo
import com.melrilia.livo.room.data.RoomRedBagReceiveInfo
import com.melrilia.livo.room.data.RoomRedPacketInfo
import com.melrilia.livo.room.dialog.like.RoomAllLevelUpgradeDialog
import com.melrilia.livo.room.dialog.like.RoomHomeownerLevelUpgradeDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Instances are created only through createInstance, because the constructor is private.
 */
class RoomSyncPullManager private constructor(ctx: Context?) : RoomBaseManager(ctx),
    SocketObserveManager.SocketMessageObserve {

    /**
     * Single receiver for every callback; each call site uses a safe call, so events arriving
     * while it is null are dropped. Cleared in onDestroy.
     */
    private var listener: SyncPullListener? = null

    /**
     * Payload arguments are nullable because each one is the parsed extends field, which is null
     * when the message carries none or parsing yields nothing.
     */
    interface SyncPullListener {
        fun onLinkInfo(info: BizMsgLinkInfo?)
        fun onRoomNotice(info: RoomNoticeInfo?)
        fun onPRoomInfo(info: RoomPRoomInfo?)
        fun onPRoomUpdate(info: RoomPRoomInfo?)
        fun onGroupData(info: BizGroupInfo?)
        fun onAudienceResult(info: RoomAudienceResultInfo?)
        fun onHotInfo(info: RoomHotInfo?)
        fun onGiftCount(info: RoomGiftCount?)
        fun onGiftMsg(info: GiftMsgInfo?)
        fun onGiftNotice(info: RoomGIftNoticeInfo?)
        fun onLuckyMultiple(info: RoomLuckyMultipleInfo?)
        /**
         * Receives "0" when the message has no extends object or is not valid JSON, and "" when
         * extends lacks a num key, since optString returns an empty string for a missing key.
         */
        fun onNumUpdate(num: String)
        fun onRedPacket(info: RoomRedPacketInfo?)
        /**
         * isRank is true only for socket code "3005" and false for "3002".
         */
        fun onLuckyBag(isRank: Boolean, info: RoomLuckyBagInfo?)
        fun onRedBagReceived(info: RoomRedBagReceiveInfo?)
        fun onInteractiveMessage(info: RoomInteractiveMessageData?)
        fun onLikeAnimation(info: RoomLikeAnimationNotify?)
        fun onLevelUpgrade(info: RoomLevelUpgradeInfo?)
        fun onPkStart(info: RoomPKStartBean?)
        fun onPkProgress(info: RoomPKProgressBean?)
        fun onPkResult(info: RoomPKProgressBean?)
        fun onRefresh()
        fun onStopped()
        fun onLiveEnd()
        fun onKicked()
    }

    fun getListener(): SyncPullListener? = listener

    fun setListener(listener: SyncPullListener?) {
        this.listener = listener
    }

    /**
     * A StateFlow keeps only the newest value and skips a value equal to the current one, so
     * repeated identical link info reaches the listener at most once.
     */
    private val linkInfoFlow: MutableStateFlow<BizMsgLinkInfo?> = MutableStateFlow<BizMsgLinkInfo?>(null)
    private val pkProgressFlow: MutableStateFlow<RoomPKProgressBean?> = MutableStateFlow<RoomPKProgressBean?>(null)
    /**
     * Highest time seen on code "5000" messages; it starts at 0. A message with a smaller time is
     * dropped, while one with an equal time still passes.
     */
    private var lastMsgTime = 0L

    /**
     * Does nothing beyond the base update once destroyed. The collectors run in the lifecycle
     * scope of the context's owner; if no owner is found they never start, and payloads from codes
     * "222" and "5102" never reach the listener. sample(1000L) delivers, at each 1 s tick, only
     * the latest value seen in that period. For example, link messages at 100, 400 and 900 ms
     * yield one callback at 1000 ms carrying the 900 ms value. The StateFlow's initial null is
     * also delivered on the first tick if nothing newer arrived.
     */
    override fun updateRoomInfo(roomInfo: RoomInfo) {
        super.updateRoomInfo(roomInfo)
        if (this.destroyed.get()) return
        registerSocketObserver(getLiveId())
        this.context.findLifecycleOwner()?.lifecycleScope?.launch {
            // 1s内只响应一次
            linkInfoFlow.sample(1000L).collect { linkInfo ->
                listener?.onLinkInfo(linkInfo)
            }
        }
        this.context.findLifecycleOwner()?.lifecycleScope?.launch {
            pkProgressFlow.sample(1000L).collect { pkProgress ->
                listener?.onPkProgress(pkProgress)
            }
        }
    }

    /**
     * The dialog type depends on isOwnRoom, and both dialogs get the same payload plus the current
     * roomInfo. Nothing is shown unless the top activity is a FragmentActivity.
     */
    private fun showLevelUpgradeDialog(levelInfo: RoomLevelUpgradeInfo?) {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        if (isOwnRoom()) {
            val dialog = RoomHomeownerLevelUpgradeDialog()
            dialog.levelUpgradeInfo = levelInfo
            dialog.roomInfo = roomInfo
            dialog.showDialogSafely(activity.supportFragmentManager, "RoomHomeownerLevelUpgradeDialog")
        } else {
            val dialog = RoomAllLevelUpgradeDialog()
            dialog.levelUpgradeInfo = levelInfo
            dialog.roomInfo = roomInfo
            dialog.showDialogSafely(activity.supportFragmentManager, "RoomAllLevelUpgradeDialog")
        }
    }

    /**
     * Registered only in initView, so it runs only while the debug panel exists. The content is
     * appended to the IM debug list before the live id check, so messages for other rooms still
     * appear there.
     */
    private val timMsgListener = object : IConnectionAPI.MsgListener {
        override fun onNewMessage(msgInfo: MsgInfo?) {
            if (msgInfo == null) {
                return
            }
            HLog.i("RoomSyncPullManager","RoomSyncPullManager:${msgInfo.content}")
            val body = msgInfo.content
            BizMsgUtils.parseMessageType(body)
            val liveid = BizMsgUtils.getLiveIdFromExtends(body)
            msgTimAdapter?.addData(msgInfo.content ?: "1111111")
            if (!liveid.isNullOrEmpty() && !TextUtils.isEmpty(liveid) && !TextUtils.equals(
                    liveid,
                    this@RoomSyncPullManager.getLiveId()
                )
            ) {
                HLog.i("TimMessageError", "tim onMessage return for wrong liveid")
                return
            }
        }
    }

    // 轮训接口
    private val syncListener = object : BizSyncPull.MultiSyncListener {
        // The four keys are checked independently in a fixed order; each key present triggers its
        // handler, and absent keys are skipped.
        override fun onSyncData(syncData: MultiSyncData?) {
            if (syncData == null) {
                return
            }
            //连麦状态
            syncData.getSyncValue(linkMicKey)?.let {
                handleLinkInfo(it)
            }
            //房间公告
            syncData.getSyncValue(roomNoticeKey)?.let {
                handleNoticeInfo(it)
            }
            //p房信息
            syncData.getSyncValue(pRoomKey)?.let {
                handlePRoomInfo(it)
            }
            //工会信息
            syncData.getSyncValue(groupDataKey)?.let {
                handleGroupData(it)
            }
        }
    }

    /**
     * Returns silently when there is no data. Data of length zero sends null to the listener, as
     * does any parse failure, so the receiver can clear group state. Of the handlers, only this
     * one catches exceptions itself.
     */
    private fun handleGroupData(syncValue: SyncValue?) {
        try {
            val data = syncValue?.data ?: return
            if (data.length() == 0) {
                listener?.onGroupData(null)
            } else {
                val info = JSONUtils.fromJson(BizGroupInfo::class.java, data.toString())
                listener?.onGroupData(info)
            }
        } catch (e: Exception) {
            listener?.onGroupData(null)
        }
    }

    /**
     * Polled link info goes straight to the listener, bypassing linkInfoFlow, so it is not held
     * back by the one-second sampling used for socket code "222".
     */
    private fun handleLinkInfo(syncValue: SyncValue?) {
        val data = syncValue?.data ?: return
        val info = JSONUtils.fromJson(BizMsgLinkInfo::class.java, data.toString())
        listener?.onLinkInfo(info)
    }

    /**
     * Polled p-room data uses onPRoomUpdate, the same callback as socket code "221", not
     * onPRoomInfo.
     */
    private fun handlePRoomInfo(syncValue: SyncValue?) {
        val data = syncValue?.data ?: return
        val info = JSONUtils.fromJson<RoomPRoomInfo?>(RoomPRoomInfo::class.java, data.toString())
        listener?.onPRoomUpdate(info)
    }

    private fun handleNoticeInfo(syncValue: SyncValue?) {
        val data = syncValue?.data ?: return
        val info = JSONUtils.fromJson(RoomNoticeInfo::class.java, data.toString())
        listener?.onRoomNotice(info)
    }

    /**
     * After this, SocketObserveManager calls onMessage for every socket message; filtering by live
     * id happens there. onDestroy removes the observer.
     */
    private fun registerSocketObserver(liveId: String) {
        SocketObserveManager.addObserver(this)
    }

    private var msgAdapter: DebugTextAdapter? = null
    private var msgTimAdapter: DebugTextAdapter? = null

    /**
     * The key strings are the ones MultiSyncData is queried with in syncListener.
     */
    companion object {
        const val tagName = "RoomSyncPullManager"
        const val roomNoticeKey: String = "room_notice"
        const val gameStatusKey: String = "game_status"
        const val gameDataKey: String = "game_data"
        const val pRoomKey: String = "p_room"
        const val groupDataKey = "group_data"
        const val linkMicKey: String = "link_mic"
        fun emptyHook() {

        }

        fun createInstance(ctx: Context?): RoomSyncPullManager {
            return RoomSyncPullManager(ctx)
        }
    }

    private var debugBinding: RoomSyncPullDebugTextBinding? = null
    private var connectionApi: IConnectionAPI? = null

    internal fun clearState() {

    }

    fun getContainer(): ConstraintLayout? = container

    /**
     * Each call attempts to inflate the debug panel into the new container. onDestroy passes null,
     * which makes inflateDebugView stop before inflating.
     */
    fun setContainer(container: ConstraintLayout?) {
        this.container = container
        inflateDebugView()
    }

    private var container: ConstraintLayout? = null
    /**
     * Inflation continues only when BizUtils.isFeatureDisabled() returns true, which is the same
     * condition onMessage uses to feed the socket debug list. Passing true as attachToParent adds
     * the panel directly to the container.
     */
    private fun inflateDebugView() {
        if (!BizUtils.isFeatureDisabled()) {
            // 仅在调试代码里显示该view
            return
        }
        val container = this.container ?: return
        val ctx = container.context ?: return
        val inflater = LayoutInflater.from(ctx)
        this.debugBinding = RoomSyncPullDebugTextBinding.inflate(inflater, container, true)
        initView()
    }

    /**
     * Registers timMsgListener with the connection API when one is available, and keeps the API so
     * onDestroy can unregister the same listener. The two toggles are exclusive. Tapping the
     * socket toggle flips its list and clear button, hides the IM list and deselects the IM
     * toggle. Tapping the IM toggle then hides the socket list, shows the IM list and clears the
     * socket toggle's selection.
     */
    private fun initView() {
        val binding = this.debugBinding ?: return
        this.connectionApi = MsgConnection.getApi()?.also {
            it.addMsgListener(timMsgListener)
        }
        binding.tvTestShow.setSelected(false)
        binding.tvTestShowTim.setSelected(false)
        binding.clMsg.setLayoutManager(LinearLayoutManager(binding.getRoot().getContext()))
        binding.clMsgTim.setLayoutManager(LinearLayoutManager(binding.getRoot().getContext()))
        msgAdapter = DebugTextAdapter()
        msgTimAdapter = DebugTextAdapter()

        binding.clMsg.setAdapter(msgAdapter)
        binding.clMsgTim.setAdapter(msgTimAdapter)

        binding.tvTestShow.setOnSingleClickListener {
            binding.tvTestShow.setSelected(!binding.tvTestShow.isSelected())
            val isShow = if (binding.tvTestShow.isSelected()) View.VISIBLE else View.GONE
            binding.clMsg.setVisibility(isShow)
            binding.tvClear.setVisibility(isShow)
            binding.clMsgTim.setVisibility(View.GONE)
            binding.tvClearTim.setVisibility(View.GONE)
            binding.tvTestShowTim.setSelected(false)
        }
        binding.tvTestShowTim.setOnSingleClickListener {
            binding.tvTestShowTim.setSelected(!binding.tvTestShowTim.isSelected())
            val isShow = if (binding.tvTestShowTim.isSelected()) View.VISIBLE else View.GONE
            binding.clMsg.setVisibility(View.GONE)
            binding.tvClear.setVisibility(View.GONE)
            binding.clMsgTim.setVisibility(isShow)
            binding.tvClearTim.setVisibility(isShow)
            binding.tvTestShow.setSelected(false)

        }
        // Each clear button empties only its own list.
        binding.tvClear.setOnSingleClickListener {
            msgAdapter?.setList(emptyList())
        }
        binding.tvClearTim.setOnSingleClickListener {
            msgTimAdapter?.setList(emptyList())
        }
    }

    /**
     * When the debug flag is on, the raw message is appended on Dispatchers.Main so the adapter is
     * updated on the main thread; msgAdapter is null unless the panel was inflated.
     */
    override fun onMessage(code: String, msg: String) {
        if (BizUtils.isFeatureDisabled()) {
            try {
                CoroutineScope(Dispatchers.Main).launch {
                    msgAdapter?.addData(msg)
                }
            } catch (e: java.lang.Exception) {

            }
        }
        // The id is looked up in three places in order, and only a null result moves on to the
        // next one. A message with no id, or a blank one, is processed for any room. For example,
        // extends holding only a group id equal to getLiveId() is accepted.
        var liveid = BizMsgUtils.getLiveIdFromExtends(msg)
        if (liveid == null) {
            liveid = BizMsgUtils.getLiveIdCamelFromExtends(msg)
            if (liveid == null) {
                liveid = BizMsgUtils.getGroupIdFromExtends(msg)
            }
        }
        if (liveid != null && !liveid.isBlank() && !TextUtils.equals(liveid, this@RoomSyncPullManager.getLiveId())) {
            Zlog.info("Room", "websocket onMessage return for wrong liveid = " + liveid)
            return
        }
        Zlog.info("Room", "socket message liveid = " + liveid + " -- code = " + code)
    // Any parse or listener exception is caught and logged here, so a malformed message is
    // dropped; unknown codes do nothing.
    try {
        when (code) {
            "205" -> { // 踢人
                // Outside one's own room the kick always applies. In one's own room it applies
                // only when extends.isKickOwner is "1"; a parse failure leaves "" and the owner
                // stays.
                var isKickOwner = ""
                try {
                    isKickOwner = JSONObject(msg).optJSONObject("extends")?.optString("isKickOwner") ?:""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (!isOwnRoom() || "1" == isKickOwner) {
                    listener?.onKicked()
                }
                return
            }
            "206" -> {
                listener?.onLiveEnd()
                return
            }

            "3001" -> { // 红包
                // Gson needs the TypeToken to keep the generic payload type; malformed JSON throws
                // and is caught by the outer handler.
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomRedPacketInfo>>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomRedPacketInfo?>?>() {}.type
                    )
                listener?.onRedPacket(msgbody?.extends)
                return
            }

            "3100" -> { //飘屏
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomHotInfo?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomHotInfo?>?>() {}.type
                    )
                listener?.onHotInfo(msgbody?.extends)
                return
            }

            "222" -> { //// 房间信息变化
                val msgbody =
                    Gson().fromJson<BaseSocketBean<BizMsgLinkInfo?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<BizMsgLinkInfo?>?>() {}.type
                    )
                // 房间信息变化
                Zlog.info("Room", "房间信息变化")
                // tryEmit on a MutableStateFlow always succeeds, so the logged suffix is always
                // true. Delivery to the listener happens later, through the sampled collector.
                val log = "房间信息变化" + this.linkInfoFlow.tryEmit(msgbody?.extends)
                Timber.log(log, "RoomSyncPullManager")
                return
            }

            "223" -> {
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomPRoomInfo?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomPRoomInfo?>?>() {}.type
                    )
                // Code "223" maps to onPRoomInfo, while "221" below maps to onPRoomUpdate.
                listener?.onPRoomInfo(msgbody?.extends)
                return
            }

            "221" -> {
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomPRoomInfo?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomPRoomInfo?>?>() {}.type
                    )
                listener?.onPRoomUpdate(msgbody?.extends)
                return
            }

            "213" -> {
                listener?.onStopped()
                return
            }

            "200" -> {
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomAudienceResultInfo?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomAudienceResultInfo?>?>() {}.type
                    )
                listener?.onAudienceResult(msgbody?.extends)
                return
            }

            "3003" -> { //红包结果
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomRedBagReceiveInfo>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomRedBagReceiveInfo?>?>() {}.type
                    )
                listener?.onRedBagReceived(msgbody?.extends)
                return
            }

            "3002", "3005" -> {
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomLuckyBagInfo?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomLuckyBagInfo?>?>() {}.type
                    )
                listener?.onLuckyBag((code == "3005"), msgbody?.extends)
                return
            }

            "5000" -> {
                // A body that parses to null returns before the time check.
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomGiftCount?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomGiftCount?>?>() {}.type
                    ) ?: return
                //用变量存最大的消息时间，收到更早的消息时直接return掉
                if (lastMsgTime > msgbody.time) {
                    return
                }
                lastMsgTime = msgbody.time

                // The listener receives extends from a second parse of the same message.
                listener?.onGiftCount(
                    Gson().fromJson<BaseSocketBean<RoomGiftCount?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomGiftCount?>?>() {}.type
                    )?.extends
                )
                return
            }

            "227" -> { // 礼物飘屏
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomGiftNotify?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomGiftNotify?>?>() {}.type
                    )
                // Only the nested data field of the notify payload is forwarded.
                listener?.onGiftMsg(msgbody?.extends?.data)
                return
            }

            "225" -> { //礼物特效
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomGIftNoticeInfo?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomGIftNoticeInfo?>?>() {}.type
                    )
                listener?.onGiftNotice(msgbody?.extends)
                return
            }

            "226" -> {
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomLuckyMultipleInfo?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomLuckyMultipleInfo?>?>() {}.type
                    )
                listener?.onLuckyMultiple(msgbody?.extends)
                return
            }

            "224" -> {
                // Starts at "0" so a failed parse still produces a callback; the listener is
                // notified in every case.
                var num = "0"
                try {
                    val extend = JSONObject(msg).optJSONObject("extends")
                    if (extend != null) {
                        num = extend.optString("num")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                listener?.onNumUpdate(num)
                return
            }

            "5101" -> { //PK开始
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomPKStartBean?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomPKStartBean?>?>() {}.type
                    )

                // onPkStart and onRefresh are always called. The background update follows only
                // when bgImg has visible text.
                listener?.onPkStart(msgbody?.extends)
                listener?.onRefresh()
                // pk开始改变背景图
                val pkBgImg = msgbody?.extends?.bgImg
                if (pkBgImg.isNullOrEmpty() || pkBgImg.isBlank()) {
                    return
                }
                // Stores the new image on the current feed, then sends a RoomPRoomInfo whose
                // background is read from feed.pr_bg_img.
                roomInfo?.feed?.pkBgImage = pkBgImg
                listener?.onPRoomUpdate(RoomPRoomInfo().apply {
                    background = roomInfo?.feed?.pr_bg_img
                })
                return
            }

            "5102" -> { // PK进度通知
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomPKProgressBean?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomPKProgressBean?>?>() {}.type
                    )
                // Progress goes through the sampled flow, so at most one update per second reaches
                // the listener. A result from code "5104", which is delivered directly, can arrive
                // before the last sampled progress.
                pkProgressFlow.tryEmit(msgbody?.extends)
                return
            }

            "5104" -> { // PK结果
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomPKProgressBean?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomPKProgressBean?>?>() {}.type
                    )
                listener?.onPkResult(msgbody?.extends)
                return
            }

            "5105" -> {
                // Carries no payload; it only triggers onRefresh.
                listener?.onRefresh()
                return
            }

            "232" -> { //互动信息
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomInteractiveMessageData?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomInteractiveMessageData?>?>() {}.type
                    )
                listener?.onInteractiveMessage(msgbody?.extends)
                return
            }

            "233" -> { //点赞相关接口
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomLikeAnimationNotify?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomLikeAnimationNotify?>?>() {}.type
                    )
                listener?.onLikeAnimation(msgbody?.extends)
                return
            }

            "270" -> { //等级升级
                val msgbody =
                    Gson().fromJson<BaseSocketBean<RoomLevelUpgradeInfo?>?>(
                        msg,
                        object : TypeToken<BaseSocketBean<RoomLevelUpgradeInfo?>?>() {}.type
                    )
                // The dialog is shown before the listener is notified, and both receive the same
                // payload, even when it is null.
                showLevelUpgradeDialog(msgbody?.extends)
                listener?.onLevelUpgrade(msgbody?.extends)
                return
            }
        }
        } catch (e: Exception) {
            Zlog.info("Room", "socket message handle failed code = " + code + " -- " + e)
            e.printStackTrace()
        }
    }


    /**
     * The observer and IM listener are removed first, so no further messages arrive. Clearing the
     * listener turns any pending sampled callbacks into no-ops, and setContainer(null) stops any
     * further inflation.
     */
    override fun onDestroy() {
        super.onDestroy()
        SocketObserveManager.removeObserver(this)
        this.connectionApi?.removeMsgListener(timMsgListener)
        this.listener = null
        setContainer(null)
    }

    /**
     * Detaching the context is handled as a full destroy.
     */
    override fun detachContext() {
        onDestroy()
    }

    /**
     * Each row shows one raw message string; tapping the row copies its text through
     * BizUtils.copyToClipboard.
     */
    class DebugTextAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.oe) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.hZ, item)
            holder.getView<View>(R.id.hZ).setOnSingleClickListener {
                BizUtils.copyToClipboard(item, StringUtils.getStringRes(R.string.Rd))
            }
        }
    }
}
