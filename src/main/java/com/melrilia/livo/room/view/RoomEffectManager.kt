/*
 * Plays full-screen room animations inside one FrameLayout: gift effects, lucky-multiple wins, and
 * member entry effects with rides. Items travel through the shared RoomEffectQueue singleton. The
 * enqueue methods send items that belong to the current user to the queue's plain or urgent
 * enqueue calls, and everyone else's items to the timed calls. The queue then calls back
 * effectListener, which forwards each item to the matching private handler. Each handler clears
 * the play container and builds an AnimView through addPlayAnimView. It attaches and starts that
 * view only while the host lifecycle is at least RESUMED, then suspends for the clip's length
 * before returning. onCreate must run first to inflate the binding and register the listener, and
 * onDestroy or detachContext undoes both.
 */
package com.melrilia.livo.room.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.data.user.ResourceInfo
import com.melrilia.livo.biz.base.data.user.UserResource
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.findLifecycleOwner
import com.melrilia.livo.biz.baseui.kt.getImageBitmapByUrl
import com.melrilia.livo.biz.baseui.utils.AnnouncementUtils
import com.melrilia.livo.biz.gift.calculate.Auto169
import com.melrilia.livo.biz.gift.calculate.FocusWidth
import com.melrilia.livo.biz.gift.calculate.ICalculateSize
import com.melrilia.livo.databinding.RoomEffectViewBinding
import com.melrilia.livo.databinding.RoomJoinEffectBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.manager.AnimViewCreateManager
import com.melrilia.livo.room.data.RoomLuckyMultipleInfo
import com.melrilia.livo.room.data.RoomMemberJoinInfo
import com.melrilia.livo.room.manager.RoomBaseManager
import com.melrilia.livo.room.queue.IRoomEffectListener
import com.melrilia.livo.room.queue.RoomEffectMessage
import com.melrilia.livo.room.queue.RoomEffectQueue
import com.melrilia.livo.room.queue.TimeBasedQueue
import com.melrilia.livo.room.utils.flipBitmapHorizontal
import com.tencent.qgame.animplayer.AnimView
import java.io.File
import kotlinx.coroutines.delay

class RoomEffectManager(ctx: Context?) : RoomBaseManager(ctx) {

    /**
     * Stays null until onCreate inflates it, so every handler returns early without drawing if
     * called before that. onDestroy does not reset it.
     */
    private var binding: RoomEffectViewBinding? =
        null

    /**
     * Used only to gate entry effects per user id through tryAcquire in enqueueRoomEntry, and is
     * cleared in onDestroy.
     */
    private val queue = TimeBasedQueue()

    /**
     * Bound to the main looper so postRemoveView always edits the view tree on the UI thread.
     * onDestroy can cancel its pending posts with removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Supplied by the host. When it is null, or isRoomVoiceOn returns null, the handlers treat
     * room sound as on and play at volume 75. Only an explicit false mutes playback to 0.
     */
    var roomEffectListener :RoomEffectListener? = null

    /**
     * Empties the shared queue and detaches whatever animation wrapper is currently shown. A clip
     * that is already suspended in its handler's delay still finishes its wait.
     */
    fun clearPlayContent(){
        RoomEffectQueue.getInstance().clearAll()
        binding?.flPlayContent?.removeAllViews()
    }
    
    /**
     * This only calls the shared queue's clearGifts, and no state of this manager changes.
     */
    fun pauseEffectQueue() {
        RoomEffectQueue.getInstance().clearGifts()
    }
    
    /**
     * This only calls the shared queue's clearPendingEffectsAndTimedGifts, and no state of this
     * manager changes.
     */
    fun resumeEffectQueue() {
        RoomEffectQueue.getInstance().clearPendingEffectsAndTimedGifts()
    }

    /**
     * The single callback object registered with RoomEffectQueue. Each method suspends until the
     * matching handler returns, including that handler's playback delay.
     */
    private val effectListener = object : IRoomEffectListener {
        override suspend fun onGiftMessage(msg: GiftMsgInfo) {
            this@RoomEffectManager.handlerGiftMsg(msg)
        }

        override suspend fun onEffectMessage(msg: RoomEffectMessage) {
            this@RoomEffectManager.handleRoomEffect(msg)
        }

        override suspend fun onLuckyMultiple(msg: RoomLuckyMultipleInfo) {
            this@RoomEffectManager.handlerBigWinMsg(msg)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Inflated without a parent and then set as this manager's content view. Every effect is
        // later added inside its flPlayContent container.
        binding =
            RoomEffectViewBinding.inflate(LayoutInflater.from(context), null, false)
        binding?.root?.let {
            setContentView(it)
            // Removing before adding keeps the listener registered once, even if onCreate runs
            // again on the same instance.
            RoomEffectQueue.getInstance().removeListener(effectListener)
            RoomEffectQueue.getInstance().addListener(effectListener)
            // Lifecycle collection starts only when the context is a FragmentActivity. For any
            // other context the binding and listener are still set up.
            val fragmentActivity = context as? FragmentActivity ?: return@let
            launchRequest(fragmentActivity) { fragmentActivity.collectLifecycleState(this@RoomEffectManager) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending postRemoveView runs so they cannot touch the container after teardown.
        handler.removeCallbacksAndMessages(null)
        RoomEffectQueue.getInstance().clearAll()
        RoomEffectQueue.getInstance().removeListener(effectListener)
        queue.clear()
        roomEffectListener =null
    }

    override fun detachContext() {
        // Detaching performs the full teardown, so onDestroy may run twice. Each step here only
        // clears or removes state.
        onDestroy()
    }

    /**
     * Builds a ready-to-play AnimView and returns it with its resource file and duration. It
     * returns null when the context is not a FragmentActivity, when createAnimView yields nothing,
     * or when anything throws. The PlayAnimListener it installs routes player completion or
     * failure to the two given callbacks.
     */
    private suspend fun addPlayAnimView(
        resourceInfo: ResourceInfo,
        calculateSize: ICalculateSize = Auto169(),
        onAnimPlayComplete: (view: AnimView) -> Unit,
        onAnimPlayFailed: (view: AnimView) -> Unit,
        mirrorResourceInfo: ResourceInfo? = null,
        volume: Float = 75f
    ): Triple<AnimView, File, Float>? {
        val fragmentActivity = context as? FragmentActivity ?: return null
        return try {
            val animViewCreateManager =
                AnimViewCreateManager()
            // In right-to-left layouts the mirror resource is preferred when one exists. Otherwise
            // the normal resource is used in both directions.
            val info = if (BizUtils.isRtl() && mirrorResourceInfo != null) {
                mirrorResourceInfo
            } else {
                resourceInfo
            }
            animViewCreateManager.createAnimView(
                fragmentActivity,
                info,
                mirrorResourceInfo == null,
                calculateSize,
                volume
            )?.let {
                val animView = it.first
                val file = it.second
                val duration = it.third
                animView.animListener = PlayAnimListener(
                    onAnimPlayComplete,
                    animView,
                    onAnimPlayFailed
                )
                Triple(animView, file, duration)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    fun enqueueLuckyMultiple(info: RoomLuckyMultipleInfo?) {
        if (null == info) return
        // Shares the "room_gift_effect" switch with gifts, which is on by default. Turning it off
        // drops the win silently instead of queueing it.
        val isOpen = BizPreference.getBoolean("room_gift_effect", true)
        if (!isOpen) return
        // Wins by the current user go through the queue's plain enqueue. Other users' wins go
        // through the timed variant.
        if (info.uid == BizUtils.getUid()) {
            RoomEffectQueue.getInstance().enqueueLuckyMultiple(info)
        } else {
            RoomEffectQueue.getInstance().enqueueTimedLuckyMultiple(info)
        }
    }

    fun enqueueGiftMsg(giftData: GiftMsgInfo) {
        val isOpen = BizPreference.getBoolean("room_gift_effect", true)
        if (!isOpen) return
        // A null sender never equals the current uid, so gifts without a sender take the timed
        // path.
        if (BizUtils.getUid() == giftData.sender?.uid) {
            RoomEffectQueue.getInstance().enqueueGift(giftData)
        } else {
            RoomEffectQueue.getInstance().enqueueTimedGift(giftData)
        }
    }

    /**
     * Used by the animation callbacks and handlers to take a finished wrapper off screen. Posting
     * defers the removal to a later main-thread turn.
     */
    internal fun postRemoveView(view: View) {
        handler.post {
            binding?.flPlayContent?.removeView(view)
        }
    }

    /**
     * Plays one lucky-multiple animation with the winner's avatar drawn in by BigWinImageFetcher.
     * The dimming shadow stays up during playback and is hidden again after the delay or on any
     * exception. Messages without a resourceInfo are dropped before the container is cleared.
     */
    private suspend fun handlerBigWinMsg(msg: RoomLuckyMultipleInfo) {
        val fragmentActivity = context ?: return
        val binding = binding ?: return
        val resourceInfo = msg.resourceInfo ?: return
        binding.flPlayContent.removeAllViews()
        try {
            HLog.i(
                TAG,
                "handleLuckyGiftEffect -----> start"
            )
            val joinEffectBinding =
                RoomJoinEffectBinding.inflate(LayoutInflater.from(fragmentActivity), null, false)
            val listener = this.roomEffectListener
            // For example, a listener returning false gives volume 0, while true or null gives 75.
            val mute =( listener != null && listener.isRoomVoiceOn()==false)
            val volume = if (mute) 0f else 75f
            addPlayAnimView(
                resourceInfo,
                FocusWidth(),
                {
                    // onAnimPlayComplete
                    HLog.i(
                        TAG,
                        "handleLuckyGiftEffect onAnimPlayComplete"
                    )
                    postRemoveView(
                        joinEffectBinding.root
                    )
                },
                {
                    //onAnimPlayFailed
                    HLog.i(
                        TAG,
                        "handleLuckyGiftEffect onAnimPlayFailed"
                    )
                    postRemoveView(
                        joinEffectBinding.root
                    )
                },
                mirrorResourceInfo = resourceInfo,
                volume = volume,
            )?.also {
                val animView = it.first
                val file = it.second
                // A missing avatar URL is passed as an empty string. The fetcher then receives a
                // null bitmap if loading yields nothing.
                val originBitmap = getImageBitmapByUrl(fragmentActivity, msg.avatar ?: "")
                val newAvatarBitmap = originBitmap?.let { bitmap ->
                    val config = bitmap.config ?: Bitmap.Config.ARGB_8888
                    // The copy is mutable and falls back to ARGB_8888 when the source reports no
                    // config.
                    bitmap.copy(config, true)
                }
                animView.fetchResource =
                    BigWinImageFetcher(
                        this@RoomEffectManager, newAvatarBitmap ,msg ,fragmentActivity)

                val lifecycleOwner = context.findLifecycleOwner()
                // When the host is below RESUMED, nothing is attached or started, but the
                // coroutine still waits the full duration below.
                if (lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                    joinEffectBinding.flContent.addView(
                        animView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    HLog.i(
                        "RoomLuckyGiftPlayManager",
                        "handleLuckyGiftEffect -----> play"
                    )
                    // The shadow is shown only in this branch, and the GONE calls below or in the
                    // catch hide it again.
                    binding.vShadow.visibility = View.VISIBLE
                    animView.startPlay(file)
                    binding.flPlayContent.addView(
                        joinEffectBinding.root,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                } else {
                    HLog.i(
                        TAG,
                        "handleLuckyGiftEffect -----> 页面不可见，不执行动画播放"
                    )
                }
                // 如果动画播放不完成，需要执行下面这句代码，放开block的阻塞
                delay(((msg.resourceInfo?.duration ?: 2f) * 1000).toLong())
                HLog.i(
                    TAG,
                    "handleLuckyGiftEffect -----> play end"
                )
                // The view is removed here even if the completion or failure callback already did
                // so. Removing a view that is not attached has no effect.
                postRemoveView(joinEffectBinding.root)
                binding.vShadow.visibility = View.GONE
            } ?: HLog.i(
                TAG,
                "handleLuckyGiftEffect onGetAnimViewFailed"
            )
        } catch (ex: Exception) {
            binding.vShadow.visibility = View.GONE
            HLog.i(
                TAG,
                "handleLuckyGiftEffect -----> Exception ${ex.message}"
            )
        }
    }

    /**
     * Plays one gift's MP4 effect. It walks the gift info, relative info, property and
     * property_android fields down to effectMp4, and returns without playing if any link in that
     * chain is null. The container is cleared first, even for messages that are then dropped.
     */
    private suspend fun handlerGiftMsg(giftMsgInfo: GiftMsgInfo) {
        val fragmentActivity = context  ?: return
        val binding = binding ?: return
        binding.flPlayContent.removeAllViews()
        val currentTimeMillis = System.currentTimeMillis()
        val enterQueueTime = giftMsgInfo.enterQueueTime
        // -1 marks a message with no queue timestamp, and such a message is never treated as
        // stale. Any other message older than three minutes is skipped. For example, one enqueued
        // 200000 ms ago is dropped.
        if (enterQueueTime != -1L && currentTimeMillis - enterQueueTime > ENTER_QUEUE_TIMEOUT_MS) {
            return
        }
        val giftInfo = giftMsgInfo.giftinfo ?: return
        val relativeInfo = giftInfo.relativeInfo ?: return
        val property = relativeInfo.property ?: return
        val propertyAndroid = property.property_android ?: return
        val mp4ResourceInfo = propertyAndroid.effectMp4 ?: return
        // Only url, md5, ext and ver are copied over to the MP4 resource descriptor.
        val resourceInfo = ResourceInfo(
            mp4ResourceInfo.url,
            mp4ResourceInfo.md5,
            mp4ResourceInfo.ext,
            mp4ResourceInfo.ver
        )
        val listener = this.roomEffectListener
        val mute =( listener != null && listener.isRoomVoiceOn()==false)
        val volume = if (mute) 0f else 75f
        val joinEffectBinding =
            RoomJoinEffectBinding.inflate(LayoutInflater.from(fragmentActivity), null, false)
        val triple = addPlayAnimView(
            resourceInfo,
            calculateSize = FocusWidth(),
            onAnimPlayComplete = {
                GiftPlayCompleteCallback(currentTimeMillis, this@RoomEffectManager, joinEffectBinding)
            },
            onAnimPlayFailed = {
                GiftPlayFailedCallback(currentTimeMillis, this@RoomEffectManager, joinEffectBinding)
            },
            volume = volume,
        )
        if (triple == null) {
            HLog.i(
                TAG,
                "gift onGetAnimViewFailed ----->"
            )
            return
        }
        val animView = triple.first
        val file = triple.second
        val duration = triple.third
        HLog.i(
            TAG,
            "gift play ----->duration = $duration"
        )
        val layoutParams = animView.layoutParams as? FrameLayout.LayoutParams
        layoutParams?.let {
            // The clip is anchored to the bottom centre, but only when the view already carries
            // FrameLayout params.
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            animView.layoutParams = layoutParams
        }
        val lifecycleOwner = context.findLifecycleOwner()
        lifecycleOwner?.lifecycle?.run {
           if( currentState.isAtLeast(Lifecycle.State.RESUMED)){
               joinEffectBinding.flContent.addView(animView)
               animView.startPlay(file)
               binding.flPlayContent.addView(joinEffectBinding.root)
           }
        }
        // Holds the handler for the clip's duration in seconds. For example, 4.2 waits 4200 ms.
        // The wrapper stays attached until a callback or the next handler's removeAllViews removes
        // it.
        delay((duration * 1000).toLong())
    }

    /**
     * Starts the ride animation without any delay, so the caller moves straight on to the entry
     * effect. The ride wrapper is not removed here. Its callbacks or a later removeAllViews take
     * it off screen.
     */
    private suspend fun playRide(context: Context, ride: UserResource) {
        val resourceInfo = ride.resourceInfo ?: return
        val binding = binding ?: return
        val joinEffectBinding =
            RoomJoinEffectBinding.inflate(LayoutInflater.from(context), null, false)
        val currentTimeMillis = System.currentTimeMillis()
        HLog.i(
            TAG,
            "ride play stat----->$currentTimeMillis"
        )
        val listener = this.roomEffectListener
        val mute =( listener != null && listener.isRoomVoiceOn()==false)
        val volume = if (mute) 0f else 75f
        val triple = addPlayAnimView(
            resourceInfo,
            FocusWidth(),
            {
                //onAnimPlayComplete
                RidePlayCompleteCallback(currentTimeMillis, this, joinEffectBinding)
            },
            {
                //onAnimPlayFailed
                RidePlayFailedCallback(currentTimeMillis, this, joinEffectBinding)
                  },
            volume = volume,
        )
        if (triple == null) {
            HLog.i(
                TAG,
                "ride onGetAnimViewFailed ----->"
            )
            return
        }
        val animView = triple.first
        val file = triple.second
        val duration = triple.third
        HLog.i(
            TAG,
            "ride play ----->duration = $duration"
        )
        val layoutParams = animView.layoutParams as? FrameLayout.LayoutParams
        layoutParams?.let {
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            animView.layoutParams = layoutParams
        }
        val lifecycleOwner = context.findLifecycleOwner()
        lifecycleOwner?.lifecycle?.run {
            if( currentState.isAtLeast(Lifecycle.State.RESUMED)){
                joinEffectBinding.flContent.addView(animView)
                animView.startPlay(file)
                binding.flPlayContent.addView(joinEffectBinding.root)
            }
        }
    }

    /**
     * Plays the entry banner, into which RoomEntryResourceFetcher draws the user's wealth-level
     * picture, avatar and text. The wrapper slides in through AnnouncementUtils and is animated
     * out after joinEffectPlayTime minus 500 ms. For example, 3000 ms leads to a 2500 ms wait
     * before removal.
     */
    private suspend fun playRoomEntryEffect(
        context: Context,
        roomEffectMessage: RoomEffectMessage
    ) {
        val effectBean = roomEffectMessage.effectBean ?: return
        val roomEntryEffect = effectBean.roomEntryEffect ?: return
        val resourceInfo = roomEntryEffect.resourceInfo ?: return
        val binding = binding ?: return
        val mirrorResourceInfo = roomEntryEffect.mirrorResourceInfo
        val joinEffectBinding =
            RoomJoinEffectBinding.inflate(LayoutInflater.from(context), null, false)
        HLog.i(
            "RoomEffect",
            "初始化进房效果 -->${System.currentTimeMillis()}"
        )
        val listener = this.roomEffectListener
        val mute =( listener != null && listener.isRoomVoiceOn()==false)
        val volume = if (mute) 0f else 75f
        val triple = addPlayAnimView(
            resourceInfo,
            FocusWidth(),
            EntryPlayCompleteCallback,
            EntryPlayFailedCallback,
            mirrorResourceInfo,
            volume = volume
        )
        if (triple == null) {
            HLog.i(
                TAG,
                "joinEffect onGetAnimViewFailed"
            )
            return
        }
        val animView = triple.first
        val file = triple.second
        val duration = triple.third
        HLog.i(
            TAG,
            "joinEffect play ----->duration = $duration"
        )
        //水印
        val originWaterMarkBitmap =
            getImageBitmapByUrl(context, effectBean.wealthLevelPic ?: "")
        val newWaterMarkBitmap = originWaterMarkBitmap?.run {
            val config = this.config ?: Bitmap.Config.ARGB_8888
            this.copy(config, true)
        }?.let {
            // Both bitmaps are flipped only in right-to-left layouts that have no mirror resource.
            // When a mirror resource exists, they are used as loaded.
            if (BizUtils.isRtl() && mirrorResourceInfo == null) {
                it.flipBitmapHorizontal()
            } else {
                it
            }
        }
        //头像
        val newAvatarBitmap =
            getImageBitmapByUrl(context, effectBean.avatar ?: "")?.run {
                val config = this.config ?: Bitmap.Config.ARGB_8888
                this.copy(config, true)
            }?.let {
                if (BizUtils.isRtl() && mirrorResourceInfo == null) {
                    it.flipBitmapHorizontal()
                } else {
                    it
                }
            }
        // A missing color defaults to "#FFFFFF", and any string Color.parseColor rejects falls
        // back to white.
        val textColor = try {
            val colorStr = roomEntryEffect.textColor ?: "#FFFFFF"
            Color.parseColor(colorStr)
        } catch (ex: Exception) {
            Color.WHITE
        }
        animView.fetchResource = RoomEntryResourceFetcher(
            this,
            newWaterMarkBitmap,
            effectBean,
            textColor,
            mirrorResourceInfo,
            newAvatarBitmap
        )
        val flPlayContent = binding.flPlayContent
        val annoViewBox = joinEffectBinding.root
        // The wrapper is animated into the container even when the host is not resumed. In that
        // case it appears without an AnimView inside it.
        AnnouncementUtils.addViewWithAnimation(
            flPlayContent,
            annoViewBox
        )
        val lifecycleOwner = context.findLifecycleOwner()
        if (lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            val layoutParams = animView.layoutParams as FrameLayout.LayoutParams
            // The host may supply the top margin. When it gives none, the margin is 150 dp
            // converted to pixels.
            layoutParams.topMargin = roomEffectListener?.getTopMargin() ?: 150.dpToPxInt()
            animView.layoutParams = layoutParams
            joinEffectBinding.flContent.addView(animView)
            animView.startPlay(file)
            HLog.i(
                TAG,
                "joinEffect play 1111----->"
            )
        }
        HLog.i(
            "RoomEffect",
            "开始播放进房效果 -->${System.currentTimeMillis()}"
        )
        // Ends the banner 500 ms before the clip's nominal length. A playTime of zero or less
        // makes delay return at once.
        val playTime = roomEffectMessage.joinEffectPlayTime - 500
        HLog.i(
            "RoomEffect",
            "进房效果播放时间 -->playTime = $playTime  currentTime = ${System.currentTimeMillis()}"
        )
        delay(playTime)
        HLog.i(
            "RoomEffect",
            "进房效果播放完成 -->playTime = $playTime  currentTime = ${System.currentTimeMillis()}"
        )
        AnnouncementUtils.removeViewWithObjectAnimator(
            flPlayContent,
            annoViewBox
        )
    }

    /**
     * Builds an entry message that carries both ride and entry effect data. A user id that is null
     * or empty is ignored. tryAcquire is consulted before the "room_entry_effect" switch, so a
     * user id can be acquired even when the switch is off.
     */
    fun enqueueRoomEntry(joinInfo: RoomMemberJoinInfo?) {
        joinInfo ?: return
        if (TextUtils.isEmpty(joinInfo.userid)) return
        // The rest runs only when the TimeBasedQueue grants this user id.
        if ((queue.tryAcquire(joinInfo.userid ?: ""))) {
            val isOpen = BizPreference.getBoolean("room_entry_effect", true)
            if (!isOpen) return
            val message = RoomEffectMessage()
            message.effectBean = joinInfo
            // A missing ride or effect level counts as priority 0.
            message.ridePriority = joinInfo.ride?.level ?: 0
            message.joinEffectPriority =
                joinInfo.roomEntryEffect?.level ?: 0
            // Seconds are truncated before scaling. A ride of 2.7 s becomes 2000 ms, and a missing
            // duration becomes 1000 ms.
            message.ridePlayTime =
                ((joinInfo.ride?.resourceInfo?.duration ?: 1f).toLong() * 1000L)
            message.joinEffectPlayTime =
                ((joinInfo.roomEntryEffect?.resourceInfo?.duration
                    ?: 1f).toLong() * 1000L)
            val level = joinInfo.roomEntryEffect?.level ?: 0
            HLog.i(
                "RoomEffect",
                "座驾: time = ${(joinInfo.ride?.resourceInfo?.duration ?: 1f).toLong() * 1000L},进房效果：time = ${(joinInfo.roomEntryEffect?.resourceInfo?.duration ?: 1f).toLong() * 1000L},level = $level,playTime = ${message.playTime}"
            )
            // The current user's own entry goes to the urgent queue, while other users' entries
            // use the normal effect queue.
            if (joinInfo.userid == BizUtils.getUid()) {
                RoomEffectQueue.getInstance().enqueueUrgentEffect(message)
            } else {
                RoomEffectQueue.getInstance().enqueueEffect(message)
            }
        }
    }

    /**
     * Shows a queued entry: the ride first, then the entry banner, both over a freshly cleared
     * container. The handler then waits out the rest of the message's playTime. Any exception is
     * logged and ends the handler without rethrowing.
     */
    private suspend fun handleRoomEffect(roomEffectMessage: RoomEffectMessage) {
        val binding = binding ?: return
        val fragmentActivity =  context?: return
        val effectBean = roomEffectMessage.effectBean ?: return
        binding.flPlayContent.removeAllViews()
        try {
            val currentTimeMillis = System.currentTimeMillis()
            val enterQueueTime = roomEffectMessage.enterQueueTime
            // This staleness check matches the gift handler: three minutes, with -1 exempt.
            if (enterQueueTime != -1L && currentTimeMillis - enterQueueTime > ENTER_QUEUE_TIMEOUT_MS) {
                return
            }
            HLog.i(
                TAG,
                "handleRoomEffect ----->ride = ${effectBean.ride} -- roomEntryEffect = ${effectBean.roomEntryEffect}"
            )
            effectBean.ride?.let { playRide(fragmentActivity, it) }
            effectBean.roomEntryEffect?.let {
                playRoomEntryEffect(
                    fragmentActivity,
                    roomEffectMessage
                )
            }
            // The entry banner has already waited joinEffectPlayTime minus 500 ms, so only the
            // remainder is waited here. For example, a playTime of 5000 and a joinEffectPlayTime
            // of 3000 give 2500 plus 2500, or 5000 in total. Without an entry effect the whole
            // playTime is waited here.
            val effectPlayTime =if (effectBean.roomEntryEffect!=null) roomEffectMessage.joinEffectPlayTime - 500 else 0L
            val playTime = roomEffectMessage.playTime
            delay(playTime - effectPlayTime)
            HLog.i(
                "RoomEffect",
                "进房效果播放完成 handleRoomEffect --> 消息处理时间: playTime = $playTime - effectPlayTime = $effectPlayTime -" +
                        " wait playTime = ${playTime - effectPlayTime}"
            )
        } catch (ex: Exception) {
            HLog.i(
                TAG,
                "handleRoomEffect ----->error = $ex"
            )
        }
    }

    /**
     * Host hooks for sound state and banner placement. A null from either hook selects the
     * default: sound on, or a 150 dp margin.
     */
    interface RoomEffectListener{
        fun isRoomVoiceOn(): Boolean?
        fun getTopMargin(): Int?
    }

    companion object {
        const val TAG = "RoomEffectManager"
        /**
         * 3 × 60 × 1000 = 180000 ms. Queued gifts and entry messages older than this are skipped
         * instead of played.
         */
        const val ENTER_QUEUE_TIMEOUT_MS = 3 * 60 * 1000L
    }

}
