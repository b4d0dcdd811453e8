/*
 * Keeps a room's chat list in a ChatAdapter on a RecyclerView. Incoming room events are turned
 * into chat rows, the list follows the newest row unless the user has scrolled up, and it is
 * trimmed in batches once it grows past a cap. create() sets the two views and then runs onCreate,
 * which wires the adapter, decorations and scroll listener. updateRoomInfo then starts the
 * safe-tip and recent-message requests, and the initial rows are added only once both have
 * answered. Repeat gifts sent by the current user are summed per repeat id and sent as one socket
 * notify after four quiet seconds. Most list and scroll changes go through RecyclerView.post so
 * they stay clear of a layout pass.
 */
package com.melrilia.livo.room.manager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.gson.JsonArray
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BaseSocketBean
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.gift.BaseChat
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.data.gift.RoomGiftNotify
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.manager.SocketManager
import com.melrilia.livo.room.data.RoomCommentMsgInfo
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomKickInfo
import com.melrilia.livo.room.data.RoomMemberJoinInfo
import com.melrilia.livo.room.data.RoomRecentMsgResultInfo
import com.melrilia.livo.room.data.RoomRedPacketPrizeUser
import com.melrilia.livo.room.data.RoomSafeTipInfo
import com.melrilia.livo.room.data.RoomSilenceInfo
import com.melrilia.livo.room.data.RoomStreamerInfo
import com.melrilia.livo.room.request.RoomJoinRequest
import com.melrilia.livo.room.request.RoomRecentMsgRequest
import com.melrilia.livo.room.request.RoomSafeTipRequest
import com.melrilia.livo.room.view.gradual.adapter.ChatAdapter
import com.melrilia.livo.room.view.gradual.data.ChatInteractive
import com.melrilia.livo.room.view.gradual.data.ChatLuckyGift
import com.melrilia.livo.room.view.gradual.data.ChatRedBag
import com.melrilia.livo.room.view.gradual.data.ChatRoomHot
import com.melrilia.livo.room.view.gradual.data.ChatSystem
import com.melrilia.livo.room.vm.RoomChatVM

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RoomChatManager private constructor(context: Context?) : RoomBaseManager(context) {
    companion object {
        const val TAG = "RoomChatManager"

        // 最大显示条数
        const val MAX_CHAT_COUNT = 550

        // 超出最大条数时一次移除的条数
        const val TRIM_CHAT_COUNT = 100

        // 最大重复id
        const val MAX_REPEAT_IDS = 600

        // 超出最大重复id时移除的旧记录条数
        const val REMOVE_REPEAT_IDS = 300

        // 进房消息折叠所需的最少条数
        const val FOLD_MIN_COUNT = 20

        /**
         * 创建RoomChatManager
         */
        fun create(
            context: Context?, gradualLayout: RecyclerView?, newMessageView: View?
        ): RoomChatManager {
            // The views are set inside apply before onCreate runs, because onCreate reads
            // recyclerView and newMessageView; if onCreate ran first, neither view would be wired.
            return RoomChatManager(context).apply {
                this.recyclerView = gradualLayout
                this.newMessageView = newMessageView
                onCreate()
            }
        }
    }


    //监听
    var listener: ChatListener? = null

    /**
     * Every UI change below goes through this view, so if it is null, work routed through
     * postToRecyclerView never runs.
     */
    private var recyclerView: RecyclerView? = null
    //滑动到最后，点击跳转最后
    private var newMessageView: View? = null
    //控制是否滑动到底部。false：表示滑动到底部，true：表示没有滑动到底部
    private var userScrolledUp = false
    //vm
    private var chatVM: RoomChatVM? = null
    //最近聊天消息
    private var recentMsgResult: RoomRecentMsgResultInfo? = null
    //房间安全提示信息
    private var safeTipInfo: RoomSafeTipInfo? = null
    private val chatAdapter = ChatAdapter()
    /**
     * Adds 10dp of spacing through GridItemDecoration, whose constructor is called with three
     * zeros and this value.
     */
    private val gridDecoration = GridItemDecoration(0, 0, 0, DisplayUtils.dpToPx(10f))
    //添加顶部渐隐的“切边”效果
    private val fadeDecoration = DstInFadeDecoration()

    /**
     * SupervisorJob keeps one failed child, such as a gift timer, from cancelling the others.
     * Main.immediate runs launches started on the main thread without re-posting, so giftCounts is
     * only touched from the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    //重复id
    private val repeatIds = mutableListOf<String>()

    //礼物数量
    private val giftCounts = mutableMapOf<String, GiftCountData>()

    /**
     * Forwards adapter clicks to the outer listener; while listener is null, the clicks are
     * dropped.
     */
    private val chatAdapterListener = object : ChatAdapter.ChatAdapterListener {
        override fun showUserProfile(user: BizUserInfo?, enter_way: String) {
            listener?.showUserProfile(user, enter_way)
        }

        override fun onUserClick(user: BizUserInfo?) {
            listener?.onUserClick(user)
        }

        override fun onLuckyGiftClick(model: ChatLuckyGift) {
            listener?.onLuckyGiftClick(model)
        }

    }



    /**
     * Runs the block at once unless a layout pass is in progress, in which case it waits one
     * message-queue turn. When recyclerView is null the check is false and the block runs
     * immediately.
     */
    private inline fun runWhenNotComputingLayout(crossinline block: () -> Unit) {
        // RecyclerView 正在计算/布局中时，推迟到消息队列执行
        if (recyclerView?.isComputingLayout == true) {
            recyclerView?.post { runBlock(block) }
        } else {
            block()
        }
    }

    private inline fun runBlock(crossinline block: () -> Unit) = block()

    //通过 RecyclerView 的消息队列执行 UI 修改，避开布局计算过程
    private inline fun postToRecyclerView(crossinline block: () -> Unit) {
        // Always defers at least one queue turn and checks again on arrival, so the block cannot
        // land in the middle of a layout pass started in between.
        recyclerView?.post { runWhenNotComputingLayout { block() } }
    }

    // ========== 公共方法 ==========
    override fun onCreate() {
        // 设置适配器和动画
        chatAdapter.listener = chatAdapterListener
        // Animator durations are set to zero and change animations are turned off, so inserts,
        // batch trims and in-place join updates apply without animation.
        recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = chatAdapter
            itemAnimator?.apply {
                addDuration = 0
                removeDuration = 0
                moveDuration = 0
                changeDuration = 0
            }

            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            // 防重复添加装饰
            removeItemDecoration(gridDecoration)
            // Each decoration is removed before it is added, so calling onCreate a second time
            // does not stack a second copy.
            addItemDecoration(gridDecoration)
            removeItemDecoration(fadeDecoration)
            addItemDecoration(fadeDecoration)
            /**
             * scroll滚动监听
             * 如果滚动只是到底部还是没有到底部
             */
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // A negative dy (scrolling up) marks the user as away from the bottom. The flag is
                // cleared, and the banner hidden, only once a downward scroll reaches the point
                // where no further downward scroll is possible. A dy of 0 leaves the flag as it
                // is.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (dy < 0) {
                        userScrolledUp = true
                    } else if (dy > 0) {
                        if (!recyclerView.canScrollVertically(1)) {
                            userScrolledUp = false
                            newMessageView?.visibility = View.GONE
                        }
                    }
                }
            })
        }
        //聊天界面点击跳转到底部
        newMessageView?.setOnSingleClickListener {
            // Tapping the banner resets the follow mode before scrolling, so later messages
            // auto-scroll again.
            newMessageView?.visibility = View.GONE
            userScrolledUp = false
            postToRecyclerView {
                recyclerView?.scrollToPosition(chatAdapter.data.size - 1)
            }
        }
    }

    /**
     * Cancelling the scope also cancels every pending repeat-gift timer, so batches still waiting
     * in giftCounts are never sent.
     */
    override fun onDestroy() {
        super.onDestroy()
        listener = null
        scope.cancel()
        giftCounts.clear()
    }

    override fun detachContext() {
        onDestroy()
    }


    // ==================================================
    // === 消息添加与管理 ===
    // ==================================================
    /**
     * 添加消息 - 自动处理适配器和滚动
     */
    private fun addChatMessage(chat: BaseChat) {
        // 检查是否是最后一条 member join 事件
        if (isLastItemFoldableMemberJoin() && chatAdapter.data.size >= 20) {
            // When the last row is an unexpired join notice and the list has at least 20 rows, the
            // new row goes before it so the notice stays last and can keep folding. With 25 rows,
            // for example, the new row takes index 24 and the join moves to 25.
            chatAdapter.addData(chatAdapter.data.size - 1, chat)
            trimAndScrollAfterAdd()
        } else {
            chatAdapter.addData(chat)
            trimAndScrollAfterAdd()
        }
    }

    /**
     * 裁剪超出的消息并滚动到底部
     */
    private fun trimAndScrollAfterAdd() {
        // The trim and the scroll are both posted, and the trim is queued first, so the scroll
        // target index is read after the trim has run.
        val currentList = chatAdapter.data
        // Trims in one batch once the list passes MAX_CHAT_COUNT: 551 items become 451. The copy
        // is taken from the current list when the trim runs on the RecyclerView queue.
        if (currentList.size > MAX_CHAT_COUNT) {
            postToRecyclerView {
                val latestList = chatAdapter.data
                if (latestList.size > MAX_CHAT_COUNT) {
                    val trimCount = 100.coerceAtMost(latestList.size)
                    val newList = ArrayList(latestList)
                    newList.subList(0, trimCount).clear()
                    chatAdapter.setList(newList)
                }
            }
        }
        // This post plus the one inside scrollToBottomAfterAdd places the scroll two queue turns
        // after the add.
        recyclerView?.post { scrollToBottomAfterAdd() }
    }

    /**
     * 未手动上滑时滚动到底部，否则显示新消息提示
     */
    private fun scrollToBottomAfterAdd() {
        // Reads userScrolledUp when the post runs, not when the message arrived.
        if (!userScrolledUp) {
            postToRecyclerView {
                recyclerView?.scrollToPosition(chatAdapter.data.size - 1)
            }
        } else {
            newMessageView?.visibility = View.VISIBLE
        }
    }

    /**
     * 判断最后一条消息是否可以折叠（member join）
     */
    private fun isLastItemFoldableMemberJoin(): Boolean {
        // Only the last row is checked, so folding only merges into a join notice that is still
        // the newest row.
        val lastItem = chatAdapter.data.lastOrNull()
        return if (lastItem is RoomMemberJoinInfo) {
            lastItem.checkIsJoinRoom() && !lastItem.checkJoinRoomExpired()
        } else false
    }

    /**
     * 清理消息
     * @param justClear true: 只清理本地显示，false: 请求服务器清理，成功后再清理本地显示
     */
    fun clearOrReload(justClear: Boolean = false) {
        // Local clearing runs at once. The server path depends on chatVM, which exists only after
        // updateRoomInfo has run initViewModel; before that, nothing happens.
        if (justClear) {
            // 本地清理：只清理类型为 1 的消息
            removeTypeOneMessages()
        } else {
            // 服务器清理
            chatVM?.clearPublicMsg(getLiveId())
        }
    }

    /**
     * 移除类型为 1 的消息
     */
    private fun removeTypeOneMessages() {
        // Builds a filtered copy and replaces the list with setList instead of removing rows in
        // place from the adapter's data.
        val newList = ArrayList(chatAdapter.data)
        newList.removeAll { it.chatType == 1 }
        chatAdapter.setList(newList)
    }


    // ==================================================
    // === 消息接收 ===
    // ==================================================
    /**
     * 加入房间
     */
    fun joinRoom() {
        //加入房间接口
        val callback = object : SimpleModelRequestListener<JsonArray?>() {
            override fun onFailure(
                errCode: Int, errMsg: String?, response: BizInfo<JsonArray?>?
            ) {
                // The failure is logged only when BizUtils.isFeatureDisabled() returns true. The
                // toast is skipped once the manager is destroyed, and an empty or null errMsg
                // falls back to a string resource.
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(TAG, "joinRoom:onFailure:errCode:$errCode errMsg:$errMsg")
                }
                if (destroyed.get()) return
                ToastUtils.showToastByText(
                    errMsg.takeUnless { it.isNullOrEmpty() }
                        ?: StringUtils.getStringRes(R.string.IM)
                )
            }

            override fun onSuccess(response: BizInfo<JsonArray?>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(TAG, "joinRoom:onResponse:data:" + response?.data)
                }
            }
        }

        // An empty string is sent as the join source when roomInfo or its from value is null.
        val listener = RoomJoinRequest.create().withLiveId(getLiveId()).withJoinFrom(roomInfo?.from ?: "")
            .setListener(callback)
        listener.createSimpleEngine()
    }

    /**
     * 评论消息
     */
    fun onCommentMsg(commentMsgInfo: RoomCommentMsgInfo?) {
        commentMsgInfo ?: return

        addChatMessage(commentMsgInfo)
    }

    fun onGiftMsg(giftMsg: GiftMsgInfo?) {
        giftMsg ?: return

        // Collected gift messages are never shown as chat rows. Gifts from other senders are
        // dropped; the user's own gifts are either batched or forwarded at once over the socket.
        if (giftMsg.checkIsMsgCollect()) {
            //自己送出的礼物
            if (giftMsg.sender?.uid != BizUtils.getUid()) return

            val repeatId = giftMsg.giftinfo?.relativeInfo?.property?.isRepeatGift()
            if (repeatId == true) {
                //叠加连送
                accumulateRepeatGift(giftMsg)
            } else {
                //不能叠加连送
                sendGiftNotify(giftMsg)
            }
        } else {
            addChatMessage(giftMsg)
        }
    }

    //礼物消息-无重复
    fun onGiftMsgNoRepeat(giftMsg: GiftMsgInfo?) {
        giftMsg ?: return
        addChatMessage(giftMsg)
    }

    /**
     * 踢人事件
     */
    fun onKickMsg(kickInfo: RoomKickInfo?) {
        kickInfo ?: return
        addChatMessage(kickInfo)
    }

    /**
     * 进房事件
     */
    fun onMemberJoin(memberJoinMsg: RoomMemberJoinInfo?) {
        // A null event is ignored before anything is forwarded or logged.
        memberJoinMsg ?: return
        HLog.logDebug(TAG, memberJoinMsg.toString())

        // 主播加入事件
        memberJoinMsg.streamer?.let { listener?.onStreamerJoin(it) }

        // 设置进房时间
        if (memberJoinMsg.checkIsJoinRoom()) {
            // Only join-room events get a timestamp, which is set to the local receive time rather
            // than a server time.
            memberJoinMsg.enterMessageTime = System.currentTimeMillis()
        }

        val maxCount = 20
        // 判断是否应该折叠
        if (isLastItemFoldableMemberJoin() && chatAdapter.data.size >= maxCount) {
            val lastITem = chatAdapter.data.lastOrNull()
            if (lastITem is RoomMemberJoinInfo) {
                lastITem.updateInfo(memberJoinMsg)
                postToRecyclerView {
                    chatAdapter.notifyItemChanged(chatAdapter.data.size - 1)
                }
            } else {
                addChatMessage(memberJoinMsg)
            }
        } else {
            addChatMessage(memberJoinMsg)
        }
    }

    /**
     * 禁言事件
     */
    fun onSilenceMsg(silenceInfo: RoomSilenceInfo?) {
        silenceInfo ?: return
        addChatMessage(silenceInfo)
    }

    /**
     * 记录重复ID
     */
    private fun recordRepeatId(repeatId: String?) {
        // Null or empty ids are not recorded.
        if (repeatId.isNullOrEmpty()) {
            return
        }

        repeatIds.add(repeatId)
        val count = repeatIds.size
        // When the list passes 600 entries, the oldest 300 are dropped. With 601 entries, indices
        // 300 to 600 are kept, which leaves 301.
        if (count > MAX_REPEAT_IDS) {
            // 移除前300条旧记录
            val newList = ArrayList<String>()
            val list = repeatIds.subList(REMOVE_REPEAT_IDS, count)
            newList.addAll(list)
            repeatIds.clear()
            repeatIds.addAll(newList)
        }
    }

    /**
     * 发送礼物通知到Socket - Socket227
     */
    private fun sendGiftNotify(info: GiftMsgInfo) {
        // Sends the gift wrapped in a RoomGiftNotify with socket type "227"; both groupId and
        // liveId carry the live id.
        val bean = BaseSocketBean<RoomGiftNotify>()
        bean.type = "227"

        val notify = RoomGiftNotify()
        notify.groupId = getLiveId()
        notify.liveId = getLiveId()
        notify.data = info

        bean.extends = notify
        SocketManager.sendMessage(bean)
    }

    /**
     * 设置房间信息
     */
    override fun updateRoomInfo(roomInfo: RoomInfo) {
        // Returns early if the manager is already destroyed, so no requests or observers are set
        // up after teardown.
        super.updateRoomInfo(roomInfo)
        if (destroyed.get()) return

        // Both flags are reset before either request starts, so addInitialMessages waits for the
        // answers to these new requests and not for flags left over from an earlier room.
        recentLoaded.set(false)
        safeTipLoaded.set(false)
        // 加载安全提示
        loadSafeTip()
        //加载最近消息
        loadRecentMessages()

        chatAdapter.selectable = isPrModeThree()

        initViewModel()
    }

    //加载最近消息
    private fun loadRecentMessages() {

        // Both outcomes set recentLoaded and call addInitialMessages, so a failed request still
        // lets the safe tip and notice appear. On failure, recentMsgResult keeps whatever value it
        // already had.
        val callback = object : SimpleModelRequestListener<RoomRecentMsgResultInfo?>() {
            override fun onFailure(
                errCode: Int, errMsg: String?, response: BizInfo<RoomRecentMsgResultInfo?>?
            ) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(TAG, "getRoomRecentMsg:onFailure:errCode:$errCode errMsg:$errMsg")
                }
                recentLoaded.set(true)
                addInitialMessages()
            }

            override fun onSuccess(response: BizInfo<RoomRecentMsgResultInfo?>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(TAG, "getRoomRecentMsg:onResponse:data:" + response?.data)
                }
                recentMsgResult = response?.data
                recentLoaded.set(true)
                addInitialMessages()
            }
        }

        val listener = RoomRecentMsgRequest.create().withPrId(getPrIdSafe())
            .setListener(callback)
        // The request is keyed by getPrIdSafe(), while joinRoom uses the live id.
        listener.createEngine()
    }

    // 最近消息与安全提示是否已加载完成
    private val recentLoaded = AtomicBoolean(false)
    private val safeTipLoaded = AtomicBoolean(false)
    /**
     * The whole batch goes in with one addData call, followed by a single trim-and-scroll check.
     */
    private fun addRecentMessages(recentComments: List<BaseChat>) {
        // 添加到适配器
        chatAdapter.addData(recentComments)
        trimAndScrollAfterAdd()
    }

    /**
     * Each of the two request callbacks calls this, and the one that finishes second passes the
     * check. The rows are added in a fixed order: safe tip, then room notice, then recent
     * messages.
     */
    private fun addInitialMessages() {
        // 确保两个请求都完成后再添加初始消息
        if (!recentLoaded.get() || !safeTipLoaded.get()) {
            return
        }
        // 添加安全提示消息
        safeTipInfo?.let { safeTip ->
            val chatSystem = ChatSystem()
            chatSystem.content = safeTip.text
            addChatMessage(chatSystem)
        }

        // 添加房间公告
        val noticeTxt = roomInfo?.feed?.content
        if (!noticeTxt.isNullOrEmpty()) {
            val chat = ChatSystem()
            chat.content = noticeTxt
            addChatMessage(chat)
        }

        // 再添加最近消息s
        val list = this.recentMsgResult?.recent_msg
        if (!list.isNullOrEmpty()) {
            addRecentMessages(list)
        }
    }

    /**
     * 加载安全提示
     */
    private fun loadSafeTip() {
        // Like the recent-message callback, a failure still sets safeTipLoaded so the initial rows
        // are not held back. In that case safeTipInfo keeps its previous value.
        val callback = object : SimpleModelRequestListener<RoomSafeTipInfo>() {
            override fun onFailure(
                errCode: Int, errMsg: String?, response: BizInfo<RoomSafeTipInfo>?
            ) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(TAG, "getRoomSafeTip:onFailure:errCode:$errCode errMsg:$errMsg")
                }
                safeTipLoaded.set(true)
                addInitialMessages()
            }

            override fun onSuccess(response: BizInfo<RoomSafeTipInfo>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn(TAG, "getRoomSafeTip:onResponse:data:" + response?.data)
                }
                safeTipInfo = response?.data
                safeTipLoaded.set(true)
                addInitialMessages()
            }
        }

        RoomSafeTipRequest.create().setListener(callback).createEngine()
    }

    private fun initViewModel() {
        // The ViewModel is scoped to the activity, and the observer is bound to the activity
        // lifecycle. If the context is not a FragmentActivity, chatVM stays null and server
        // clearing does nothing.
        val activity = context as? FragmentActivity ?: return
        val vm = ViewModelProvider(activity).get(RoomChatVM::class.java)

        // Existing observers are removed first, because updateRoomInfo can run more than once and
        // each run would otherwise add another observer.
        vm.result.removeObservers(activity)
        vm.result.observe(activity) {
            // 服务器清理成功后，调用本地清理
            if (it.isSuccess) {
                removeTypeOneMessages()
            } else {
                // A failed clear shows the exception message, or an empty string when there is
                // none.
                val msg = it.exceptionOrNull()?.message ?: ""
                ToastUtils.showToastByText(msg)
            }
        }
        chatVM = vm
    }


    // ==================================================
    // === 红包及其他消息事件 ===
    // ==================================================
    /**
     * 热场消息
     */
    fun addHotMessage(msg: String, users: List<RoomRedPacketPrizeUser>?, isRank: Boolean, rank: Int?, icon: Int? = null) {
        // Builds a ChatRoomHot row from the given values and adds it through the same fold-aware
        // path as every other message.
        val chat = ChatRoomHot()
        chat.content = msg
        chat.users = users
        chat.isRank = isRank
        chat.rank = rank
        chat.icon = icon
        addChatMessage(chat)
    }

    /**
     * 红包消息
     */
    fun addRedBagMessage(msg: String, icon: String, @ColorRes textColor: Int = R.color.ep, @ColorRes highlightTextColorInt: Int = R.color.I7) {
        // With no context, the message is dropped, because the colour resources cannot be resolved
        // to colour ints.
        val context = context ?: return
        val chat = ChatRedBag()
        chat.content = msg
        chat.icon = icon
        chat.textColorInt = ContextCompat.getColor(context, textColor)
        chat.highlightTextColorInt = ContextCompat.getColor(context, highlightTextColorInt)
        addChatMessage(chat)
    }

    //互动消息
    fun addInteractiveMessage(msg: ChatInteractive) {
        addChatMessage(msg)
    }

    fun addLuckyGiftMessage(msg: ChatLuckyGift) {
        addChatMessage(msg)
    }


    /**
     * onStreamerJoin is called from onMemberJoin whenever a join event carries streamer data.
     */
    interface ChatListener {
        fun showUserProfile(user: BizUserInfo?, enter_way: String)
        fun onUserClick(user: BizUserInfo?)
        fun onLuckyGiftClick(model: ChatLuckyGift)


        fun onChatHidden()

        fun onStreamerJoin(streamer: RoomStreamerInfo)
    }


    /**
     * 通过 DST_IN 混合模式在列表边缘绘制渐隐效果
     */
    class DstInFadeDecoration(
        private var fadeSizePx: Int = 30.dpToPxInt(),
        private var showTop: Boolean = true,
        private var showBottom: Boolean = false,
        private var showLeft: Boolean = false,
        private var showRight: Boolean = false
    ) : RecyclerView.ItemDecoration() {
        /**
         * Holds the save count from onDraw so that onDrawOver can restore exactly that layer.
         */
        private var layerId = 0
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

        /**
         * RecyclerView calls onDraw before drawing its items and onDrawOver after them, so every
         * row is drawn into this offscreen layer.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // 新建图层，列表内容绘制到该图层上
            layerId = c.saveLayer(0f, 0f, parent.width.toFloat(), parent.height.toFloat(), null)
        }

        /**
         * With DST_IN, each layer pixel keeps its colour and has its alpha multiplied by the
         * gradient's alpha. With the default 30dp fade on the top edge, content at y=0 becomes
         * fully transparent and content at y=30dp stays fully opaque.
         */
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            paint.xfermode = xfermode
            val width = parent.width.toFloat()
            val height = parent.height.toFloat()
            val fade = fadeSizePx.toFloat()
            // 渐变从透明(0x00FFFFFF)到不透明(0xFF000000)，DST_IN 下只保留对应透明度的内容
            if (showTop) {
                paint.shader = LinearGradient(0f, 0f, 0f, fade, 0x00FFFFFF, 0xFF000000.toInt(), Shader.TileMode.CLAMP)
                c.drawRect(0f, 0f, width, fade, paint)
            }
            if (showBottom) {
                paint.shader = LinearGradient(0f, height - fade, 0f, height, 0xFF000000.toInt(), 0x00FFFFFF, Shader.TileMode.CLAMP)
                c.drawRect(0f, height - fade, width, height, paint)
            }
            if (showLeft) {
                paint.shader = LinearGradient(0f, 0f, fade, 0f, 0x00FFFFFF, 0xFF000000.toInt(), Shader.TileMode.CLAMP)
                c.drawRect(0f, 0f, fade, height, paint)
            }
            if (showRight) {
                paint.shader = LinearGradient(width - fade, 0f, width, 0f, 0xFF000000.toInt(), 0x00FFFFFF, Shader.TileMode.CLAMP)
                c.drawRect(width - fade, 0f, width, height, paint)
            }
            // Shader and xfermode are cleared before the layer is restored, so the reused paint
            // does not carry them into the next frame.
            paint.shader = null
            paint.xfermode = null
            c.restoreToCount(layerId)
        }
    }


    @SuppressLint("ParcelCreator")
    class GiftCountData() : BizDataInfo() {
        //组合job
        var job: Job? = null

        //真实的礼物数量
        var realCount = 0

        //最后收到的礼物消息
        var giftInfo: GiftMsgInfo? = null
    }

    /**
     * 累加礼物数量
     */
    private fun accumulateRepeatGift(giftMsg: GiftMsgInfo) {
        // Gifts without a repeat id are ignored here and never sent.
        val giftId = giftMsg.giftinfo?.relativeInfo?.repeatId ?: return
        val giftNum = giftMsg.giftNum
        val giftCountData = giftCounts[giftId]

        if (giftCountData == null) {
            giftCounts[giftId] = GiftCountData().apply {
                this.giftInfo = giftMsg
                this.realCount = giftNum
            }
        } else {
            // Each new gift cancels the pending timer and starts a fresh four-second one, so the
            // batch closes four seconds after the last gift. Three gifts of 5 within that window
            // give realCount values of 5, 10 and 15.
            giftCountData.job?.cancel()
            giftCountData.realCount = giftCountData.realCount + giftNum
            giftCountData.giftInfo = giftMsg
        }

        val job = scope.launch {
            delay(4000)
            finishRepeatGift(giftId)
        }
        // The job is stored on the map entry after launch, so the next gift with the same id can
        // cancel it.
        giftCounts[giftId]?.job = job
    }

    /**
     * 完成重复礼物
     */
    private fun finishRepeatGift(giftId: String) {
        // The entry is removed first, so a gift arriving after this point starts a new batch.
        val realData = giftCounts.remove(giftId)
        realData ?: return

        // 获取真实数据
        val giftMsgInfo = realData.giftInfo ?: return
        val realCount = realData.realCount
        // 计算真实的连送数量
        val effectiveCount = realCount / giftMsgInfo.giftNum

        EventAgentWrapper.trackEventPairs(
            "combo_click",
            "per_cnt" to giftMsgInfo.giftNum.toString(),
            "combo_cnt" to effectiveCount.toString(),
            "gift_id" to (giftMsgInfo.giftinfo?.giftid ?: "")
        )

        // 创建新的礼物消息，使用真实的数量
        val realMsgInfo = giftMsgInfo.clone_2().apply { this.giftNum = realCount }
        sendGiftNotify(realMsgInfo)
    }
}
