/*
 * Runs the floating red packet widget of a live room: a draggable view that shows how many packets
 * are waiting and a countdown for the current one. The pending packets are held in a list whose
 * index 0 is always the current packet. A room info update loads that list and the server time. A
 * once-a-second ticker then advances the time in seconds and redraws the countdown, and socket
 * messages can correct that time. Tapping the widget shows a countdown dialog, a follow prompt or
 * a claim request. Only a claim answered with a status other than -2 removes the packet and shows
 * the result.
 */
package com.melrilia.livo.room.manager

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.event.RedPacketCountDownEvent
import com.melrilia.livo.biz.base.request.BizServerTimeRequest
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.task.ICompleteEvent
import com.melrilia.livo.biz.base.task.LTaskApi
import com.melrilia.livo.biz.base.task.TaskToken
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.runSingleClick
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.databinding.RoomRedPacketViewBinding
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.manager.RoomHeartManager
import com.melrilia.livo.manager.TokenRefreshInterceptor
import com.melrilia.livo.room.create.request.RoomGetRedPacketListRequest
import com.melrilia.livo.room.create.request.RoomReceiveRedPacketRequest
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomRedPacketInfo
import com.melrilia.livo.room.data.RoomRedPacketReceiveInfo
import com.melrilia.livo.room.dialog.CurrentRedPacketDialog
import com.melrilia.livo.room.dialog.ReceiveRedPacketDialog
import com.melrilia.livo.room.dialog.RoomSendRedPacketDialog
import com.tencent.qcloud.tuicore.util.ScreenUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Must be built through create(), which sets the listener before onCreate(); otherwise initView()
 * returns early and binding is never set.
 */
class RoomRedPacketManager(ctx: Context) : RoomBaseManager(ctx), SocketObserveManager.SocketMessageObserve {

    /**
     * Server clock in whole seconds, while packet countdowns are in milliseconds, so every
     * comparison multiplies this by 1000; 0 means not yet known.
     */
    var serverTime = 0L
    /**
     * Id of the last packet claimed with status 0, cleared 5000 ms later; while it matches, a
     * second success response for the same id changes nothing.
     */
    var lastRedEnvelopeId = 0L
    /**
     * Assigned only in initView(), so refreshRedPacket() and updateRedPacketTime() throw if they
     * run before it.
     */
    lateinit var binding: RoomRedPacketViewBinding
    var listener: RoomRedPacketListener? = null
    /**
     * The one running clock ticker; fetchServerTime() cancels it before starting a new one, and
     * onDestroy() cancels it.
     */
    private var tickerJob: Job? = null
    //待领取列表
    val redPacketList = mutableListOf<RoomRedPacketInfo>()

    /**
     * Supplies room data and follow state to this manager, and receives the user picked in the
     * result dialog.
     */
    interface RoomRedPacketListener {
        fun onUserSelected(uid: String, nickName: String)

        // A null id is sent to the server as an empty string.
        fun getRoomId(): String?

        fun isFollowedOrOwner(): Boolean

        fun requestOwnerInfo()
    }

    /**
     * Registers for socket messages before inflating the view, so time corrections are observed
     * from the start.
     */
    override fun onCreate() {
        super.onCreate()
        SocketObserveManager.addObserver(this)
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // Without a listener nothing is inflated and binding stays unset.
        listener ?: return
        val activity = activity ?: return
        binding = RoomRedPacketViewBinding.inflate(activity.layoutInflater)
        setContentView(binding.root)
        // The touch listener below sends every event here: a tap claims a packet and a scroll
        // moves the widget.
        val gestureDetector = GestureDetector(
            binding.container.context,
            object : GestureDetector.SimpleOnGestureListener() {

                // runSingleClick wraps the claim, so the claim request runs through that helper
                // and not straight from the tap.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    runSingleClick {
                        receiveRedPacket()
                    }
                    return true
                }

                // Adds the finger offset to the current translation, then clamps each axis. At
                // 1080 px width, a 200 px view and 96 px for 32 dp, x stays within -784..0; with
                // 2400 px height, 1050 px for 350 dp and 750 px for 250 dp, y stays within
                // -1150..750.
                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    // 拖拽
                    var translationX =
                        binding.container.translationX + e2.x - if (e1 != null) e1.x else 0f

                    // 修正 translationX
                    if (translationX >= 0) translationX = 0f // 右边界
                    // The view starts at the right, so moving left is a negative translation,
                    // limited by the screen width less the view width and a 32 dp margin.
                    val leftEdge =
                        -(ScreenUtil.getScreenWidth(context)
                            .toFloat() - binding.container.getWidth() - SizeUtils.dpToPx(32f)) // 左边界
                    if (translationX <= leftEdge) translationX = leftEdge

                    // 设置修正后的 translationX
                    binding.container.translationX = translationX

                    // 拖拽
                    var translationY =
                        binding.container.translationY + e2.y - (if (e1 != null) e1.y else 0f)

                    // 修正 translationY
                    val screenHeight = ScreenUtil.getScreenHeight(context).toFloat()
                    // Upward movement is negative, limited by the screen height less the view
                    // height and 350 dp.
                    val topEdge = -(screenHeight - binding.container.height - SizeUtils.dpToPx(350f)) // 上边界
                    val bottomEdge = SizeUtils.dpToPx(250f) // 下边界
                    if (translationY >= bottomEdge) translationY = bottomEdge.toFloat()
                    if (translationY <= topEdge) translationY = topEdge

                    // 设置修正后的 translationY
                    binding.container.translationY = translationY
                    return true
                }
            })
        // Returning true consumes every touch event, so the container's own click handling never
        // sees them.
        binding.container.setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
    }

    /**
     * 获取服务器时间
     */
    private fun fetchServerTime() {
        // Server time arrives in milliseconds and is stored in seconds; a null result or null data
        // leaves the old ticker and time as they are.
        BizServerTimeRequest()
            .setListener(object : SimpleModelRequestListener<Long>() {
                override fun onSuccess(result: BizInfo<Long>?) {
                    result ?: return
                    serverTime = (result.data ?: return) / 1000
                    // The ticker stops when the activity's lifecycle scope ends. Each successful
                    // fetch replaces the previous ticker.
                    val coroutineScope = (context as? FragmentActivity)?.lifecycleScope
                    tickerJob?.cancel()
                    // Runs on Dispatchers.Default; updateRedPacketTime() switches to the main
                    // thread for view work. If context is not a FragmentActivity, no ticker starts
                    // and the time only changes through socket messages.
                    tickerJob = coroutineScope?.launch(Dispatchers.Default) {
                        val scope: CoroutineScope = this
                        while (scope.isActive) {
                            serverTime++
                            updateRedPacketTime()
                            delay(1000)
                        }
                    }
                }

                // A failed fetch only shows a toast; serverTime keeps its last value, 0 if it was
                // never set.
                override fun onFailure(errCode: Int, errMsg: String?, result: BizInfo<Long>?) {
                    errMsg ?: return
                    showToast(errMsg)
                }
            }).createEngine()
    }

    private fun resetServerTime() {
        serverTime = 0
    }

    /**
     * Starts both requests at once; either may finish first, and the countdown text waits until
     * serverTime is above 0.
     */
    override fun updateRoomInfo(roomInfo: RoomInfo) {
        super.updateRoomInfo(roomInfo)
        fetchRedPacketList()
        fetchServerTime()
    }

    /**
     * Replaces the whole pending list with the server's, reversed, so the server's last element
     * becomes the current packet.
     */
    fun fetchRedPacketList() {
        RoomGetRedPacketListRequest()
            .withLiveId(listener?.getRoomId() ?: "")
            .setListener(object : SimpleModelRequestListener<List<RoomRedPacketInfo>>() {
                override fun onSuccess(result: BizInfo<List<RoomRedPacketInfo>>?) {
                    val list = (result ?: return).data ?: return
                    redPacketList.clear()
                    redPacketList.addAll(list)
                    redPacketList.reverse()
                    refreshRedPacket()
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    result: BizInfo<List<RoomRedPacketInfo>>?
                ) {
                    errMsg ?: return
                    // Failures are only logged; the old list and view stay as they were.
                    Timber.log(errMsg.toString(), null)
                }
            }).createEngine()
    }

    //领取红包
    fun receiveRedPacket() {
        // Every step below reads the current packet at index 0.
        if (redPacketList.isEmpty()) return
        val id = redPacketList[0].redEnvelopeId
        val userInfo = redPacketList[0].user

        //倒计时10秒
        if (redPacketList[0].countdown > serverTime * 1000 + 1000 * 10) {
            val seconds = (redPacketList[0].countdown - serverTime * 1000) / 1000
            // Only 1 to 3600 seconds shows a dialog. A longer wait, or a huge wait because
            // serverTime is still 0, returns without any feedback.
            if (seconds in 1L until 3601L) {
                val manager = fragmentManager
                if (manager != null) {
                    val dialog = CurrentRedPacketDialog()
                    dialog.redPacketId = id
                    dialog.userInfo = userInfo
                    dialog.countdown = seconds
                    // When the dialog's countdown ends, the tap flow runs again, now with a later
                    // serverTime.
                    dialog.onFinishCallback = {
                        receiveRedPacket()
                    }
                    dialog.showNow(manager, null)
                }
            }
            return
        }
        // The follow check is skipped when the listener is null.
        if (listener != null && !listener!!.isFollowedOrOwner()) {
            // 用户未登录，显示登录对话框
            TipDialogBuilder.create(activity)
                .setContent(StringUtils.getStringRes(R.string.Sl))
                .setSureText(StringUtils.getStringRes(R.string.ci))
                .setButtonStyle(
                    R.drawable.round24_gray_aab7c4_alpha20,
                    ContextCompat.getColor(BizUtils.getContext(), R.color.L2)
                )
                .setStyle(
                    R.drawable.round30_fcf54c_98e744,
                    ContextCompat.getColor(BizUtils.getContext(), R.color.B2)
                )
                .setListener(object : TipDialogListener {
                    // The positive button asks the listener for owner info; the claim is not
                    // retried here.
                    override fun onPositiveClick(dialog: Dialog) {
                        listener?.requestOwnerInfo()
                    }

                    override fun onNegativeClick(dialog: Dialog) {
                    }
                })
                .show()

            // Returning here means no request is sent until the follow check passes on a later
            // tap.
            return
        }
        // The loading dialog is cancelled in both the success and failure callbacks.
        RLoadingDialog.show(context, true)
        RoomReceiveRedPacketRequest()
            .withRedEnvelopeId(id.toString())
            .withRelateId(listener?.getRoomId() ?: "")
            .withRoomToken(RoomHeartManager.roomToken?.accessToken ?: "")
            .setListener(object : SimpleModelRequestListener<RoomRedPacketReceiveInfo>() {
                override fun onSuccess(result: BizInfo<RoomRedPacketReceiveInfo>?) {
                    val info = result?.data
                    if (info != null) {
                        // Status -2 only shows a toast and keeps the packet. Any other status is
                        // handled only if the list is not empty and the id is not the one claimed
                        // in the last 5 s.
                        if (info.status == -2) {
                            showToast(StringUtils.getStringRes(R.string.Sm))
                        } else if (redPacketList.isNotEmpty() && lastRedEnvelopeId != id) {
                            // Only status 0 starts the 5-second duplicate guard; other statuses
                            // still remove the packet and show the dialog.
                            if (info.status == 0) {
                                lastRedEnvelopeId = id
                                LTaskApi.schedule(5000L, object : ICompleteEvent<TaskToken> {
                                    override fun onComplete(data: TaskToken) {
                                        lastRedEnvelopeId = 0
                                    }
                                })
                            }
                            // The list may have changed during the request through addRedPacket()
                            // or a refetch, so the head is removed only if it is still this
                            // packet.
                            if (redPacketList[0].redEnvelopeId == id) {
                                redPacketList.removeAt(0)
                            }
                            refreshRedPacket()

                            val manager = fragmentManager
                            if (manager != null) {
                                val dialog = ReceiveRedPacketDialog()
                                dialog.resultCode = info.status
                                // The amount is truncated to an Int for display.
                                dialog.coinAmount = info.amount.toInt()
                                dialog.redPacketId = id
                                dialog.userInfo = userInfo
                                dialog.callback = { uid, nickName ->
                                    listener?.onUserSelected(uid, nickName)
                                }
                                dialog.showDialog(manager, null)
                            }
                        }
                    }
                    RLoadingDialog.cancel()
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    result: BizInfo<RoomRedPacketReceiveInfo>?
                ) {
                    if (errMsg != null) showToast(errMsg)
                    RLoadingDialog.cancel()
                }
            }).createEngineWithInterceptor(TokenRefreshInterceptor())
    }

    /**
     * A null packet is ignored.
     */
    fun addRedPacket(redPacketInfo: RoomRedPacketInfo?) {
        redPacketInfo ?: return
        // The new packet is inserted at index 0, keeping the order of the others.
        redPacketList.add(0, redPacketInfo)
        refreshRedPacket()
    }

    //刷新红包列表
    fun refreshRedPacket() {
        // When the list empties, the widget is moved back to its start position and hidden, so the
        // next packet appears in the default place.
        if (redPacketList.isEmpty()) {
            binding.container.translationX = 0f
            binding.container.translationY = 0f
            setViewVisible(binding.container, false)
        } else {
            setViewVisible(binding.container, true)
            updateRedPacketCount(redPacketList.size)
            val coroutineScope = (context as? FragmentActivity)?.lifecycleScope
            // Draws the countdown at once instead of waiting up to a second for the ticker.
            coroutineScope?.launch {
                updateRedPacketTime()
            }
        }
    }

    //更新待领红包数量
    fun updateRedPacketCount(num: Int) {
        // Counts above 99 show the R.string.jr text instead of the number: 120 gives that text, 5
        // gives "5", and 0 hides the badge.
        setViewVisible(binding.numTV, num > 0)
        binding.numTV.text = (if (num > 99) null else num.toString())
            ?: StringUtils.getStringRes(R.string.jr)
    }

    //发送红包
    fun showSendRedPacketDialog() {
        // Without a fragment manager no dialog is shown; the dialog's message is the room id, or
        // empty.
        val fragmentManager = fragmentManager ?: return
        val dialog = RoomSendRedPacketDialog()
        dialog.message = listener?.getRoomId() ?: ""
        dialog.showDialog(fragmentManager, null)
    }

    /**
     * Posts a RedPacketCountDownEvent on every call, even with an empty list, then updates views
     * on the main thread. The timer shows until the countdown passes and the go icon after it, so
     * exactly one is visible. With a countdown of 1,015,000 ms and serverTime 1000, 15 seconds is
     * formatted.
     */
    suspend fun updateRedPacketTime() {
        EventBusManager.instance.defaultBus.post(RedPacketCountDownEvent())
        withContext(Dispatchers.Main) {
            if (redPacketList.isEmpty()) return@withContext
            val redPacket = redPacketList[0]
            setViewVisible(binding.timeTV, redPacket.countdown >= serverTime * 1000)
            setViewVisible(binding.goLogoIV, redPacket.countdown < serverTime * 1000)
            if (serverTime > 0) {
                binding.timeTV.text = DateUtils.formatDuration((redPacket.countdown - serverTime * 1000) / 1000)
            }
        }
    }

    /**
     * Only code "1" is read; a body that is not valid JSON makes JSONObject throw JSONException.
     * The "time" value is in milliseconds and becomes seconds here; the ticker then keeps counting
     * from it.
     */
    override fun onMessage(code: String, msg: String) {
        if (code == "1") {
            val jsonObject = JSONObject(msg)
            if (jsonObject.has("time")) {
                val time = jsonObject.getLong("time") / 1000
                //如果返回时间和已获取到的不一致，更新
                if (time != serverTime) {
                    serverTime = time
                }
            }
        }
    }

    /**
     * Unregisters the socket observer, stops the ticker, drops the listener so no later callback
     * reaches it, and sets the time back to 0.
     */
    override fun onDestroy() {
        super.onDestroy()
        SocketObserveManager.removeObserver(this)
        tickerJob?.cancel()
        tickerJob = null
        listener = null
        resetServerTime()
    }

    /**
     * Detaching runs the same teardown as onDestroy().
     */
    override fun detachContext() {
        this.onDestroy()
    }

    companion object {

        /**
         * Returns null for a null context; otherwise sets the listener before onCreate() so
         * initView() can inflate the widget.
         */
        fun create(ctx: Context?, listener: RoomRedPacketListener): RoomRedPacketManager? {
            ctx ?: return null
            return RoomRedPacketManager(ctx).apply {
                this.listener = listener
                onCreate()
            }
        }
    }
}
