/*
 * Builds and runs a one-to-one chat screen inside a host container. onCreate inflates the layout,
 * wires the input, keyboard and list callbacks, and registers with the event bus, the socket
 * observer and BizIM's message and read-receipt listeners; it then starts loading history and
 * polling online state. History pages go through loadMessages, handleHistoryMessages and
 * setMessagesAndScroll, which prepend them to the single chatAdapter list and recompute time
 * dividers. Once a short page marks the end, tip items and a profile card are placed at the top.
 * Live messages, receipts, follow events and socket pushes update the same list and the intimacy
 * and free-card state, which gate photo, video, voice and sound actions. userInfo is read during
 * onCreate, and unregisterListeners undoes the registrations.
 */
package com.melrilia.livo.biz.im

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenredex.lib.net.HttpEngineFactory
import com.galbedex.ScanArgs
import com.galbedex.bean.MediaBean
import com.galbedex.openMediaPicker
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BaseSocketBean
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.data.user.BizForbiddenInfo
import com.melrilia.livo.biz.base.data.user.BizFunctionForbiddenInfo
import com.melrilia.livo.biz.base.event.FollowEvent
import com.melrilia.livo.biz.base.event.IMEvent
import com.melrilia.livo.biz.base.jump.IMChatActivityBuilder
import com.melrilia.livo.biz.base.jump.UserDetailBuilder
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.SimpleRequestListener
import com.melrilia.livo.biz.base.request.retrofit.launchInLifecycle
import com.melrilia.livo.biz.base.request.retrofit.vm.BlackVM
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.utils.BizMsgUtils
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.NetworkUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.findLifecycleOwner
import com.melrilia.livo.biz.base.utils.onSingleClick
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showDialogSafely
import com.melrilia.livo.biz.base.utils.singleClick
import com.melrilia.livo.biz.base.utils.showToastResource
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.BizLoadingDialog
import com.melrilia.livo.biz.baseui.dialog.BottomActionDialogBuilder
import com.melrilia.livo.biz.baseui.dialog.BottomInputDialogBuilder
import com.melrilia.livo.biz.baseui.dialog.FunctionForbiddenDialog
import com.melrilia.livo.biz.baseui.dialog.SimpleBottomActionOnClickListener
import com.melrilia.livo.biz.baseui.dialog.SimpleBottomInputListener
import com.melrilia.livo.biz.baseui.dialog.SimpleTipDialogListener
import com.melrilia.livo.biz.baseui.dialog.UserDetailMoreDialog
import com.melrilia.livo.biz.baseui.dialog.VideoCompensateDialog
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.dialog.intimate.BizBaseIntimateLockDialog
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.baseui.round.CircleImageView
import com.melrilia.livo.biz.im.black.BlackReportManager
import com.melrilia.livo.biz.im.chatadapter.BizIMChatAdapter
import com.melrilia.livo.biz.im.data.BizIMBlackResultInfo
import com.melrilia.livo.biz.im.data.BizImChatCardInfo
import com.melrilia.livo.biz.im.data.BizImIntimacyInfo
import com.melrilia.livo.biz.im.data.BizImProfileCardInfo
import com.melrilia.livo.biz.im.data.BizImUserInfo
import com.melrilia.livo.biz.im.data.BizIntimateEnterInfo
import com.melrilia.livo.biz.im.data.CloudCustomData
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.biz.im.data.ImageMessage
import com.melrilia.livo.biz.im.data.ProfileCardMessage
import com.melrilia.livo.biz.im.data.SocketChatCard
import com.melrilia.livo.biz.im.data.SocketIntimacy
import com.melrilia.livo.biz.im.data.TConversation
import com.melrilia.livo.biz.im.data.TextMessage
import com.melrilia.livo.biz.im.data.TipLinkMessage
import com.melrilia.livo.biz.im.data.UserGreet
import com.melrilia.livo.biz.im.data.UserGreetConfig
import com.melrilia.livo.biz.im.data.UserOnline
import com.melrilia.livo.biz.im.data.XMessage
import com.melrilia.livo.biz.im.databinding.BizImChatBinding
import com.melrilia.livo.biz.im.dialog.BizIMAIDialog
import com.melrilia.livo.biz.im.dialog.BizIMAIGuideDialog
import com.melrilia.livo.biz.im.dialog.BizIMFreeChatCardDialog
import com.melrilia.livo.biz.im.dialog.ModifyRemarkDialog
import com.melrilia.livo.biz.im.request.BizChatForBiddenRequest
import com.melrilia.livo.biz.im.request.BizIMBlackRequest
import com.melrilia.livo.biz.im.request.BizIMIntimateEnterRequest
import com.melrilia.livo.biz.im.request.BizIMProfileCardRequest
import com.melrilia.livo.biz.im.request.BizIMReportRequest
import com.melrilia.livo.biz.im.request.BizIMRevokeMsgRequest
import com.melrilia.livo.biz.im.request.BizIMUserConfigListRequest
import com.melrilia.livo.biz.im.request.BizIMUserIntimacyRequest
import com.melrilia.livo.biz.im.request.IMUserOnlineRequest
import com.melrilia.livo.biz.im.utils.IMUtils
import com.melrilia.livo.biz.im.view.ImChatListview
import com.melrilia.livo.biz.im.vm.ImAIChatVM
import com.melrilia.livo.biz.im.vm.ImChatVM
import com.melrilia.livo.biz.user.manager.BizUserFollowManager
import com.melrilia.livo.keyboard.KeyBroadModuleSuitBean
import com.melrilia.livo.keyboard.keybroaddriver.KeyBroadListener
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.lib.utils.JSONUtils
import com.melrilia.livo.lib.utils.ThreadUtils
import com.melrilia.livo.lib.utils.Utils
import com.melrilia.livo.manager.EventBusManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.Type

/**
 * Implements SocketMessageObserve, so onMessage receives the pushed codes handled at the bottom of
 * the class. The context passed in is used as a ViewModelStoreOwner, as the source of a lifecycle
 * owner for coroutines, and for dialogs and navigation. When it is neither a ViewModelStoreOwner
 * nor able to yield a lifecycle owner, the view models stay null and no flows are collected.
 */
class BizImChatView(private val context: Context) : SocketObserveManager.SocketMessageObserve {
    companion object {
        const val TAG = "BizImChatView"

        /**
         * Number of messages requested per history page. handleHistoryMessages treats a page
         * shorter than this as the end of history, and getProfileCard uses the adapter's item
         * count modulo this value for the same guess. For example, a page of 15 lets the list keep
         * loading older pages, while a page of 9 ends history.
         */
        const val PAGE_SIZE = 15

        /**
         * Compared against BottomActionBean.position in the action listener built inside
         * onTopbarMoreClicked.
         */
        const val ACTION_REPORT = 106
        const val ACTION_BLOCK = 108
        const val ACTION_FOLLOW = 110

        /**
         * Positions of the report reasons added in showActionDialog. ACTION_ITEM_5 is the
         * free-text reason: it opens showBottomInputDialog instead of reporting the chosen label
         * directly.
         */
        const val ACTION_ITEM_1 = 1
        const val ACTION_ITEM_2 = 2
        const val ACTION_ITEM_3 = 3
        const val ACTION_ITEM_4 = 4
        const val ACTION_ITEM_5 = 5
        const val ACTION_ITEM_6 = 6
    }

    /**
     * Fetched from the context's ViewModelStore in onCreate, and null when the context is not a
     * ViewModelStoreOwner. Its result flow, collected in initVMListener, opens the AI dialog.
     */
    private var aiChatVM: ImAIChatVM? = null

    /**
     * Null until onCreate stores the flag, and every reader treats null as false. When true,
     * onCreate styles the top bar, the next-chat card is never shown, and refreshAiEntry and
     * toggleVoiceInput keep the AI button hidden.
     */
    private var roundTopBar: Boolean? = null
    /**
     * Copied into the editable flag of the placeholder profile card that handleHistoryMessages
     * inserts at index 0.
     */
    private var bigUserPlaceholder: Boolean = false

    /**
     * The latest profile card returned by getProfileCard, null until the response arrives. Follow
     * events, blocking, unblocking and remark edits mutate it in place. The more-dialog and
     * openChatProfile read followed, blocked and followed_me from it, falling back to false or 0
     * while it is null.
     */
    var profileCardInfo: BizImProfileCardInfo? = null

    /**
     * Set to the same object as profileCardInfo when the card is fetched. It waits here until
     * history has ended and the connection is up. sendProfileCardMessage clears it, so each
     * fetched card is inserted only once.
     */
    private var pendingProfileCard: BizImProfileCardInfo? = null

    /**
     * Set by requestIntimateEnter. The intimate-space click reads isLovePartner from it,
     * defaulting to 0 while it is null.
     */
    var intimateEnterInfo: BizIntimateEnterInfo? = null

    /**
     * Assigned in onCreate. Any member that touches binding before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BizImChatBinding

    /**
     * Written only by keyBroadListener. It decides whether taps on the list or on empty rows hide
     * the input panel, and whether toggleVoiceInput reopens the soft keyboard when leaving voice
     * mode.
     */
    private var keyboardShowing = false

    private var layoutManager: LinearLayoutManager? = null
    /**
     * Running state for markTimeDividers. lastTimeDivider is reset at the start of each pass, but
     * lastMessageTime is not, so the first item of a pass is compared for a day change against the
     * last item seen in the previous pass.
     */
    private var lastTimeDivider: Long = 0
    private var lastMessageTime: Long = 0

    /**
     * unreadNumHidden comes from onCreate's forbidUnreadNum and makes setUnreadCount always hide
     * the badge. isOnline is the last polled state and is passed to the chat profile page.
     */
    private var unreadNumHidden: Boolean = false
    private var isOnline: Boolean = false
    private var isDisco: Boolean = false

    private var loadingDialog: BizLoadingDialog? = null
    var callback: ImChatViewCallback? = null

    /**
     * historyLoaded is set when a short page ends history, and cleared once the real profile card
     * is scheduled. isVoiceInput is the input mode flipped by toggleVoiceInput. profileCardSent
     * records that index 0 already holds a profile card item, so a later real card replaces that
     * item instead of adding a second one.
     */
    private var historyLoaded = false
    private var isVoiceInput = false
    private var profileCardSent = false

    /**
     * Assigned from outside this class. initVMListener reads it when its coroutine starts, so if
     * it is still null then, unblock results never reach profileCardInfo.
     */
    var blackVM: BlackVM? = null
    private var chatVM: ImChatVM? = null

    /**
     * The only list of chat rows. Older history pages are inserted at index 0 and live messages
     * are appended, so index 0 is the top of the list. The profile card and tip items share this
     * list with real messages.
     */
    private val chatAdapter = BizIMChatAdapter()

    /**
     * Supplied by the host. Almost every dialog path first checks that getActivity returns a live,
     * non-finishing activity. getEnterTime is the bound passed to BizIM.markRead.
     */
    interface ImChatViewCallback {
        fun getActivity(): Activity?
        fun onClickLive(targetId: String, liveId: String)
        fun getEnterTime(): Long
        fun onBackClick()
    }

    private var liveId = ""

    /**
     * Sent once as a custom message by sendSourceMessage, then cleared so later calls send
     * nothing.
     */
    private var sourceData: String? = ""

    /**
     * Holds the peer of this conversation: its userId keys every request, outgoing message,
     * unread-count exclusion and socket filter. onCreate hands this exact instance to the adapter
     * as peerUserInfo, so reassigning the property afterwards does not reach the adapter, while
     * changing its fields does.
     */
    var userInfo = BizImUserInfo()

    /**
     * No-op by default, and assigned by the host. The intimacy lock dialogs also route their
     * confirm button to displayGiftDialog, and onGiftReceived gets a parsed GiftMsgInfo, which may
     * be null if parsing fails.
     */
    var displayGiftDialog: () -> Unit = {}
    var onGiftReceived: (GiftMsgInfo?) -> Unit = {}
    var onClickCallVideo: () -> Unit = {}
    var onClickCallAudio: () -> Unit = {}
    var onClickEmoticons: () -> Unit = {}

    /**
     * Exposes the bound input field, so it is valid only after onCreate.
     */
    val editText: EditText
        get() = binding.editTextInput

    /** Time in seconds of the oldest loaded message that is not a profile card, or 0. */
    private val latestMessageTime: Long
        get() {
            val data = chatAdapter.data
            if (data == null || data.isEmpty()) {
                return 0
            }
            // Scans from the top of the list and returns the first item that is not the profile
            // card type, converted from milliseconds to seconds. The profile card sits at index 0
            // once history ends, and skipping it keeps the paging anchor on a real message. For
            // example, a first real message at 1234567 ms gives 1234.
            for (msg in data) {
                if (msg != null && msg.type != XMessage.TYPE_CUSTOM_102)
                    return msg.timeMillis / 1000
            }
            return 0
        }

    private val imMessageListener: BizIM.BizIMMessageListener =
        object : BizIM.BizIMMessageListener {
            // Removes the matching item when a message for this peer changes. The filter,
            // isSentBySelf, compares the message's userId with userInfo.userId.
            override fun onMessageUpdated(xMessage: XMessage) {
                if (!isSentBySelf(xMessage)) return
                chatAdapter.removeItemIfPresent(xMessage)
            }

            // Handles messages for this peer that come from BizIM. A known message is replaced in
            // place; an unknown one is appended, dividers are recomputed, and the list may scroll.
            // Either way markRead runs 150 ms later.
            override fun onNewMessage(xMessage: XMessage) {
                loge("TAG", "imMessageListener = $xMessage")
                if (!isSentBySelf(xMessage)) return
                // Replacing an existing row copies the old row's showTime onto the new object, so
                // the time divider does not change. The list scrolls to the bottom only when the
                // replaced row is the last one.
                val i: Int = chatAdapter.indexOfItem(xMessage)
                if (i >= 0) {
                    val item: XMessage? = chatAdapter.getItem(i)
                    xMessage.showTime = item != null && item.showTime
                    chatAdapter.data?.set(i, xMessage)
                    chatAdapter.notifyItemChanged(i)
                    if (i == (chatAdapter.data?.size ?: 0) - 1) {
                        binding.rvChatList.postDelayed(
                            {
                                binding.rvChatList.scrollToBottom()
                            },
                            100
                        )
                    }
                } else {
                    // wasAtBottom is read before the append, because after the insert the list is
                    // one row past the visible end. Self-sent messages always scroll. Incoming
                    // ones scroll only if the user was already at the bottom, so reading older
                    // history is not interrupted.
                    val wasAtBottom: Boolean = binding.rvChatList.isAtBottom()
                    val itemCount: Int = chatAdapter.itemCount
                    chatAdapter.data?.add(xMessage)
                    // markTimeDividers recomputes showTime over the whole list, so the new last
                    // row gets its divider relative to the row before it.
                    markTimeDividers()
                    chatAdapter.notifyItemRangeInserted(itemCount, 1)
                    if (xMessage.selfSend) {
                        binding.rvChatList.scrollToLastItem()
                    } else if (wasAtBottom) {
                        binding.rvChatList.scrollToLastItem()
                    }
                    // Gift messages carry their details as JSON in extendsData. They are parsed
                    // and passed to onGiftReceived here and again when the row is clicked in
                    // chatAdapterCallback.
                    if (xMessage.type == XMessage.TYPE_CUSTOM_194 && xMessage is CustomMessage) {
                        val giftMsgInfo: GiftMsgInfo? =
                            JSONUtils.fromJson(GiftMsgInfo::class.java, xMessage.extendsData)
                        onGiftReceived.invoke(giftMsgInfo)
                    }
                }
                binding.rvChatList.postDelayed(
                    {
                        markRead()
                    },
                    150
                )
            }
        }

    private val imMessageReadReceiveListener: BizIM.BizIMMessageReadReceiveListener =
        object : BizIM.BizIMMessageReadReceiveListener {
            // For each receipt, every row is scanned for a matching msgID, so 3 receipts against
            // 40 rows means 120 comparisons. Each match copies isPeerRead onto the row and redraws
            // only that position. A null list is ignored.
            override fun onReadReceipts(receiptList: List<V2TIMMessageReceipt>?) {
                if (receiptList == null) return
                for (receipt: V2TIMMessageReceipt in receiptList) {
                    val data: MutableList<XMessage?>? = chatAdapter.data
                    if (data != null) {
                        data.forEachIndexed { i, msg ->
                            if (msg != null) {
                                val timMessage: V2TIMMessage? = msg.timMessage
                                if (timMessage != null && timMessage.msgID == receipt.msgID) {
                                    msg.peerRead = receipt.isPeerRead
                                    chatAdapter.notifyItemChanged(i)
                                }
                            }
                        }
                    }
                }
            }
        }

    var intimacyInfo = BizImIntimacyInfo()
        private set
    private var chatCardInfo = BizImChatCardInfo()
    private val scrollOffset = DisplayUtils.getDimenPixelSize(R.dimen.biz_im_history_scroll_offset)

    /**
     * Routes row-level actions from the adapter back to this view: live-room entry, taps on empty
     * space, message clicks and long presses, gift clicks and revokes.
     */
    private val chatAdapterCallback: BizIMChatAdapter.ChatAdapterCallback =
        object : BizIMChatAdapter.ChatAdapterCallback {
            override val activity: Activity? get() = callback?.getActivity()

            override fun enterLiveRoom(targetId: String, liveId: String) {
                callback?.onClickLive(targetId, liveId)
            }

            // A tap on an empty part of the list closes the input panel only while the keyboard
            // state says it is showing.
            override fun onEmptyAction() {
                if (keyboardShowing) {
                    hideInputPanel()
                }
            }

            // A message click opens the report verification flow for the peer, just like the top
            // bar's report action, with "message" as the source.
            override fun onMessageClick(message: XMessage?) {
                RouterConfig.Report.openVerification(userInfo.userId, "message")
            }

            // A long press only runs checkFunctionForbidden. A dialog appears only if that request
            // fails with errCode 1109; other failures show a toast.
            override fun onMessageLongPress(message: XMessage?) {
                checkFunctionForbidden()
            }

            override fun onCustomMessageClick(message: CustomMessage?) {
                if (message != null && message.type == XMessage.TYPE_CUSTOM_194) {
                    val giftMsgInfo: GiftMsgInfo? =
                        JSONUtils.fromJson(GiftMsgInfo::class.java, message.extendsData)
                    onGiftReceived.invoke(giftMsgInfo)
                }
            }

            override fun revokeMessage(message: XMessage?) {
                EventAgentWrapper.onEvent("message_withdraw_click")
                revokeMessageRequest(message)
            }
        }

    /**
     * Tracks the keyboard and suit panels from mainContainer, set up in setupKeyboardModules. Its
     * flag drives input panel hiding and keyboard reopening elsewhere in the class.
     */
    private val keyBroadListener: KeyBroadListener =
        object : KeyBroadListener {
            override fun onKeyboardVisibilityChanged(isKeyBoardShow: Boolean, height: Int) {
                // Keyboard counts as hidden only when it is reported not shown and the height is
                // zero or less; every other combination counts as showing. stopScroll comes before
                // scrollToBottom so a running fling cannot carry the list away from the new
                // bottom.
                if (!isKeyBoardShow && height <= 0) {
                    keyboardShowing = false
                } else {
                    keyboardShowing = true
                    binding.rvChatList.stopScroll()
                    binding.rvChatList.scrollToBottom()
                }
            }

            override fun onSuitViewChanged(
                view: View,
                index: Int,
                childenViewHeight: Int,
                isSystemKeyBroadShowing: Boolean,
            ) {}

            override fun onSuitViewIntercept(
                view: View?,
                index: Int,
                childenViewHeight: Int,
                isSystemKeyBroadShowing: Boolean,
            ): Boolean {
                // The voice panel is diverted to triggerRecordClick and returns false; every other
                // view returns true.
                if (view != null && view.id == R.id.biz_im_voice_panel) {
                    triggerRecordClick()
                    return false
                }
                return true
            }

            // Uses the same hidden-or-showing rule as onKeyboardVisibilityChanged, so height
            // updates keep the flag and the scroll in sync.
            override fun onKeyboardHeightChanged(isKeyBoardShow: Boolean, height: Int) {
                if (!isKeyBoardShow && height <= 0) {
                    keyboardShowing = false
                } else {
                    keyboardShowing = true
                    binding.rvChatList.stopScroll()
                    binding.rvChatList.scrollToBottom()
                }
            }
        }

    /**
     * Runs on the main thread through the event bus registration made in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FollowEvent?) {
        if (event == null) return
        if (!TextUtils.equals(event.uid, userInfo.userId)) return
        if (event.errno != 0) return
        // FOLLOW marks the peer as followed and shows a toast. UNFOLLOW clears it. Events for
        // other users, or with a nonzero errno, are ignored.
        when (event.event) {
            FollowEvent.FOLLOW -> {
                ToastUtils.showToastByResId(R.string.biz_im_follow_success)
                profileCardInfo?.followed = true
            }

            FollowEvent.UNFOLLOW -> profileCardInfo?.followed = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: IMEvent?) {
        // Ignored while the hosting activity is finishing. Only EVENT_UNREAD events refresh the
        // unread badge.
        if (context is Activity && context.isFinishing) return
        if (event != null && event.event == IMEvent.EVENT_UNREAD) {
            refreshUnreadCount()
        }
    }

    /**
     * Must run before anything else that touches binding. Steps in order: store the arguments,
     * fetch the view models, register the event bus and socket observer, inflate into container,
     * wire the views and adapter, register the BizIM listeners, then start unread counting,
     * history loading, online polling and flow collection. userInfo should be set before this
     * call, because the title and adapter read it here.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun onCreate(
        container: ViewGroup,
        sourceData: String? = "",
        roundTopBar: Boolean,
        forbidUnreadNum: Boolean = false,
        isDisco: Boolean = false,
        liveId: String = "",
        isBigUserPlaceholder: Boolean = false,
    ) {
        this.sourceData = sourceData
        this.unreadNumHidden = forbidUnreadNum
        this.isDisco = isDisco
        this.liveId = liveId
        this.bigUserPlaceholder = isBigUserPlaceholder
        // Both view models come from the context's own store, so other users of the same activity
        // get the same instances.
        val owner: ViewModelStoreOwner? =
            context as? ViewModelStoreOwner
        if (owner != null) {
            this.chatVM = ViewModelProvider(owner).get(ImChatVM::class.java)
            this.aiChatVM = ViewModelProvider(owner).get(ImAIChatVM::class.java)
        }
        // The isRegistered guard matters because EventBus throws when the same subscriber
        // registers twice, for example if onCreate runs again.
        if (!EventBusManager.getInstance().getEventBus().isRegistered(this)) {
            EventBusManager.getInstance().getEventBus().register(this)
        }
        SocketObserveManager.addObserver(this)
        // Inflated with attachToParent set to true, so the chat layout is added to container
        // directly and binding becomes usable from here on.
        this.binding = BizImChatBinding.inflate(LayoutInflater.from(context), container, true)
        this.roundTopBar = roundTopBar
        // The rounded variant swaps the top bar background and sets its height to 55 dp.
        if (roundTopBar) {
            binding.topBar.setBackgroundResource(R.drawable.round_top24_white)
            val layoutParams: ViewGroup.LayoutParams? = binding.topBar.getLayoutParams()
            layoutParams?.height = BizUtils.dpToPx(55f)
        }
        // The next-conversation card shows only without the rounded top bar and when
        // BizUtils.isFeatureDisabled is false.
        if (!roundTopBar && !BizUtils.isFeatureDisabled()) {
            binding.cardNext.setVisibility(View.VISIBLE)
        }
        binding.cardNext.onSingleClick { openConversation() }
        binding.chatInputContainer.onSingleClick { }
        // In RTL layouts the next-chat background and icon are flipped horizontally so they point
        // the other way.
        if (BizUtils.isRtl()) {
            binding.ivNextBg.setScaleX(-1f)
            binding.ivNextChat.setScaleX(-1f)
        }
        binding.imgTopbarBack.onSingleClick { callback?.onBackClick() }
        binding.imgTopbarMore.onSingleClick { onTopbarMoreClicked() }
        binding.tvTopbarTitle.onSingleClick { openChatProfile() }
        binding.recordIV.onSingleClick { onImgInputClicked() }
        // The sound button takes raw touches, so the recording control can follow the finger.
        // onSoundInputTouch always consumes the event.
        binding.editSoundInput.setOnTouchListener(View.OnTouchListener { v, event ->
            onSoundInputTouch(v, event)
        })
        // Text is trimmed of leading and trailing characters up to the space character before
        // sending. sendTextMessage then ignores the result if it is empty.
        binding.btnTextSend.onSingleClick {
            val text: String = binding.editTextInput.text.toString().trim { it <= ' ' }
            sendTextMessage(text)
        }
        binding.rvChatList.chatListCallback = (
            object : ImChatListview.ChatListCallback {
                // On every scroll, read receipts are sent for the messages between the first and
                // last visible positions. Exceptions, such as a layout manager that is not a
                // LinearLayoutManager, are logged and swallowed.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    try {
                        val lm = recyclerView.getLayoutManager() as LinearLayoutManager
                        val firstVisible: Int = lm.findFirstVisibleItemPosition()
                        val lastVisible: Int = lm.findLastVisibleItemPosition()
                        BizIM.getInstance().sendReadReceipts(
                            chatAdapter.getVisibleMessages(
                                firstVisible,
                                lastVisible
                            )
                        )
                    } catch (e: Exception) {
                        e.message?.let { Timber.error(it.toString(), TAG) }
                    }
                }

                // Returns before calling super when the child is not becoming visible or the
                // adapter is empty. Otherwise it sends read receipts for the visible range, just
                // like onScrolled.
                override fun onChildVisibilityChanged(recyclerView: RecyclerView?, changedView: View, visibility: Int) {
                    if (visibility != View.VISIBLE || recyclerView == null) return
                    val data = chatAdapter.data
                    if (data == null || data.isEmpty()) return
                    super.onChildVisibilityChanged(recyclerView, changedView, visibility)
                    try {
                        val lm = recyclerView.getLayoutManager() as LinearLayoutManager
                        val firstVisible: Int = lm.findFirstVisibleItemPosition()
                        val lastVisible: Int = lm.findLastVisibleItemPosition()
                        BizIM.getInstance().sendReadReceipts(
                            chatAdapter.getVisibleMessages(
                                firstVisible,
                                lastVisible
                            )
                        )
                    } catch (e: Exception) {
                        e.message?.let { Timber.error(it.toString(), TAG) }
                    }
                }

                // Lifting a finger on the list closes the input panel while the keyboard state
                // says it is showing.
                override fun onTouchUp() {
                    if (keyboardShowing) {
                        hideInputPanel()
                    }
                }
            })
        val rvChatList: ImChatListview = binding.rvChatList
        // The layout manager is kept in layoutManager so setMessagesAndScroll can restore position
        // after older messages are prepended.
        rvChatList.setLayoutManager(
            LinearLayoutManager(rvChatList.getContext(), RecyclerView.VERTICAL, false).also { layoutManager = it }
        )
        rvChatList.addItemDecoration(GridItemDecoration(0))
        chatAdapter.callback = chatAdapterCallback
        rvChatList.setAdapter(chatAdapter)
        // Pull-to-load-more calls loadMessages, which pages back from the oldest real message.
        // onRefresh only defers to the interface default.
        rvChatList.setRefreshListener(
            object : ImChatListview.RefreshListener {
                override fun onRefresh() {
                    super.onRefresh()
                }

                override fun onLoadMore() {
                    loadMessages()
                }
            })
        // selfUserInfo is a snapshot built from BizUtils at this moment. peerUserInfo shares the
        // userInfo instance.
        chatAdapter.selfUserInfo = buildSelfUserInfo()
        chatAdapter.peerUserInfo = userInfo
        binding.editTextInput.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                // The send button shows and enables for any non-empty text, including whitespace
                // only. The click handler trims, and sendTextMessage drops the result if it is
                // empty.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val hasText: Boolean = !TextUtils.isEmpty(s.toString())
                    binding.btnTextSend.setViewVisible(hasText)
                    binding.btnTextSend.isEnabled = hasText
                }
            })
        if (BizUtils.isRtl()) {
            binding.editTextInput.textDirection = View.TEXT_DIRECTION_RTL
        }
        // Registers the emoji module and keyBroadListener on mainContainer and binds back-press
        // handling to the input field.
        setupKeyboardModules()
        binding.photoIV.onSingleClick { onPhotoClick() }
        binding.videoIV.onSingleClick { onVideoClick() }
        binding.voiceIV.onSingleClick { onVoiceClick() }
        binding.giftIV.onSingleClick { displayGiftDialog.invoke() }
        binding.imgInputEmoji.onSingleClick { onClickEmoticons.invoke() }
        binding.selfAvatarIV.onSingleClick { }
        binding.otherAvatarIV.onSingleClick {
            UserDetailBuilder.create(userInfo.userId).jump()
        }
        binding.selfAvatarIV.onSingleClick { }
        // Shown only when both BizUtils.isFeatureDisabled and AppConfig.isEnabled are false.
        binding.commentPhrasesIV.visibility =
            if (!BizUtils.isFeatureDisabled() && !AppConfig.isEnabled) View.VISIBLE else View.GONE
        binding.commentPhrasesIV.onSingleClick { }
        // Opens the intimate space only when AppConfig.isEnabled is false and intimacy is at least
        // 100. getUserIntimacy uses the same threshold before calling requestIntimateEnter.
        binding.intimacyLogoIV.onSingleClick {
            if (!AppConfig.isEnabled && intimacyInfo.intimacy >= 100) {
                ARouter.getInstance()
                    .build("/app/app/intimateSpace")
                    .withString("/app/app/key_intimate_partner_uid", userInfo.userId)
                    .navigation(context)
            }
        }
        // Same gate as the intimacy logo. It also passes the tab from
        // intimateEnterInfo.isLovePartner, or 0 while no enter info has arrived.
        binding.intimateSpaceIV.onSingleClick {
            if (!AppConfig.isEnabled && intimacyInfo.intimacy >= 100) {
                ARouter.getInstance()
                    .build("/app/app/intimateSpace")
                    .withString("/app/app/key_intimate_partner_uid", userInfo.userId)
                    .withInt("/app/app/key_intimate_tab", intimateEnterInfo?.isLovePartner ?: 0)
                    .navigation(context)
            }
        }
        // Replaces the intimate space view's touch handling with a vertical drag that still
        // delivers taps as clicks. See setIntimateSpaceDrag.
        setIntimateSpaceDrag()
        // Shows the free chat card dialog with the current freePrivateMsgCount. It does nothing
        // without a live FragmentActivity or when AppConfig.isEnabled is true.
        binding.chatCardView.onSingleClick {
            val activity: Activity? = callback?.getActivity()
            if (activity != null) {
                if (activity.isFinishing) return@onSingleClick
                if (activity !is FragmentActivity) return@onSingleClick
                if (AppConfig.isEnabled) return@onSingleClick
                val dialog = BizIMFreeChatCardDialog()
                dialog.freeChatCount = chatCardInfo.freePrivateMsgCount
                dialog.showDialog(activity.supportFragmentManager, null)
            }
        }
        // Starts hidden. refreshAiEntry shows the button once getUserIntimacy succeeds and the
        // intimacy info allows AI.
        setAiButtonVisible(false)
        // Logs whether the AI authorization preference is set, then disables the button until
        // aiChatVM emits a result. The collector in initVMListener re-enables it and opens the AI
        // dialog.
        binding.ivChatAi.onSingleClick {
            val authorized: Boolean = BizPreference.getBoolean("biz_im_ai_authorize", false)
            EventAgentWrapper.onEventWithParams("AI_icon_click", Pair("is_authorize", if (authorized) "Y" else "N"))
            binding.ivChatAi.isEnabled = false
            aiChatVM?.getAIChatConfig()
        }
        // unregisterListeners removes these same two listener objects, so they must stay the same
        // instances for the whole lifetime.
        BizIM.getInstance().addMessageListener(imMessageListener)
        BizIM.getInstance().addReadReceiveListener(imMessageReadReceiveListener)
        refreshUnreadCount()
        setTopbarTitle(userInfo.userName)
        loadMessages()
        pollingUserState()
        initVMListener()
        val activity: Activity? = callback?.getActivity()
        // Returns true when the message's userId equals userInfo.userId, the id used for the peer
        // throughout. Both BizIM listeners use it to drop messages that belong to other
        // conversations.
        val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    fun isSentBySelf(xMessage: XMessage): Boolean {
        return TextUtils.equals(xMessage.userId, userInfo.userId)
    }

    /**
     * Waits 300 ms so ivChatAi has been laid out before showAiGuideDialog reads its screen
     * position.
     */
    fun scheduleAiGuide() {
        binding.ivChatAi.postDelayed(
            { showAiGuideDialog() },
            300
        )
    }

    /**
     * Shows the guide at most once per install preference. The flag is written before the dialog
     * is shown, so a failed show is not retried. The dialog is anchored at the AI button's
     * on-screen x and y, read through getLocationOnScreen.
     */
    private fun showAiGuideDialog() {
        if (BizPreference.getBoolean("biz_im_ai_guide", false)) return
        val cb: ImChatViewCallback = callback ?: return
        val activity: Activity = cb.getActivity() ?: return
        if (activity.isFinishing) return
        if (activity !is FragmentActivity) return
        BizPreference.putBoolean("biz_im_ai_guide", true)
        val loc = IntArray(2)
        binding.ivChatAi.getLocationOnScreen(loc)
        val dialog = BizIMAIGuideDialog()
        dialog.anchorY = loc[1]
        dialog.anchorX = loc[0]
        dialog.showDialogSafely(activity.supportFragmentManager, "BizIMAIGuideDialog")
    }

    /**
     * With showTip set to false, the block request goes out at once. This is the path used after
     * BlackReportManager's own confirmation. Otherwise a tip dialog asks first and blocks on its
     * positive button.
     */
    fun confirmBlockUser(showTip: Boolean = true) {
        val activity: Activity? = callback?.getActivity()
        if (activity == null) return
        if (activity.isFinishing) return
        if (!showTip) {
            doBlackRequest()
            return
        }
        TipDialogBuilder
            .create(activity)
            .setContent(StringUtils.getStringRes(R.string.biz_im_black_confirm_tip))
            .setListener(
                object : SimpleTipDialogListener() {
                    override fun onPositiveClick(dialog: Dialog) {
                        super.onPositiveClick(dialog)
                        doBlackRequest()
                    }
                })
            .show()
    }

    /**
     * Shows a loading dialog and sends a GET with the message id. The dialog is cancelled on both
     * failure and response. This method does not change the adapter.
     */
    fun revokeMessageRequest(message: XMessage?) {
        if (message == null) return
        RLoadingDialog.show(context, true)
        val listener =
            object : SimpleModelRequestListener<Any>() {
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any>?) {
                    super.onFailure(errCode, errMsg, response)
                    RLoadingDialog.cancel()
                }

                override fun onResponse(response: BizInfo<Any>?) {
                    RLoadingDialog.cancel()
                }
            }
        val request: BizIMRevokeMsgRequest =
            BizIMRevokeMsgRequest.create().withMsgId(message.msgId)
        HttpEngineFactory.create()
            .setRequest(request)
            .setRequestListener(SimpleRequestListener.create(listener))
            .sendGet()
    }

    /**
     * Needs a live activity and network access; otherwise it toasts a network error. A failure
     * toasts the server message, or the network error string when the message is empty. The
     * success toast and profileCardInfo.blocked are set in onResponse, while onSuccess is left
     * empty.
     */
    fun doBlackRequest() {
        val activity: Activity? = callback?.getActivity()
        if (activity == null || activity.isFinishing) return
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.biz_im_network_error))
            return
        }
        val request: BizIMBlackRequest =
            BizIMBlackRequest().setUid(userInfo.userId)
        val listener: ModelRequestListener<BizIMBlackResultInfo> =
            object : ModelRequestListener<BizIMBlackResultInfo> {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<BizIMBlackResultInfo>?,
                ) {
                    if (BizUtils.isDebug()) {
                        HLog.i(TAG, "doBlackRequest:onFailure:errCode:$errCode errMsg:$errMsg")
                    }
                    val msg: String? =
                        if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.biz_im_network_error) else errMsg
                    ToastUtils.showToastByText(msg)
                }

                override fun onResponse(response: BizInfo<BizIMBlackResultInfo>?) {
                    if (BizUtils.isDebug()) {
                        HLog.i(TAG, "doBlackRequest:onResponse:response:$response")
                    }
                    ToastUtils.showToastByText(StringUtils.getStringRes(R.string.biz_im_black_success))
                    profileCardInfo?.blocked = true
                }

                override fun onSuccess(response: BizInfo<BizIMBlackResultInfo>?) {
                }
            }
        HttpEngineFactory.create()
            .setRequest(request)
            .setRequestListener(SimpleRequestListener.create(listener))
            .sendGet()
    }

    /**
     * onDown returns true so the detector keeps receiving the gesture. The touch listener consumes
     * every event, so a single tap must call performClick itself for the click handler set in
     * onCreate to run. Dragging subtracts distanceY, the previous position minus the current one,
     * so the view follows the finger vertically.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setIntimateSpaceDrag() {
        val intimateSpaceIV: LottieAnimationView = binding.intimateSpaceIV
        val detector =
            GestureDetector(
                intimateSpaceIV.getContext(),
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDown(e: MotionEvent): Boolean = true

                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        intimateSpaceIV.performClick()
                        return true
                    }

                    override fun onScroll(
                        e1: MotionEvent?,
                        e2: MotionEvent,
                        distanceX: Float,
                        distanceY: Float,
                    ): Boolean {
                        intimateSpaceIV.translationY -= distanceY
                        return true
                    }
                })
        intimateSpaceIV.setOnTouchListener(
            View.OnTouchListener { _, event ->
                detector.onTouchEvent(event)
                true
            })
    }

    /**
     * While editSoundInput has a targetView, every touch is forwarded to it, for example to a
     * recording control. Otherwise only ACTION_DOWN starts sound input, and other events are
     * consumed and ignored.
     */
    private fun onSoundInputTouch(view: View, event: MotionEvent): Boolean {
        if (binding.editSoundInput.targetView != null) {
            binding.editSoundInput.targetView?.dispatchTouchEvent(event)
        } else if (event.action == MotionEvent.ACTION_DOWN) {
            startSoundInput()
        }
        return true
    }

    /**
     * Marks recordIV's tag and clicks it programmatically, which runs the same handler as a user
     * tap: onImgInputClicked.
     */
    fun triggerRecordClick() {
        binding.recordIV.tag = true
        binding.recordIV.performClick()
    }

    /**
     * Walks the list top to bottom and sets showTime on a row when it falls on a different day
     * from the previous row, or more than 300000 ms (5 minutes) after the last shown divider. For
     * example, rows at T, T+200000 and T+400000 on one day show, hide and show, because 200000 is
     * not over the limit but 400000 from T is.
     */
    fun markTimeDividers() {
        lastTimeDivider = 0
        val data: MutableList<XMessage?>? = chatAdapter.data
        if (data == null) return
        for (msg: XMessage? in data) {
            if (msg == null) continue
            if (lastMessageTime > 0 && !BizMsgUtils.isSameDay(lastMessageTime, msg.timeMillis)) {
                msg.showTime = true
                lastTimeDivider = msg.timeMillis
            } else if (msg.timeMillis - lastTimeDivider > 300000) {
                msg.showTime = true
                lastTimeDivider = msg.timeMillis
            } else {
                msg.showTime = false
            }
            lastMessageTime = msg.timeMillis
        }
    }

    /**
     * Counts unread messages across all conversations except this peer's and shows the total on
     * the back button badge.
     */
    fun refreshUnreadCount() {
        setUnreadCount(BizIM.getInstance().getUnreadCountExcluding(userInfo.userId))
    }

    /**
     * Hidden when unreadNumHidden is set or the count is 0 or less. Counts up to 99 show as
     * numbers; above that the biz_im_unread_max string is used, so 99 shows "99" and 100 shows the
     * max label.
     */
    fun setUnreadCount(num: Int) {
        if (this.unreadNumHidden) {
            binding.tvTopbarUnreadnum.setVisibility(View.INVISIBLE)
            return
        }
        if (num <= 0) {
            binding.tvTopbarUnreadnum.setVisibility(View.INVISIBLE)
            return
        }
        binding.tvTopbarUnreadnum.setVisibility(View.VISIBLE)
        val text: String? = if (num > 99) null else num.toString()
        binding.tvTopbarUnreadnum.setText(text ?: StringUtils.getStringRes(R.string.biz_im_unread_max))
    }

    /**
     * The chat card shows only with free messages left and AppConfig.isEnabled false. The free
     * video badge also needs intimacyInfo.canVideo. The count label is always updated, even while
     * the card is hidden.
     */
    @SuppressLint("SetTextI18n")
    fun refreshFreeCards() {
        binding.chatCardView.setViewVisible(
            chatCardInfo.freePrivateMsgCount > 0 && !AppConfig.isEnabled
        )
        binding.videoFreeView.setViewVisible(
            chatCardInfo.freeVideoCallCount > 0 &&
                    !AppConfig.isEnabled &&
                    intimacyInfo.canVideo()
        )
        binding.charCardCountTV.setText("x" + chatCardInfo.freePrivateMsgCount)
    }

    /**
     * The live banner shows only when the profile card has a non-empty liveid, so it stays hidden
     * while profileCardInfo is null.
     */
    fun refreshLiving() {
        val liveid: String? = profileCardInfo?.liveid
        if (TextUtils.isEmpty(liveid)) {
            binding.containerLiving.setViewVisible(false)
        } else {
            binding.containerLiving.setViewVisible(true)
            binding.containerLiving.onSingleClick { }
            binding.llOnlive.onSingleClick { }
        }
    }

    /**
     * Opens the conversation that BizIM reports after this peer's, tagging the launch source as
     * "nextChatClick". When there is none, it shows a toast instead.
     */
    fun openConversation() {
        val conversation: TConversation? = BizIM.getInstance().getNextConversation(userInfo.userId)
        if (conversation != null) {
            IMChatActivityBuilder.create(conversation.userId)
                .setUserName(conversation.showName)
                .setAvatar(conversation.faceUrl)
                .setSourceData("nextChatClick")
                .launch(context)
            EventAgentWrapper.onEvent("chat_message_click")
        } else {
            showNoNext()
        }
    }

    private fun showNoNext() {
        showToastResource(R.string.biz_im_no_next_chat)
    }

    /**
     * The AI entry needs checkEnableAI on the current intimacy info and no rounded top bar.
     * Enabling it also schedules the one-time guide.
     */
    fun refreshAiEntry() {
        val enabled: Boolean =
            intimacyInfo.checkEnableAI() &&
                    !(roundTopBar ?: false)
        setAiButtonVisible(enabled)
        if (enabled) {
            scheduleAiGuide()
        }
    }

    /**
     * The input's side paddings make room for the AI button at the end: 42 dp at the start and 54
     * dp at the end, with left and right swapped in RTL. When the button is hidden, or the view is
     * in voice mode, padding returns to 42 dp left and 10 dp right.
     */
    fun setAiButtonVisible(show: Boolean) {
        if (show && !isVoiceInput) {
            binding.ivChatAi.setVisibility(View.VISIBLE)
            if (BizUtils.isRtl()) {
                binding.editTextInput.setPadding(
                    54.dpToPxInt(),
                    0.dpToPxInt(),
                    42.dpToPxInt(),
                    0.dpToPxInt()
                )
            } else {
                binding.editTextInput.setPadding(
                    42.dpToPxInt(),
                    0.dpToPxInt(),
                    54.dpToPxInt(),
                    0.dpToPxInt()
                )
            }
        } else {
            binding.ivChatAi.setVisibility(View.GONE)
            binding.editTextInput.setPadding(
                42.dpToPxInt(),
                0.dpToPxInt(),
                10.dpToPxInt(),
                0.dpToPxInt()
            )
        }
    }

    /**
     * Updates both the flag passed to openChatProfile and the online dot.
     */
    fun setOnlineVisible(onLine: Boolean) {
        this.isOnline = onLine
        binding.vOnline.setViewVisible(onLine)
    }

    private fun setTopbarTitle(nickName: String?) {
        binding.tvTopbarTitle.setText(nickName)
    }

    /**
     * Created lazily and reused. It is dismissed by dismissLoadingDialog when chatVM's picState
     * emits.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = BizLoadingDialog(context)
        }
        loadingDialog?.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Logs only in debug builds. Messages over 3000 characters are split into chunks of at most
     * 3000, so a 7000-character message logs as 3000, 3000 and 1000.
     */
    fun loge(tag: String, message: String) {
        if (!BizUtils.isDebug()) {
            return
        }
        if (message.length > 3000) {
            var i = 0
            while (i < message.length) {
                val end: Int = Math.min(message.length, i + 3000)
                Log.e(tag, message.substring(i, end))
                i = end
            }
        } else {
            Log.e(tag, message)
        }
    }

    /**
     * Only one module is registered: the emoji button toggles chatMorePanel, and is shown on click
     * with the same drawable for both states.
     */
    fun setupKeyboardModules() {
        val modules: ArrayList<KeyBroadModuleSuitBean> = ArrayList<KeyBroadModuleSuitBean>()
        modules.add(
            KeyBroadModuleSuitBean()
                .setPrimaryView(binding.imgInputEmoji)
                .setSecondaryView(binding.chatMorePanel)
                .setClickToShow(true)
                .setSuitType(0)
                .setPrimaryIndex(R.drawable.biz_im_icon_emoji)
                .setSecondaryIndex(R.drawable.biz_im_icon_emoji))
        binding.mainContainer.apply { listener = keyBroadListener; moduleSuits = modules }
        binding.mainContainer.bindBackPressed(binding.editTextInput)
    }

    /**
     * Closes the keyboard and any suit panel through mainContainer, with the input field as the
     * focus owner.
     */
    fun hideInputPanel() {
        binding.mainContainer.hideKeyBroad(binding.editTextInput, true)
    }

    /**
     * Below the photo intimacy level, a lock dialog names the required level. Otherwise the media
     * picker opens, and its result goes to sendMediaMessages with the picker's origin flag.
     */
    private fun onPhotoClick() {
        if (!intimacyInfo.canPhoto()) {
            showIntimateLock(R.string.biz_im_photo_lock_tip, intimacyInfo.imageIntimacy)
            return
        }
        context.openMediaPicker(
            ScanArgs(
                false,
                9,
                StringUtils.getStringRes(R.string.biz_im_media_confirm)!!,
                true,
                false,
                0,
                20 * 1024 * 1024,
                true
            )
        ) { origin, list -> sendMediaMessages(origin, list) }
    }

    /**
     * Below the video intimacy level, a lock dialog appears. With free video calls left and
     * AppConfig.isEnabled false, a dialog offers to use one before calling onClickCallVideo.
     * Otherwise the call starts at once.
     */
    private fun onVideoClick() {
        if (!intimacyInfo.canVideo()) {
            showIntimateLock(R.string.biz_im_video_lock_tip, intimacyInfo.videoIntimacy)
            return
        }
        if (chatCardInfo.freeVideoCallCount > 0 &&
            !AppConfig.isEnabled
        ) {
            val activity: Activity? = callback?.getActivity()
            if (activity == null) return
            if (activity.isFinishing) return
            if (activity !is FragmentActivity) return
            val dialog = VideoCompensateDialog()
            dialog.iconRes = R.drawable.biz_im_icon_chat_card_free_video_logo
            dialog.message =
                StringUtils.getStringRes(
                    R.string.biz_im_free_video_count,
                    chatCardInfo.freeVideoCallCount
                )

            dialog.confirmText = StringUtils.getStringRes(R.string.biz_im_free_video_use)
            dialog.confirm = { onClickCallVideo.invoke() }
            dialog.showDialog(activity.supportFragmentManager, null)
            return
        }
        onClickCallVideo.invoke()
    }

    /**
     * Below the voice-call intimacy level, a lock dialog appears; otherwise onClickCallAudio runs.
     */
    private fun onVoiceClick() {
        if (!intimacyInfo.canVoice()) {
            showIntimateLock(R.string.biz_im_voice_call_lock_tip, intimacyInfo.voiceCallIntimacy)
            return
        }
        onClickCallAudio.invoke()
    }

    /**
     * Sends a GET, and the success path does nothing. On failure with errCode 1109 and forbidden
     * info in the body, it shows FunctionForbiddenDialog with type 2. Any other failure toasts the
     * server message, or the network error string.
     */
    fun checkFunctionForbidden() {
        val listener =
            object : SimpleModelRequestListener<BizFunctionForbiddenInfo>() {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<BizFunctionForbiddenInfo>?,
                ) {
                    super.onFailure(errCode, errMsg, response)
                    if (errCode == 1109) {
                        val activity: Activity? = callback?.getActivity()
                        if (activity == null) return
                        if (activity.isFinishing) return
                        if (activity !is FragmentActivity) return
                        val forbiddenInfo: BizForbiddenInfo? = response?.data?.forbiddenInfo
                        if (forbiddenInfo != null) {
                            val dialog = FunctionForbiddenDialog()
                            dialog.forbiddenInfo = forbiddenInfo
                            dialog.type = 2
                            dialog.showDialog(activity.supportFragmentManager, null)
                        }
                        return
                    }
                    val msg: String =
                        (errMsg ?: StringUtils.getStringRes(R.string.biz_im_network_error))!!
                    showToast(msg)
                }

                override fun onResponse(response: BizInfo<BizFunctionForbiddenInfo>?) {
                }
            }
        val request: BizChatForBiddenRequest =
            BizChatForBiddenRequest.create()
        HttpEngineFactory.create()
            .setRequest(request)
            .setRequestListener(SimpleRequestListener.create(listener))
            .sendGet()
    }

    /**
     * Shared lock dialog for photo, video and voice calls. need fills the message format and sets
     * the lock level, and confirming opens the gift dialog through displayGiftDialog.
     */
    private fun showIntimateLock(stringRes: Int, need: Int) {
        val activity: Activity? = callback?.getActivity()
        if (activity == null) return
        if (activity.isFinishing) return
        if (activity !is FragmentActivity) return
        val dialog = BizBaseIntimateLockDialog()
        dialog.contentText = StringUtils.getStringRes(stringRes, need)
        dialog.lockLevel = need
        dialog.confirm = { displayGiftDialog.invoke() }
        dialog.showDialog(activity.supportFragmentManager, null)
    }

    fun getUserOnlineState() {
        // Skips the request when the peer id is null.
        val uid: String = userInfo.userId ?: return
        val listener =
            object : SimpleModelRequestListener<List<UserOnline>>() {
                override fun onResponse(response: BizInfo<List<UserOnline>>?) {
                    // A uid missing from the response list, or a failed response body, counts as
                    // offline.
                    setOnlineVisible(response?.data?.find { it.uid == uid }?.online == 1)
                }
            }
        val request: IMUserOnlineRequest =
            IMUserOnlineRequest.create().withUserIds(uid)
        HttpEngineFactory.create()
            .setRequest(request)
            .setRequestListener(SimpleRequestListener.create(listener))
            .sendGet()
    }

    /**
     * Built from the logged-in account's stored nickname, avatar, gender and uid each time it is
     * called.
     */
    private fun buildSelfUserInfo(): BizImUserInfo {
        val info = BizImUserInfo()
        info.setUserName(BizUtils.getNickname())
        info.setAvatar(BizUtils.getAvatar())
        info.setGender(BizUtils.getGender())
        info.setUserId(BizUtils.getUid())
        return info
    }

    /**
     * Recording needs a live FragmentActivity, because IMUtils takes its fragment manager together
     * with the sound button and the peer id.
     */
    @SuppressLint("SetTextI18n")
    fun startSoundInput() {
        val activity: Activity? = callback?.getActivity()
        if (activity == null) return
        if (activity.isFinishing) return
        if (activity !is FragmentActivity) return
        IMUtils.requestRecordSound(activity, binding.editSoundInput, userInfo.userId, activity.supportFragmentManager)
    }

    /**
     * When sound messages are locked by intimacy, a lock dialog with audioIntimacy appears and the
     * mode stays unchanged. Otherwise the input flips between text and voice.
     */
    fun onImgInputClicked() {
        if (!intimacyInfo.canSound()) {
            val activity: Activity? = callback?.getActivity()
            if (activity != null) {
                if (activity.isFinishing) return
                if (activity !is FragmentActivity) return
                val dialog = BizBaseIntimateLockDialog()
                dialog.contentText = StringUtils.getStringRes(R.string.biz_im_audio_lock_tip, intimacyInfo.audioIntimacy)
                dialog.lockLevel = intimacyInfo.audioIntimacy
                dialog.confirm = { displayGiftDialog.invoke() }
                dialog.showDialog(activity.supportFragmentManager, null)
            }
            return
        }
        toggleVoiceInput()
    }

    /**
     * Flips isVoiceInput and swaps the icon and the visible controls. The send button reappears
     * only for non-blank text. The AI button shows only in text mode when AI is enabled and the
     * top bar is not rounded. Entering voice mode closes the input panel; leaving it opens the
     * soft keyboard after 200 ms, unless it is already showing.
     */
    fun toggleVoiceInput() {
        isVoiceInput = !isVoiceInput
        binding.recordIV.setImageResource(
            if (isVoiceInput) R.drawable.biz_im_icon_keyboard else R.drawable.biz_im_icon_voice
        )
        binding.editTextInput.setViewVisible(!isVoiceInput)
        binding.imgInputEmoji.setViewVisible(!isVoiceInput)
        binding.editSoundInput.setViewVisible(isVoiceInput)
        binding.btnTextSend.setViewVisible(
            !isVoiceInput && binding.editTextInput.text.toString().trim().length > 0
        )
        val isRoundTopBar: Boolean = roundTopBar ?: false
        binding.ivChatAi.setViewVisible(!(isVoiceInput || !intimacyInfo.checkEnableAI() || isRoundTopBar))
        if (isVoiceInput) {
            hideInputPanel()
        } else if (!keyboardShowing) {
            ThreadUtils.runOnUiThreadDelayed({ Utils.showSoftInput(context, binding.editTextInput) }, 200L)
        }
    }

    /**
     * Sends sourceData once as a custom message to the peer, then clears it so later calls do
     * nothing.
     */
    fun sendSourceMessage() {
        if (!TextUtils.isEmpty(sourceData)) {
            val message: CustomMessage = XMessage.createCustomMessage(userInfo.userId, null, sourceData, "normal")
            BizIM.getInstance().sendCustomMessage(message)
            sourceData = ""
        }
    }

    /**
     * Empty content is ignored. llmBatchId is passed through for greeting and AI replies. The
     * greeting list hides when the send finishes, but the input is cleared at once, without
     * waiting for the result.
     */
    fun sendTextMessage(content: String?, llmBatchId: String? = null) {
        if (TextUtils.isEmpty(content)) return
        val msg: TextMessage =
            XMessage.createTextMessage(userInfo.userId, null, content, "normal")
        BizIM.getInstance().sendTextMessage(
            msg,
            llmBatchId,
            object : BizIMSendMessageListener {
                override fun onSendFinished() {
                    binding.greedList.setViewVisible(false)
                }
            })
        binding.editTextInput.getText()?.clear()
    }

    /**
     * Only the first item's snapshot flag picks the path. Snapshots go through chatVM with a
     * loading dialog that picState dismisses. Other items each become an image message carrying
     * its index in the list and are sent together.
     */
    fun sendMediaMessages(origin: Boolean, list: List<MediaBean>?) {
        if (list == null) return
        if (list.isEmpty()) return
        if (list[0].snapshot) {
            showLoadingDialog()
            chatVM?.sendSnapshotPic(userInfo.userId, list)
            return
        }
        val messages: MutableList<ImageMessage> = ArrayList<ImageMessage>()
        for (i in list.indices) {
            val item: MediaBean = list[i]
            val msg: ImageMessage =
                XMessage.createImageMessage(userInfo.userId, null, item, i, "normal")!!
            messages.add(msg)
        }
        if (messages.size > 0) {
            BizIM.getInstance().sendImageMessages(messages)
        }
    }

    /**
     * Asks BizIM for PAGE_SIZE messages older than the anchor from latestMessageTime, which is 0
     * when the list holds no real message. The result arrives through onMessagesFetched.
     */
    fun loadMessages() {
        val lastMsgTime: Long = latestMessageTime
        if (lastMsgTime == -1L) return
        BizIM.getInstance().loadHistoryMessages(
            userInfo.userId,
            null,
            lastMsgTime,
            PAGE_SIZE
        ) { messages ->
            onMessagesFetched(messages)
        }
    }

    /**
     * The callback may run off the main thread, so the list work is posted to the UI thread.
     */
    private fun onMessagesFetched(messages: MutableList<XMessage>?) {
        loge("TAG", "getMessages = " + messages)
        ThreadUtils.runOnUiThread { handleHistoryMessages(messages) }
    }

    /**
     * A page shorter than PAGE_SIZE ends history. For a non-empty short page, both tips are added
     * first, then the placeholder profile card goes to index 0 if none is there yet. For example,
     * [m0..m6] becomes [card, m0, deduction tip, verify tip, m1..m6]. The real card is then tried
     * through sendProfileCardIfNeeded.
     */
    private fun handleHistoryMessages(messages: MutableList<XMessage>?) {
        val list: MutableList<XMessage> = messages!!
        val isFirstLoad: Boolean = setMessagesAndScroll(list)
        if (list.size < PAGE_SIZE) {
            historyLoaded = true
            if (list.size > 0) {
                showDeductionTip(isFirstLoad)
                addDeductionTip(isFirstLoad, list)
            }
            if (!profileCardSent) {
                val pcm = ProfileCardMessage()
                pcm.visible = true
                pcm.type = XMessage.TYPE_CUSTOM_102
                pcm.editable = this.bigUserPlaceholder
                chatAdapter.addItemAt(pcm, 0)
                profileCardSent = true
            }
            sendProfileCardIfNeeded()
        }
    }

    /**
     * Reverses the page in place before inserting it. An empty adapter takes the page as its data
     * and scrolls to the bottom. Otherwise the page is inserted at 0 and the list scrolls so the
     * row that was first, now at index xMessages.size, sits scrollOffset pixels from the top. The
     * return value tells callers whether this was the first load.
     */
    fun setMessagesAndScroll(xMessages: MutableList<XMessage>): Boolean {
        xMessages.reverse()
        val isFirstLoad: Boolean
        if (chatAdapter.isDataEmpty()) {
            chatAdapter.setData(xMessages)
            isFirstLoad = true
        } else {
            chatAdapter.addItemsAt(xMessages, 0)
            isFirstLoad = false
        }
        markTimeDividers()
        if (isFirstLoad) {
            binding.rvChatList.scrollToBottom()
        } else {
            layoutManager?.scrollToPositionWithOffset(xMessages.size, scrollOffset)
        }
        binding.rvChatList.setRefreshing(false)
        return isFirstLoad
    }

    /**
     * Only on the first load, and only when the user's gender differs from the peer's. Female
     * users get a tip about their own verification, and when unverified it includes a link marked
     * "verify". Others get the peer-verified tip text only when the peer card says verified. The
     * tip goes to index 1 when the list has rows, otherwise to 0.
     */
    fun showDeductionTip(isFirstLoad: Boolean) {
        if (!isFirstLoad) return
        val targetGender: String? = BizUtils.getGender()
        val otherGender: String? = profileCardInfo?.gender
        if (targetGender == otherGender) return
        val tip = TipLinkMessage()
        tip.type = XMessage.TYPE_TIP_LINK
        var tipMsg: String?
        if (BizUtils.getGender() == "F") {
            val hasVerified: Boolean = BizUtils.isVerified()
            tipMsg = StringUtils.getStringRes(
                if (hasVerified) R.string.biz_im_self_verified_tip else R.string.biz_im_self_unverified_tip
            )
        } else {
            tipMsg = StringUtils.getStringRes(R.string.biz_im_peer_verified_tip)
            if (!(profileCardInfo?.isVerified ?: false)) {
                tipMsg = ""
            }
        }
        tip.content = tipMsg
        if (BizUtils.getGender() == "F" && !BizUtils.isVerified()) {
            tip.link = StringUtils.getStringRes(R.string.biz_im_go_verify)
            tip.url = "verify"
        }
        val size: Int = chatAdapter.data?.size ?: 0
        chatAdapter.addItemAt(tip, if (size > 0) 1 else 0)
    }

    /**
     * Only on the first load, with AppConfig.isEnabled false, a female user and a peer of another
     * gender. It parses each message's cloudCustomData JSON, and a single entry with deductionInfo
     * is enough to insert the deduction tip at index 1.
     */
    fun addDeductionTip(isFirstLoad: Boolean, messages: List<XMessage>) {
        if (!isFirstLoad) return
        if (AppConfig.isEnabled) return
        if (BizUtils.getGender() != "F") return
        val otherGender: String? = profileCardInfo?.gender
        if (BizUtils.getGender() == otherGender) return
        var found = false
        for (xMessage: XMessage in messages) {
            val cloudCustomData: String = xMessage.timMessage?.cloudCustomData ?: ""
            if (cloudCustomData.length > 0) {
                val cloudData: CloudCustomData? =
                    JSONUtils.fromJson(
                        CloudCustomData::class.java,
                        cloudCustomData
                    )
                if (cloudData != null && cloudData.deductionInfo != null) {
                    found = true
                }
            }
        }
        if (!found) return
        val tip = TipLinkMessage()
        tip.type = XMessage.TYPE_TIP_LINK
        tip.content = StringUtils.getStringRes(R.string.biz_im_deduction_tip)
        chatAdapter.addItemAt(tip, 1)
    }

    /**
     * Needs both an ended history and a fetched card, and returns early while MsgConnection
     * reports no connection. Clearing historyLoaded stops a second scheduling. The hidden card
     * message is inserted after 150 ms.
     */
    fun sendProfileCardIfNeeded() {
        if (historyLoaded && pendingProfileCard != null) {
            if (!MsgConnection.getApi().isConnected()) return
            historyLoaded = false
            val message = ProfileCardMessage()
            message.visible = false
            message.type = XMessage.TYPE_CUSTOM_102
            message.profileCard = pendingProfileCard
            binding.rvChatList.postDelayed(
                { sendProfileCardMessage(message) },
                150
            )
        }
    }

    /**
     * Index 0 is assumed to hold the placeholder whenever profileCardSent is true, so that row is
     * removed before the real card takes its place. The pending card is then cleared and the list
     * scrolled to the bottom.
     */
    private fun sendProfileCardMessage(message: ProfileCardMessage) {
        if (profileCardSent) {
            chatAdapter.removeItemAt(0)
        }
        chatAdapter.addItemAt(message, 0)
        profileCardSent = true
        pendingProfileCard = null
        binding.rvChatList.scrollToBottom()
    }

    /**
     * Each collector runs in its own lifecycle-bound coroutine and reads its view model when it
     * starts. Any blackVM userState emission marks the peer unblocked, any picState emission
     * closes the loading dialog, and any AI result re-enables the AI button and opens the AI
     * dialog.
     */
    private fun initVMListener() {
        context.findLifecycleOwner()?.launchInLifecycle({
            blackVM?.userState?.collect {
                profileCardInfo?.blocked = false
            }
        })
        context.findLifecycleOwner()?.launchInLifecycle({
            chatVM?.picState?.collect {
                dismissLoadingDialog()
            }
        })
        context.findLifecycleOwner()?.launchInLifecycle({
            aiChatVM?.result?.collect {
                binding.ivChatAi.isEnabled = true
                openAIDialog()
            }
        })
    }

    /** Refreshes the peer's online state every 10 seconds while the owner's scope is active. */
    fun pollingUserState() {
        // Without a lifecycle owner the state is fetched once and never refreshed.
        val owner = context.findLifecycleOwner()
        if (owner != null) {
            owner.launchInLifecycle({
                while (isActive) {
                    getUserOnlineState()
                    delay(10000L)
                }
            })
        } else {
            getUserOnlineState()
        }
    }

    /**
     * Only runs for female users talking to a peer of another gender. If the server reports
     * hasQuickReply true, the greeting row is hidden. Otherwise it fills a horizontal list of
     * quick replies, falling back to one default greeting with batchId 88888, and tapping an item
     * sends its text with the batchId as a string.
     */
    fun getUserGreetConfig() {
        if (BizUtils.getGender() != "F") return
        val otherGender: String? = profileCardInfo?.gender
        if (BizUtils.getGender() == otherGender) return
        val request = BizIMUserConfigListRequest()
        request.withTargetUid(userInfo.userId)
        val listener: ModelRequestListener<UserGreet> =
            object : ModelRequestListener<UserGreet> {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<UserGreet>?,
                ) {
                    errMsg?.let { Timber.error(it.toString(), TAG) }
                }

                override fun onSuccess(response: BizInfo<UserGreet>?) {
                    val data: UserGreet = response?.data ?: return
                    if (data.hasQuickReply == true) {
                        binding.greedList.setViewVisible(false)
                    } else {
                        binding.greedList.setViewVisible(true)
                        val greedAdapter =
                            object : BaseQuickAdapter<UserGreetConfig, BaseViewHolder>(R.layout.biz_im_item_greet) {
                                override fun convert(holder: BaseViewHolder, item: UserGreetConfig) {
                                    (holder.itemView as? TextView)?.text = item.text
                                }
                            }
                        greedAdapter.setOnItemClickListener { _, _, position ->
                            run {
                                val item: UserGreetConfig = greedAdapter.getItem(position)
                                sendTextMessage(item.text, item.batchId.toString())
                            }
                        }
                        binding.greedList.setLayoutManager(
                            LinearLayoutManager(
                                context,
                                RecyclerView.HORIZONTAL,
                                false
                            ))
                        binding.greedList.addItemDecoration(GridItemDecoration(0, SizeUtils.dpToPx(12f), 0, 0))
                        binding.greedList.setAdapter(greedAdapter)
                        val items: MutableList<UserGreetConfig> = ArrayList<UserGreetConfig>()
                        val quickReplyConfig: List<UserGreetConfig>? = data.quickReplyConfig
                        if (quickReplyConfig != null) {
                            items.addAll(quickReplyConfig)
                        }
                        if (items.isEmpty()) {
                            val config = UserGreetConfig()
                            config.text = StringUtils.getStringRes(R.string.biz_im_default_greet)
                            config.batchId = 88888
                            items.add(config)
                        }
                        greedAdapter.setList(items)
                        binding.rvChatList.scrollToBottom()
                    }
                }
            }
        HttpEngineFactory.create()
            .setRequest(request)
            .setRequestListener(SimpleRequestListener.create(listener))
            .sendGet()
    }

    /**
     * Offers report reasons in the order 1, 2, 3, 4, 6, then 5. Every choice dismisses the sheet
     * first. Reason 5 asks for free text, and the others report with the chosen label as the
     * reason.
     */
    fun showActionDialog() {
        val activity: Activity? = callback?.getActivity()
        if (activity == null) return
        if (activity.isFinishing) return
        val listener =
            object : SimpleBottomActionOnClickListener() {
                override fun onActionClick(model: BottomActionBean?, dialog: DialogFragment?) {
                    dialog?.dismissAllowingStateLoss()
                    if (model == null) return
                    if (model.position == ACTION_ITEM_5) {
                        showBottomInputDialog(model)
                    } else {
                        doReportRequest(model, model.text)
                    }
                }
            }
        BottomActionDialogBuilder
            .create(activity)
            .addAction(ACTION_ITEM_1, StringUtils.getStringRes(R.string.biz_im_report_reason_1))
            .addAction(ACTION_ITEM_2, StringUtils.getStringRes(R.string.biz_im_report_reason_2))
            .addAction(ACTION_ITEM_3, StringUtils.getStringRes(R.string.biz_im_report_reason_3))
            .addAction(ACTION_ITEM_4, StringUtils.getStringRes(R.string.biz_im_report_reason_4))
            .addAction(ACTION_ITEM_6, StringUtils.getStringRes(R.string.biz_im_report_reason_6))
            .addAction(ACTION_ITEM_5, StringUtils.getStringRes(R.string.biz_im_report_reason_other))
            .setOnClickListener(listener)
            .show()
    }

    /**
     * The typed text, up to 300 characters, becomes the report reason for the same action bean.
     */
    fun showBottomInputDialog(bean: BottomActionBean?) {
        if (bean == null) return
        val activity: Activity? = callback?.getActivity()
        if (activity == null) return
        if (activity.isFinishing) return
        val listener =
            object : SimpleBottomInputListener() {
                override fun onInputConfirmed(input: String?, dialog: Dialog?) {
                    super.onInputConfirmed(input, dialog)
                    doReportRequest(bean, input)
                }
            }
        BottomInputDialogBuilder
            .create(activity)
            .setDialogTitle(StringUtils.getStringRes(R.string.biz_im_report_input_title))
            .setMaxInputCount(300)
            .setInputContent("")
            .setInputHeight(DisplayUtils.getDimenPixelSize(R.dimen.biz_im_report_input_height))
            .setInputHint(StringUtils.getStringRes(R.string.biz_im_report_input_hint))
            .setConfirmText(StringUtils.getStringRes(R.string.biz_im_submit))
            .setListener(listener)
            .show()
    }

    /**
     * Needs a live activity and network access, then posts the peer id, the reason and the from
     * field "user" as a form. The response is ignored.
     */
    fun doReportRequest(model: BottomActionBean?, reason: String?) {
        if (model == null) return
        val activity: Activity? = callback?.getActivity()
        if (activity == null || activity.isFinishing) return
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToastByText(StringUtils.getStringRes(R.string.biz_im_network_error))
            return
        }
        val request: BizIMReportRequest =
            BizIMReportRequest()
                .withUid(userInfo.userId)
                .withReason(reason)
                .withFrom("user")
        val listener =
            object : SimpleModelRequestListener<Any>() {
                override fun onResponse(response: BizInfo<Any>?) {
                }
            }
        HttpEngineFactory.create()
            .setRequest(request)
            .setRequestListener(SimpleRequestListener.create(listener))
            .postForm()
    }

    /**
     * Handles the pushed socket codes. "1013" updates the score for this peer only; "1030" and
     * "1031" update the current user's free message and free video counts. Parse errors are
     * caught, printed for "1013" and silently dropped for the others.
     */
    override fun onMessage(code: String, msg: String) {
        when (code) {
            "1013" -> {
                try {
                    val type: Type =
                        object : TypeToken<BaseSocketBean<SocketIntimacy>>() {
                        }.type
                    val bean: BaseSocketBean<SocketIntimacy>? = Gson().fromJson(msg, type)
                    val intimacy: SocketIntimacy? = bean?.extends
                    if (intimacy != null && intimacy.otherUid == userInfo.userId) {
                        // Builds a new info object that carries only the pushed intimacy score
                        // plus the four unlock levels from the current info. applyIntimacyInfo
                        // then hands this new object to the adapter and redraws the icons.
                        val info = BizImIntimacyInfo()
                        info.intimacy = intimacy.intimacy
                        info.audioIntimacy = intimacyInfo.audioIntimacy
                        info.imageIntimacy = intimacyInfo.imageIntimacy
                        info.videoIntimacy = intimacyInfo.videoIntimacy
                        info.voiceCallIntimacy = intimacyInfo.voiceCallIntimacy
                        applyIntimacyInfo(info)
                    }
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }

            "1030" -> {
                try {
                    val type: Type =
                        object : TypeToken<BaseSocketBean<SocketChatCard>>() {
                        }.type
                    val bean: BaseSocketBean<SocketChatCard>? = Gson().fromJson(msg, type)
                    val card: SocketChatCard? = bean?.extends
                    if (card != null && card.uid.toString() == BizUtils.getUid()) {
                        chatCardInfo.freePrivateMsgCount = card.count
                        refreshFreeCards()
                    }
                } catch (ignored: Exception) {
                }
            }

            "1031" -> {
                try {
                    val type: Type =
                        object : TypeToken<BaseSocketBean<SocketChatCard>>() {
                        }.type
                    val bean: BaseSocketBean<SocketChatCard>? = Gson().fromJson(msg, type)
                    val card: SocketChatCard? = bean?.extends
                    if (card != null && card.uid.toString() == BizUtils.getUid()) {
                        chatCardInfo.freeVideoCallCount = card.count
                        refreshFreeCards()
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Replaces the stored info and the adapter's copy, then redraws the score and the four feature
     * icons. Scores below 10000 show as they are, and larger ones are divided by 1000 with integer
     * division plus "k": 9999 shows "9999", 12345 shows "12k".
     */
    fun applyIntimacyInfo(intimacyInfo: BizImIntimacyInfo) {
        this.intimacyInfo = intimacyInfo
        chatAdapter.intimacyInfo = intimacyInfo
        binding.intimacyTV.setText(
            intimacyInfo.intimacy.toString()
                .takeIf { intimacyInfo.intimacy < 10000 }
                ?: (intimacyInfo.intimacy / 1000).toString() + "k")
        binding.videoIV.setImageResource(
            if (this.intimacyInfo.canVideo()) R.drawable.biz_im_icon_video else R.drawable.biz_im_icon_video_locked
        )
        binding.voiceIV.setImageResource(
            if (this.intimacyInfo.canVoice()) R.drawable.biz_im_icon_audio else R.drawable.biz_im_icon_audio_locked
        )
        binding.photoIV.setImageResource(
            if (this.intimacyInfo.canPhoto()) R.drawable.biz_im_icon_gallery else R.drawable.biz_im_icon_gallery_locked
        )
        binding.recordIV.setImageResource(
            if (this.intimacyInfo.canSound()) R.drawable.biz_im_icon_voice else R.drawable.biz_im_icon_voice_locked
        )
    }

    /**
     * Undoes what onCreate registered. Coroutines started by pollingUserState and initVMListener
     * are bound to the lifecycle owner, not to this call.
     */
    fun unregisterListeners() {
        EventBusManager.getInstance().getEventBus().unregister(this)
        SocketObserveManager.removeObserver(this)
        BizIM.getInstance().removeMessageListener(imMessageListener)
        BizIM.getInstance().removeReadReceiveListener(imMessageReadReceiveListener)
    }

    /**
     * Marks the peer's conversation read, bounded by the host's enter time. Nothing happens
     * without a callback.
     */
    private fun markRead() {
        val cb: ImChatViewCallback? = callback
        if (cb != null) {
            BizIM.getInstance().markRead(cb.getEnterTime(), userInfo.userId, null)
        }
    }

    /**
     * Toggles the ban banner and sets its text each time, whatever isShow is.
     */
    fun showBanTips(isShow: Boolean) {
        binding.clBanTips.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.tvBanTips.setText(StringUtils.getStringRes(R.string.biz_im_ban_tip))
    }

    /**
     * Fetches the peer's profile card. On response it stores the card, updates the avatars, may
     * insert the card, then loads the greeting config, the live banner and the ban tip. Failures
     * are only logged in debug builds.
     */
    fun getProfileCard() {
        val request: BizIMProfileCardRequest = BizIMProfileCardRequest().setUid(userInfo.userId)
        val listener: ModelRequestListener<BizImProfileCardInfo> =
            object : ModelRequestListener<BizImProfileCardInfo> {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<BizImProfileCardInfo>?,
                ) {
                    if (BizUtils.isDebug()) {
                        HLog.i(TAG, "getProfileCard:onFailure:errCode:$errCode errMsg:$errMsg")
                    }
                }

                override fun onResponse(response: BizInfo<BizImProfileCardInfo>?) {
                    if (BizUtils.isDebug()) {
                        HLog.i(TAG, "getProfileCard:onResponse:response:$response")
                    }
                    // Both fields point at the same object, so the nickname set on
                    // pendingProfileCard also changes profileCardInfo.
                    pendingProfileCard = response?.data
                    profileCardInfo = response?.data
                    pendingProfileCard?.nickName = userInfo.userName
                    userInfo.setSignature(response?.data?.signature)
                    binding.otherAvatarIV.loadImage(profileCardInfo?.avatar)
                    binding.selfAvatarIV.loadImage(BizUtils.getAvatar())
                    // When both users share a gender, the video and voice entries are hidden.
                    if (BizUtils.getGender() == pendingProfileCard?.gender) {
                        binding.videoView.setVisibility(View.GONE)
                        binding.voiceIV.setVisibility(View.GONE)
                        binding.commentPhrasesIV.visibility
                    }
                    // An empty adapter, or an item count that is not a multiple of PAGE_SIZE,
                    // is read as the history having ended on a short page. sendProfileCardIfNeeded
                    // still requires historyLoaded and a live connection. When the card arrives
                    // first, handleHistoryMessages calls sendProfileCardIfNeeded again later.
                    if (chatAdapter.isDataEmpty() || chatAdapter.itemCount % PAGE_SIZE != 0) {
                        sendProfileCardIfNeeded()
                    }
                    getUserGreetConfig()
                    refreshLiving()
                    showBanTips(pendingProfileCard?.isForbidden ?: false)
                }

                override fun onSuccess(response: BizInfo<BizImProfileCardInfo>?) {
                }
            }
        HttpEngineFactory.create()
            .setRequest(request)
            .setRequestListener(SimpleRequestListener.create(listener))
            .sendGet()
    }

    /**
     * On success the intimacy info, free counts and AI entry are refreshed. Intimacy of at least
     * 100 with AppConfig.isEnabled false also loads the intimate-space entry. Failures toast the
     * server message when there is one.
     */
    private fun getUserIntimacy() {
        val request: BizIMUserIntimacyRequest = BizIMUserIntimacyRequest().withTargetUid(userInfo.userId)
        val listener: ModelRequestListener<BizImIntimacyInfo> =
            object : ModelRequestListener<BizImIntimacyInfo> {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<BizImIntimacyInfo>?,
                ) {
                    if (errMsg != null) {
                        showToast(errMsg)
                    }
                }

                override fun onSuccess(response: BizInfo<BizImIntimacyInfo>?) {
                    val data: BizImIntimacyInfo = response?.data ?: return
                    applyIntimacyInfo(data)
                    chatCardInfo.freePrivateMsgCount = data.freePrivateMsgCount
                    chatCardInfo.freeVideoCallCount = data.freeVideoCallCount
                    refreshFreeCards()
                    refreshAiEntry()
                    if (!AppConfig.isEnabled && data.intimacy >= 100) {
                        requestIntimateEnter()
                    }
                }
            }
        HttpEngineFactory.create()
            .setRequest(request)
            .setRequestListener(SimpleRequestListener.create(listener))
            .sendGet()
    }

    /**
     * Admin ids get no more-menu and no input bar, and no profile or intimacy requests are made
     * for them.
     */
    fun loadUserInfo() {
        if (BizNotify.ADMIN_IDS.contains(userInfo.userId)) {
            binding.imgTopbarMore.setViewVisible(false)
            binding.chatInputContainer.setViewVisible(false)
        } else {
            getProfileCard()
            getUserIntimacy()
        }
    }

    /**
     * Skipped for a null peer id or an admin. isShow of 1 shows the entry. hasFruits of 1 selects
     * the box animation and assets, anything else the plain ones, and the animation loops forever
     * with repeat count -1.
     */
    fun requestIntimateEnter() {
        if (userInfo.userId == null) return
        if (BizNotify.ADMIN_IDS.contains(userInfo.userId)) return
        val request: BizIMIntimateEnterRequest =
            BizIMIntimateEnterRequest.create().withPartnerUid(userInfo.userId)
        val listener =
            object : SimpleModelRequestListener<BizIntimateEnterInfo>() {
                override fun onResponse(response: BizInfo<BizIntimateEnterInfo>?) {
                    val data: BizIntimateEnterInfo = response?.data ?: return
                    binding.intimateSpaceIV.setViewVisible(data.isShow == 1)
                    intimateEnterInfo = data
                    binding.intimateSpaceIV.setImageAssetsFolder(
                        if (data.hasFruits == 1) "intimate_enter_box/images" else "intimate_enter/images"
                    )
                    binding.intimateSpaceIV.setAnimation(
                        if (data.hasFruits == 1) "intimate_enter_box/intimate_enter_box.json" else "intimate_enter/intimate_enter.json"
                    )
                    binding.intimateSpaceIV.setRepeatCount(-1)
                    binding.intimateSpaceIV.playAnimation()
                }
            }
        HttpEngineFactory.create()
            .setRequest(request)
            .setRequestListener(SimpleRequestListener.create(listener))
            .sendGet()
    }

    /**
     * Returns the self avatar view when uid is the logged-in user's uid, and the peer avatar view
     * for any other uid.
     */
    fun getAvatarView(uid: String): View {
        val avatarView: CircleImageView =
            if (BizUtils.getUid() == uid) binding.selfAvatarIV else binding.otherAvatarIV
        return avatarView
    }

    /**
     * Looks up views inside mainContainer only, returning null when no view there has that id.
     */
    fun <T : View> findViewById(i: Int): T? {
        return binding.mainContainer.findViewById(i)
    }

    /**
     * Passes the cached profile fields and the last polled online flag to the chat profile route.
     * Before the card loads, the strings are null and age and followed_me default to 0 and false.
     */
    private fun openChatProfile() {
        val activity: Activity? = callback?.getActivity()
        if (activity == null) return
        if (activity.isFinishing) return
        if (activity !is FragmentActivity) return
        ARouter.getInstance()
            .build("/app/app/chatProfile")
            .withString("/app/app/key_user_id", profileCardInfo?.uid)
            .withString("/app/app/key_user_name", profileCardInfo?.nickName)
            .withInt("/app/app/key_user_age", profileCardInfo?.age ?: 0)
            .withString("/app/app/key_user_avatar", profileCardInfo?.avatar)
            .withString("/app/app/key_user_gender", profileCardInfo?.gender)
            .withBoolean("/app/app/key_user_online", this.isOnline)
            .withBoolean("/app/app/key_user_followed_me", profileCardInfo?.followed_me ?: false)
            .navigation()
    }

    /**
     * The more-dialog starts with the follow, block and remark state from profileCardInfo. Follow
     * is enabled only when followed is exactly false, so a missing card disables it. Unblocking
     * goes through blackVM, while blocking first runs BlackReportManager's followed-tip check and
     * then blocks without a second confirmation.
     */
    fun onTopbarMoreClicked() {
        val activity: Activity? = callback?.getActivity()
        if (activity == null) return
        if (activity.isFinishing) return
        if (activity !is FragmentActivity) return
        val dialog = UserDetailMoreDialog()
        dialog.followed = profileCardInfo?.followed ?: false
        dialog.followEnabled = profileCardInfo?.followed == false
        dialog.blocked = profileCardInfo?.blocked ?: false
        dialog.setActionClickListener(object : UserDetailMoreDialog.ActionClickListener {
            override fun onFollowClick() {
                val uid: String? = profileCardInfo?.uid
                if (uid != null) {
                    BizUserFollowManager.follow(uid)
                }
            }

            override fun onRemarkClick() {
                val remarkDialog = ModifyRemarkDialog()
                remarkDialog.targetId = userInfo.userId
                remarkDialog.remark = profileCardInfo?.relationRemark ?: ""
                remarkDialog.modifySuccess = { profileCardInfo?.relationRemark = remarkDialog.remark }
                remarkDialog.showDialog(activity.supportFragmentManager, null)
            }

            override fun onBlackClick(isUnblocked: Boolean) {
                if (isUnblocked) {
                    blackVM?.unBlackUser(userInfo.userId)
                } else {
                    BlackReportManager().checkFollowedTipDialog(
                        activity,
                        profileCardInfo?.followed_me,
                        profileCardInfo?.followed,
                        userInfo.userName
                    ) { confirmBlockUser(false) }
                }
            }

            override fun onReportClick() {
                RouterConfig.Report.openVerification(userInfo.userId, "message")
            }
        })
        dialog.showDialog(activity.supportFragmentManager, null)
        val actionOnClickListener =
            object : SimpleBottomActionOnClickListener() {
                override fun onActionClick(model: BottomActionBean?, dialog: DialogFragment?) {
                    dialog?.dismissAllowingStateLoss()
                    if (model == null) return
                    if (model.position == ACTION_REPORT) {
                        RouterConfig.Report.openVerification(userInfo.userId, "message")
                    } else if (model.position == ACTION_FOLLOW) {
                        val uid: String? = profileCardInfo?.uid
                        if (uid != null) {
                            BizUserFollowManager.follow(uid)
                        }
                    } else if (model.position == ACTION_BLOCK) {
                        if (profileCardInfo?.followed_me == true) {
                            val content: String? =
                                StringUtils.getStringRes(R.string.biz_im_black_followed_me_tip, userInfo.userName)
                            TipDialogBuilder
                                .create(activity)
                                .setContent(content)
                                .setSureText(StringUtils.getStringRes(R.string.biz_im_confirm))
                                .setListener(
                                    object : SimpleTipDialogListener() {
                                        override fun onPositiveClick(dialog: Dialog) {
                                            super.onPositiveClick(dialog)
                                            doBlackRequest()
                                        }
                                    })
                                .show()
                        } else {
                            confirmBlockUser()
                        }
                    }
                }
            }
    }

    /**
     * Hides the soft keyboard first and waits 200 ms before showing the AI dialog, so the dialog
     * does not open while the keyboard is still closing.
     */
    fun openAIDialog() {
        val activity: Activity? = callback?.getActivity()
        if (activity == null) return
        if (activity.isFinishing) return
        if (activity !is FragmentActivity) return
        Utils.hideSoftInput(binding.editTextInput)
        binding.editTextInput.postDelayed(
            { showAiDialog(activity) },
            200
        )
    }

    /**
     * The voice option follows the sound unlock. The dialog's callbacks reuse this view's
     * keyboard, text-send, sound-recording and emoticon paths, so AI replies go out through
     * sendTextMessage with their llmBatchId.
     */
    private fun showAiDialog(activity: FragmentActivity) {
        val dialog = BizIMAIDialog()
        dialog.voiceEnabled = intimacyInfo.canSound()
        dialog.inputText = userInfo.userId
        dialog.onClickInput = { Utils.showSoftInput(activity, binding.editTextInput) }
        dialog.onSendTextMessage = { sendTextMessage(it.content, it.llmBatchId) }
        dialog.onClickSound = { startSoundInput() }
        dialog.onClickEmoji = { onClickEmoticons.invoke() }
        dialog.showDialogSafely(activity.supportFragmentManager, "BizIMAIDialog")
    }
}
