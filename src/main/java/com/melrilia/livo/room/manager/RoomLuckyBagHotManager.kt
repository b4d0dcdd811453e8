/*
 * Runs the room's heat indicator and its lucky-bag (red envelope) entry. It loads heat info and
 * the pending bag list for the room, keeps a server clock that ticks once per second, and takes
 * the user through claiming a bag. The claim path is receiveLuckyBag, then an optional countdown
 * dialog or follow prompt, then requestReceiveLuckyBag, then RoomHotPreDialog, then openLuckyBag,
 * which removes the claimed head of luckyBagList and shows the result dialog. Every read of the
 * list uses index 0 as the current bag, and serverTime is shared by the timer coroutine, socket
 * messages and the claim checks. create sets the listener before onCreate, and updateRoomInfo
 * starts the requests and the timer.
 */
package com.melrilia.livo.room.manager

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.ResourceInfo
import com.melrilia.livo.biz.base.event.RoomHotCountDownEvent
import com.melrilia.livo.biz.base.request.BizServerTimeRequest
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setOnIntervalClickListener
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.databinding.RoomLuckyBagViewBinding
import com.melrilia.livo.manager.AnimViewCreateManager
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.manager.RoomHeartManager
import com.melrilia.livo.manager.TokenRefreshInterceptor
import com.melrilia.livo.room.create.request.RoomGetHotDescRequest
import com.melrilia.livo.room.create.request.RoomGetHotRequest
import com.melrilia.livo.room.create.request.RoomGetLuckyBagListRequest
import com.melrilia.livo.room.create.request.RoomReceiveLuckyBagRequest
import com.melrilia.livo.room.create.request.RoomReceiveLuckyBagResultRequest
import com.melrilia.livo.room.data.RoomHotInfo
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.data.RoomLuckyBagInfo
import com.melrilia.livo.room.data.RoomLuckyBagReceiveInfo
import com.melrilia.livo.room.dialog.CurrentRoomHotDialog
import com.melrilia.livo.room.dialog.ReceiveRoomHotDialog
import com.melrilia.livo.room.dialog.RoomHotDescDialog
import com.melrilia.livo.room.dialog.RoomHotPreDialog
import com.tencent.qgame.animplayer.inter.IAnimListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Registers itself as a socket observer in onCreate and unregisters in onDestroy; detachContext
 * runs the same onDestroy cleanup.
 */
class RoomLuckyBagHotManager(ctx: Context) : RoomBaseManager(ctx), SocketObserveManager.SocketMessageObserve {
    /**
     * Assigned only in initView, which returns early without a listener or an activity, so every
     * other method that touches binding relies on create having supplied a listener first.
     */
    lateinit var binding: RoomLuckyBagViewBinding //绑定的view
    var hotInfo: RoomHotInfo? = null
    /**
     * Held in seconds while bag countdowns are in milliseconds, so every comparison multiplies it
     * by 1000. It is set from BizServerTimeRequest (milliseconds divided by 1000), incremented by
     * the timer loop and overwritten by socket type "1" messages.
     */
    var serverTime: Long = 0//服务器当前时间 时间戳秒
    /**
     * hotAnim and hotAnimEnd come from requestHotInfo; showLuckyBagAnim does nothing until both
     * are non-null.
     */
    var hotAnim: ResourceInfo? = null
    var hotAnimEnd: ResourceInfo? = null
    /**
     * Set to true when the intro animation starts and reset by the completion handlers;
     * showLuckyBagAnim checks it after its 500 ms delay so the tap bar is not shown once the first
     * animation has already ended.
     */
    private var isPlaying = false
    /**
     * The looping scale animation on clBottom; startPulse cancels the previous set before starting
     * a new one, and both completion handlers cancel it.
     */
    var pulseAnimator: AnimatorSet? = null
    var listener: RoomLuckyBagHotListener? = null
    /**
     * The head (index 0) is the current bag. requestLuckyBagList stores the server list reversed,
     * and addLuckyBag prepends.
     */
    val luckyBagList = mutableListOf<RoomLuckyBagInfo>()
    /**
     * Ids whose animation has been started; the list is never cleared, so each id plays at most
     * once per manager. An id is recorded even if creating its views then fails.
     */
    private var shownIds: MutableList<Long> = mutableListOf()
    /**
     * Holds the single ticking coroutine; startTimer cancels it before launching a new one, so two
     * loops never both increment serverTime.
     */
    private var timerJob: Job? = null


    private fun initView() {
        // Without a listener nothing is inflated and no click handlers are set, which is why
        // create assigns the listener before calling onCreate.
        if (listener == null) return
        val activity = activity ?: return
        binding = RoomLuckyBagViewBinding.inflate(activity.layoutInflater)
        setContentView(binding.root)
        // 热度说明弹窗
        binding.hotView.setOnSingleClickListener {
            showHotDescDialog()
        }

        // 红包点击逻辑
        binding.luckyBagView.setOnIntervalClickListener(1000) {
            receiveLuckyBag()
        }
    }

    /**
     * Called only from RoomHotPreDialog's dismiss callback. The bag view is disabled while the
     * request runs and re-enabled in both callbacks, so repeated taps cannot start a second open.
     */
    private fun openLuckyBag(redPacketId: Long) {
        //开红包
        RLoadingDialog.show(context, true)
        binding.luckyBagView.isEnabled = false
        val request = RoomReceiveLuckyBagResultRequest().withRedEnvelopeId(redPacketId.toString())
        request.setListener(object : SimpleModelRequestListener<RoomLuckyBagReceiveInfo>() {
            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<RoomLuckyBagReceiveInfo?>?
            ) {
                errMsg?.let { showToast(it) }
                RLoadingDialog.cancel()
                binding.luckyBagView.isEnabled = true
            }

            override fun onSuccess(response: BizInfo<RoomLuckyBagReceiveInfo?>?) {
                RLoadingDialog.cancel()
                binding.luckyBagView.isEnabled = true
                response?.let { res ->
                    res.data?.let { receiveInfo ->
                        if (receiveInfo.status == -2) {
                            showToast(StringUtils.getStringRes(R.string.Sm))
                        } else {
                            // 移除已领取的红包
                            if (luckyBagList.isEmpty()) return@let
                            // The head is removed only if it is still the opened bag. If
                            // addLuckyBag prepended a new bag meanwhile, nothing is removed, but
                            // the view is still refreshed and the dialog still shown.
                            if (luckyBagList[0].redEnvelopeId == redPacketId) {
                                luckyBagList.removeAt(0)
                            }
                            refreshLuckyBagView()

                            val fm = fragmentManager
                            if (fm != null) {
                                ReceiveRoomHotDialog().apply {
                                    this.receiveInfo = receiveInfo
                                }.showDialog(fm)
                            }
                        }
                    }
                }
            }

        }).createEngine()
    }

    /**
     * Runs again on every updateRoomInfo. The fetched time is in milliseconds and is stored as
     * seconds, then a loop on Dispatchers.Default adds one second per tick and refreshes the
     * countdown. The loop starts only when the context is a FragmentActivity, and a failed request
     * leaves any existing loop running.
     */
    fun startTimer() {
        // 初始化服务器时间
        BizServerTimeRequest().setListener(object : SimpleModelRequestListener<Long>() {
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Long?>?) {
                errMsg?.let { showToast(it) }
            }

            override fun onSuccess(response: BizInfo<Long?>?) {
                response?.data?.let { serverTime2 ->
                    serverTime = serverTime2 / 1000

                    val scope = (context as? FragmentActivity)?.lifecycleScope
                    if (scope != null) {
                        timerJob?.cancel()
                        timerJob = scope.launch(Dispatchers.Default) {
                            // The loop stops when timerJob is cancelled (new startTimer or
                            // onDestroy) or when the activity's lifecycle scope is destroyed.
                            while (isActive) { // 检查协程是否被取消
                                serverTime++
                                updateLuckyBagTime()
                                delay(1000)
                            }
                        }
                    }
                }
            }
        }).createEngine()
    }


    /**
     * The requests use listener.getRoomId() rather than the roomInfo passed in, so the listener
     * must already report the new room.
     */
    override fun updateRoomInfo(roomInfo: RoomInfo) {
        super.updateRoomInfo(roomInfo)
        requestLuckyBagList()
        requestHotInfo()
        startTimer()
    }

    /**
     * With serverTime at zero, updateLuckyBagTime stops rewriting the countdown text until a new
     * time arrives from the server or a socket message.
     */
    fun resetServerTime() {
        serverTime = 0
    }


    /*
     * 刷新房间热度及热度条
     */
    @SuppressLint("SetTextI18n")
    fun updateHotInfo(roomHotInfo: RoomHotInfo?) {
        // A null argument keeps the previous hotInfo and leaves the view as it was.
        if (roomHotInfo == null) return
        hotInfo = roomHotInfo
        binding.hotTV.text = formatHeat(roomHotInfo.heatValue, roomHotInfo.currentMaxHeatValue)
        binding.hotBgView.setBackgroundResource(
            if (roomHotInfo.heatValue == 0L) R.color.Xo else R.drawable.room_lucky_progress_progress
        )

        // At zero heat the bar's width is not touched, so it keeps whatever width the previous
        // non-zero value set.
        if (roomHotInfo.heatValue == 0L) {
            return
        }

        // Float division, for example 300/1000 = 0.3, so 38dp*0.3 = 11.4dp, which is raised to the
        // 15dp minimum; 800/1000 gives 30.4dp. A max of 0 with non-zero heat gives Infinity, which
        // takes the full 38dp branch.
        val rate = roomHotInfo.heatValue.toFloat() / roomHotInfo.currentMaxHeatValue
        val params = binding.hotBgView.layoutParams
        if (rate >= 1f) {
            params.width = 38.dpToPxInt()
        } else {
            // 按比例设置宽度
            params.width = Math.max((38.dpToPxInt() * rate).toInt(), 15.dpToPxInt())
        }
        binding.hotBgView.layoutParams = params
    }

    /**
     * 每秒刷新抢红包时间
     */
    private suspend fun updateLuckyBagTime() {
        // The head is read on the main thread, where the list is changed. An empty list returns
        // before any event is posted.
        val luckyBagInfo = withContext(Dispatchers.Main) { luckyBagList.firstOrNull() } ?: return
        // Countdown is an absolute millisecond time. For example, countdown 1_000_090_000 and
        // serverTime 1_000_000 give 90 seconds. The value turns negative once the time has passed,
        // and the event is still posted with it.
        val timeOffsetSec = (luckyBagInfo.countdown - serverTime * 1000) / 1000
        // 发送倒计时事件
        EventBusManager.getInstance().defaultBus.post(RoomHotCountDownEvent(timeOffsetSec))
        withContext(Dispatchers.Main) {
            // UI刷新
            binding.timeTV.setViewVisible(luckyBagInfo.countdown >= serverTime * 1000)
            binding.goLogoIV.setViewVisible(luckyBagInfo.countdown < serverTime * 1000)
            // Skipped while serverTime is 0, before the first server time or after
            // resetServerTime, when the offset would equal the whole timestamp.
            if (serverTime > 0) {
                binding.timeTV.text = DateUtils.formatDuration(timeOffsetSec)
            }
        }
    }

    // 热度描述
    fun formatHeat(part: Long, total: Long): String {
        // Integer division truncates, so 999 of 1000 gives "99%". A part above the total shows
        // more than 100, for example 1500 of 1000 gives "150%". A total of zero gives "0%".
        return if (total == 0L) {
            "0%"
        } else {
            val percent = part * 100 / total
            "${percent.toInt()}%"
        }
    }

    // 开始脉冲动画
    private fun startPulse(view: View) {
        // Each axis goes 1 → 1.1 → 1 over 500 ms and repeats forever in reverse, so the view keeps
        // pulsing until pulseAnimator is cancelled.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f).apply {
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f).apply {
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }
        pulseAnimator?.cancel()
        pulseAnimator = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            start()
        }
    }

    // 展示热度动画
    fun showLuckyBagAnim(redPacketId: Long) {
        // Plays hotAnim, then after 500 ms shows the pulsing clBottom bar. A tap within 25 s of
        // the start plays hotAnimEnd, whose completion starts receiveLuckyBag. If the user never
        // taps, the end of the first animation hides everything. The animation needs a
        // FragmentActivity, both resources and an id not yet shown.
        val activity = context as? FragmentActivity ?: return
        if (hotAnim == null || hotAnimEnd == null) return
        if (shownIds.contains(redPacketId)) return

        shownIds.add(redPacketId)
        isPlaying = true

        activity.lifecycleScope.launch {
            try {
                val defaultScale =
                    if (listener?.isRoomVoiceOn() == false) 0f else 75f
                val createAnimView1 = AnimViewCreateManager().createAnimView(
                    activity,
                    hotAnim!!,
                    volume = defaultScale
                )
                if (createAnimView1 == null) return@launch
                val createAnimView2 = AnimViewCreateManager().createAnimView(
                    activity,
                    hotAnimEnd!!,
                    volume = defaultScale
                )
                if (createAnimView2 == null) return@launch
                val (animView1, file1) = createAnimView1
                val (animView2, file2) = createAnimView2

                // The player callbacks are posted through a main-looper handler so that view
                // changes and isPlaying updates run on the main thread.
                val hideHandler = Handler(Looper.getMainLooper())
                val hideRunnable = Runnable {
                    pulseAnimator?.cancel()
                    binding.clBottom.visibility = View.GONE
                    binding.flAnimViewContent.removeAllViews()
                    isPlaying = false
                }

                animView1.setAnimListener(object : IAnimListener {
                    override fun onVideoComplete() {
                        // 切回主线程处理
                        hideHandler.post(hideRunnable)
                    }
                })

                // Same cleanup as hideRunnable, followed by receiveLuckyBag. That call acts on the
                // current list head, which is not necessarily redPacketId.
                animView2.setAnimListener(object : IAnimListener {
                    override fun onVideoComplete() {
                        hideHandler.post {
                            pulseAnimator?.cancel()
                            binding.clBottom.visibility = View.GONE
                            binding.flAnimViewContent.removeAllViews()
                            receiveLuckyBag()
                            isPlaying = false
                        }
                    }

                    // Hides the intro view once the end animation starts; both fill the container,
                    // and animView2 is added last, so it sits on top.
                    override fun onVideoStart() {
                        hideHandler.post {
                            animView1.visibility = View.GONE
                        }
                    }
                })

                // INVISIBLE keeps the second view laid out but hidden, ready to be shown by the
                // bar tap.
                animView2.visibility = View.INVISIBLE
                binding.flAnimViewContent.addView(animView1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                binding.flAnimViewContent.addView(animView2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                val currentTime = System.currentTimeMillis()
                animView1.startPlay(file1)
                delay(500L)
                if (!isPlaying) return@launch
                binding.clBottom.visibility = View.VISIBLE
                startPulse(binding.clBottom)
                binding.clBottom.setOnSingleClickListener {
                    // The 25 000 ms window counts from the start of the first animation. Later
                    // taps do nothing, though the bar stays visible until the first animation
                    // completes.
                    if (System.currentTimeMillis() - currentTime <= 25 * 1000) {
                        animView2.visibility = View.VISIBLE
                        animView2.startPlay(file2)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    // 请求房间热度
    fun requestHotInfo() {
        // Without a listener the room id is an empty string. The animation resources are stored
        // before updateHotInfo, so showLuckyBagAnim can use them afterwards.
        RoomGetHotRequest().withLiveId(listener?.getRoomId() ?: "")
            .setListener(object : SimpleModelRequestListener<RoomHotInfo>() {
                override fun onSuccess(response: BizInfo<RoomHotInfo?>?) {
                    response?.let {
                        it.data?.let { info ->
                            hotAnim = info.hotAnim
                            hotAnimEnd = info.hotAnimEnd
                            updateHotInfo(info)
                        }
                    }
                }

            }).createEngine()
    }

    // 更新抢红包list
    fun requestLuckyBagList() {
        // Replaces the list wholesale with the server order reversed, so [A, B, C] becomes [C, B,
        // A] and C is treated as current.
        RoomGetLuckyBagListRequest().withLiveId(listener?.getRoomId() ?: "")
            .setListener(object : SimpleModelRequestListener<List<RoomLuckyBagInfo>>() {
                override fun onSuccess(response: BizInfo<List<RoomLuckyBagInfo>?>?) {
                    response?.let {
                        it.data?.let { list ->
                            luckyBagList.clear()
                            luckyBagList.addAll(list)
                            luckyBagList.reverse()
                            refreshLuckyBagView()
                        }
                    }
                }
            }).createEngine()
    }

    // 新抢红包添加
    fun addLuckyBag(luckyBagInfo: RoomLuckyBagInfo?) {
        // A null bag is ignored. There is no duplicate-id check, so the same bag added twice
        // appears twice.
        if (luckyBagInfo == null) {
            return
        }
        // Inserting the new bag at index 0 makes it the current one. The earlier bags keep their
        // order.
        luckyBagList.add(0, luckyBagInfo)
        refreshLuckyBagView()
    }

    /**
     * Only type "1" is handled. Its "time" in milliseconds, for example 5_000_123_456, becomes
     * 5_000_123 seconds and replaces the ticking value, resyncing the countdown. A malformed msg
     * makes the JSONObject constructor throw.
     */
    override fun onMessage(socketMsgType: String, msg: String) {
        when (socketMsgType) {
            "1" -> {
                val json = JSONObject(msg)
                if (json.has("time")) {
                    val time = json.getLong("time") / 1000
                    if (time != serverTime) {
                        serverTime = time
                    }
                }
            }
        }
    }

    private fun showHotPreDialog(id: Long, isRank: Boolean) {
        // Opening waits until RoomHotPreDialog is dismissed. Without a fragment manager no dialog
        // is shown and the bag is never opened.
        val fragmentUnit = fragmentManager
        if (fragmentUnit != null) {
            RoomHotPreDialog().apply {
                this.rank = isRank
                this.dismissCallback = {
                    openLuckyBag(id)
                }
            }.showDialog(fragmentUnit)
        }
    }


    override fun onCreate() {
        super.onCreate()
        // The observer is registered before initView, so socket time updates can arrive before the
        // view exists; onMessage only touches serverTime.
        SocketObserveManager.addObserver(this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        SocketObserveManager.removeObserver(this)
        // Stops the ticking loop; serverTime is then zeroed so the countdown text is not rewritten
        // with a stale clock.
        timerJob?.cancel()
        // Clearing the listener makes later requests send an empty room id and skip the follow
        // prompt.
        listener = null
        resetServerTime()
    }

    /**
     * Decides from the head bag. If its countdown is more than 1 s ahead, a countdown dialog is
     * shown when the remaining time is 1 to 3600 s, and nothing happens beyond that. Otherwise the
     * follow check and the claim request run.
     */
    private fun receiveLuckyBag() {
        if (luckyBagList.isEmpty()) return
        val id = luckyBagList[0].redEnvelopeId
        val isRank = luckyBagList[0].isRankHot()

        // For example, a countdown 45_500 ms ahead gives 45 s and a dialog whose finish re-enters
        // this method. 7_200_000 ms ahead gives 7200 s and returns silently. Only 800 ms ahead
        // falls through to claiming.
        if (luckyBagList[0].countdown > serverTime * 1000 + 1000) { // 倒计时遮盖弹窗
            val timeOffsetSec = (luckyBagList[0].countdown - serverTime * 1000) / 1000
            if (timeOffsetSec in 1..3600) {
                fragmentManager?.let { fragmentManager ->
                    CurrentRoomHotDialog().apply {
                        redPacketId = id
                        countdown = timeOffsetSec
                        onCountdownFinish = {
                            receiveLuckyBag()
                        }
                    }.showNow(fragmentManager, null)
                }
            }
            return
        } else {
            // A null listener skips the follow prompt and goes straight to the request.
            if (listener != null && !listener!!.isFollowedOrOwner()) { // 登录提示
                // The positive button does nothing and the negative one asks the listener for
                // owner info. Either way no claim is sent, so the user must tap the bag again.
                TipDialogBuilder.create(activity)
                    .setContent(StringUtils.getStringRes(R.string.Gm))
                    .setSureText(StringUtils.getStringRes(R.string.ci))
                    .setButtonStyle(
                        R.drawable.round24_gray_aab7c4_alpha20,
                        ContextCompat.getColor(BizUtils.getContext(), R.color.L2)
                    )
                    .setStyle(
                        R.drawable.round30_fcf54c_98e744, ContextCompat.getColor(BizUtils.getContext(), R.color.B2)
                    )
                    .setListener(object : TipDialogListener {
                        override fun onNegativeClick(dialog: Dialog) {
                            listener?.requestOwnerInfo()
                        }

                        override fun onPositiveClick(dialog: Dialog) {

                        }
                    })
                    .show()
                return
            }
            requestReceiveLuckyBag(id, isRank)
        }
    }

    /**
     * Detaching runs the full onDestroy cleanup: socket observer, timer, listener and server time.
     */
    override fun detachContext() {
        onDestroy()
    }


    // 请求红包凭证
    fun requestReceiveLuckyBag(redPacketId: Long, isRank: Boolean) {
        // Sends the room id and the room heart token's access token, each falling back to an empty
        // string. A success response with a non-zero errno is shown as a toast. Errno 0 leads,
        // after 100 ms, to the pre-open dialog, whose dismissal calls openLuckyBag.
        RLoadingDialog.show(context, true)
        binding.luckyBagView.isEnabled = false
        RoomReceiveLuckyBagRequest().withRedEnvelopeId(redPacketId.toString())
            .withRelateId(listener?.getRoomId() ?: "")
            .withRoomToken(RoomHeartManager.roomToken?.accessToken ?: "")
            .setListener(object : SimpleModelRequestListener<String>() {
                override fun onSuccess(response: BizInfo<String?>?) {
                    RLoadingDialog.cancel()
                    binding.luckyBagView.isEnabled = true
                    response?.let {
                        if (it.errno != 0) {
                            showToast(it.errmsg)
                        } else {
                            // No dialog is shown when the context is not a FragmentActivity or the
                            // activity is finishing or destroyed, so the claimed bag is not opened
                            // in that case.
                            val activity = context as? FragmentActivity ?: return
                            // 确保Activity仍然有效
                            if (activity.isDestroyed || activity.isFinishing) {
                                return
                            }
                            activity.lifecycleScope.launch {
                                delay(100) // 使用协程延时
                                showHotPreDialog(redPacketId, isRank) // 开红包视频前弹窗
                            }
                        }
                    }
                }

                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String?>?) {
                    errMsg?.let { showToast(it) }
                    RLoadingDialog.cancel()
                    binding.luckyBagView.isEnabled = true
                }
            }).createEngineWithInterceptor(TokenRefreshInterceptor())
    }

    // 刷新红包view
    private fun refreshLuckyBagView() {
        // An empty list shows the heat view in place of the bag. Otherwise the bag view appears
        // with the rank or heat icon chosen by the head bag, and the countdown is refreshed at
        // once instead of waiting for the next tick.
        if (luckyBagList.isEmpty()) {
            binding.luckyBagView.setViewVisible(false)
            binding.hotView.setViewVisible(true)
        } else {
            try {
                binding.luckyBagView.setViewVisible(true)
                binding.hotHeatAV.setViewVisible(!luckyBagList[0].isRankHot())
                binding.hotRankAV.setViewVisible(luckyBagList[0].isRankHot())
                binding.hotView.setViewVisible(false)

                val scope = (context as? FragmentActivity)?.lifecycleScope
                if (scope != null) {
                    scope.launch { updateLuckyBagTime() }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * The fetched descriptions replace the contents of hotInfo.desc in place, and that same
     * hotInfo object is handed to the dialog. If hotInfo is null the loading dialog closes and
     * nothing is shown; if desc is null the dialog keeps the old text.
     */
    private fun showHotDescDialog() {
        RLoadingDialog.show(context, true)
        RoomGetHotDescRequest().setListener(object : SimpleModelRequestListener<List<String>>() {
            override fun onSuccess(response: BizInfo<List<String>?>?) {
                RLoadingDialog.cancel()
                response?.let { it ->
                    it.data?.let { descs ->
                        if (hotInfo == null) {
                            return
                        }
                        val fragmentUnit = fragmentManager
                        if (fragmentUnit != null) {
                            RoomHotDescDialog().apply {
                                this@RoomLuckyBagHotManager.hotInfo?.desc?.apply {
                                    clear()
                                    addAll(descs)
                                }
                                this.hotInfo = this@RoomLuckyBagHotManager.hotInfo
                                roomId = listener?.getRoomId() ?: ""
                            }.showDialog(fragmentUnit)
                        }
                    }
                }
            }

            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<List<String>?>?
            ) {
                super.onFailure(errCode, errMsg, response)
                RLoadingDialog.cancel()
            }
        }).createEngine()
    }

    /**
     * isRoomVoiceOn may return null, which showLuckyBagAnim treats as voice on. isFollowedOrOwner
     * returning false triggers the follow prompt before a claim.
     */
    interface RoomLuckyBagHotListener {
        fun getRoomId(): String?
        fun isFollowedOrOwner(): Boolean
        fun isRoomVoiceOn(): Boolean?
        fun requestOwnerInfo()
    }

    companion object {
        fun create(
            ctx: Context?,
            listener: RoomLuckyBagHotListener
        ): RoomLuckyBagHotManager? {
            // A null context yields no manager. Otherwise the listener is set before onCreate
            // because initView needs it to inflate the layout.
            if (ctx == null) {
                return null
            }
            val luckyManager = RoomLuckyBagHotManager(ctx)
            luckyManager.listener = listener
            luckyManager.onCreate()
            return luckyManager
        }

    }
}
