/*
 * Renders one voice-link seat in a room: either an occupied seat (avatar, optional animated SVGA
 * avatar frame, nickname, gift count and mic state) or an empty or locked seat. setModel is the
 * main entry point. It hands models with no guest user to updateSeatModel and otherwise fills in
 * the occupant UI. Every UI method reads the nullable binding and returns early until
 * inflateLayout has set it. The speaking ripple, emoticons and the dice and slot results each hide
 * themselves after a short timer, and the frame animation follows the host activity's lifecycle
 * through a collector that is restarted on attach. Interactive playback shares interactiveBean and
 * skipInteractiveCallback, so an interrupted animation does not report a result.
 */
package com.melrilia.livo.room.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.formatCountCompact
import com.melrilia.livo.biz.base.utils.stateFlow
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.CustomConstraint
import com.melrilia.livo.biz.baseui.kt.loadGif
import com.melrilia.livo.biz.baseui.kt.toMediumThumbnailUrl
import com.melrilia.livo.biz.baseui.utils.decodeFromURLEntity
import com.melrilia.livo.biz.gift.data.BizGiftPlayInfo
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.biz.link.data.RoomGiftCount
import com.melrilia.livo.databinding.RoomLinkSeatViewBinding
import com.melrilia.livo.lib.utils.AndroidSchedulers
import com.melrilia.livo.room.data.RoomInteractiveMessageData
import com.melrilia.livo.room.data.SudGameUserDataInfo
import com.melrilia.livo.room.data.SudGameUserStatusInfo
import com.melrilia.livo.room.manager.more.bean.RoomInteractiveBean
import com.melrilia.livo.utils.MemoryInfo
import com.opensource.svgaplayer.SVGACallback
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 连麦位基础 ui 封装 view
 */
open class RoomLinkSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomConstraint(context, attrs, defStyleAttr), ISpeakChange, AbsLinkSeatView {

    /**
     * Stays null until inflateLayout runs, so every method that touches views checks it first;
     * other code can read it but only this class assigns it.
     */
    var binding: RoomLinkSeatViewBinding? = null
        private set
    /**
     * Stored even before inflation, so getModel returns the latest value whether or not the views
     * exist yet.
     */
    private var model: BizMsgLinkInfo.ContentsBean? = null

    override fun getModel(): BizMsgLinkInfo.ContentsBean? = model

    /**
     * The model is saved before the binding check, so a call made before inflation is remembered
     * but draws nothing.
     */
    override fun setModel(model: BizMsgLinkInfo.ContentsBean?) {
            this.model = model

            val viewBinding = binding ?: return
            // setFallbackLineSpacing exists only from API 28, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                viewBinding.tvAnchorNickname.setFallbackLineSpacing(false)
            }

            // A null model or null content also takes this branch, so updateSeatModel may be given
            // a null model.
            val anchor = model?.content?.guest_user
            if (anchor == null) {
                updateSeatModel(model)
                return
            }

            showAnchorGiftReceived()

            with(viewBinding) {
                ivEmptySeat.visibility = View.GONE
                cardCover.visibility = View.VISIBLE
                ivSex.visibility = View.VISIBLE
                ivSex.setImageResource(
                    if (anchor.isMale()) R.drawable.icon_circle_sex_male else R.drawable.icon_circle_sex_female
                )
                imgAnchorAvatar.load(anchor.avatar.toMediumThumbnailUrl()) {
                    placeholder(R.drawable.register_avatar_round_def_room)
                    error(R.drawable.register_avatar_round_def_room)
                }
                // The frame is shown only when its animation resource is non-blank; the static
                // icon is set first so it is what appears in low-memory mode.
                if (!anchor.avatarFrame?.resource.isNullOrBlank()) {
                    mSVGAImage.setViewVisible(true)
                    mSVGAImage.setStaticImage(anchor.avatarFrame?.icon)
                    // When MemoryInfo asks to skip SVGA effects, only the static frame is shown
                    // and nothing is decoded.
                    if (MemoryInfo.shouldSkipSvgaEffect()) {
                        viewBinding.mSVGAImage.toggleStaticImage(true)
                    } else {
                        viewBinding.mSVGAImage.toggleStaticImage(false)
                        anchor.avatarFrame?.resource?.let {
                            // The cache is keyed by the resource URL; a hit plays at once, while a
                            // miss decodes from the URL and stores the entity so later seats with
                            // the same frame skip decoding.
                            val cached = SVGAEntityCache.get(it)
                            if (cached != null) {
                                mSVGAImage.getSVGA()?.setVideoItem(cached)
                                mSVGAImage.getSVGA()?.startAnimation()
                            } else {
                                mSVGAImage.getSVGA()?.decodeFromURLEntity(
                                    it,
                                    null,
                                    true,
                                    true,
                                    null,
                                    block = { _, entity ->
                                        SVGAEntityCache.put(it, entity)
                                    }
                                )
                            }
                        }
                    }
                } else {
                    // Clears the previous occupant's frame so a reused seat does not keep playing
                    // it.
                    mSVGAImage.getSVGA()?.clear()
                    mSVGAImage.setViewVisible(false)
                }
                tvAnchorNickname.text = anchor.nickname
                setGiftCount(model.content)
                // The mic-off icon depends only on the seat flag, but the ripple needs both flags:
                // mic enabled with content audio disabled hides the icon and still calls
                // onSpeakAllowChanged(false).
                val isMicEnabled = model.isMicEnabled()
                val isAudioEnabled = model.content?.isAudioEnabled() == true
                imgAudioStatus.setVisibility(if (isMicEnabled) View.GONE else View.VISIBLE)
                onSpeakAllowChanged(isMicEnabled && isAudioEnabled)
                // Runs after the call above and overrides it: when the listener reports this user
                // as seat owner, the game is ready and the model is offline, the ripple is forced
                // off.
                if (seatListener?.isSeatOwner(model.content?.guest_user?.uid) == true && seatListener?.isGameReady() == true && !model.isOnline()) {
                    onSpeakAllowChanged(false)
                }
            }
        }
    /**
     * Callback supplied from outside; setModel asks it about seat ownership and game readiness.
     */
    private var seatListener: SeatListener? = null

    override fun getSeatListener(): SeatListener? = seatListener

    override fun setSeatListener(listener: SeatListener?) {
        seatListener = listener
    }

    /**
     * Defaults to 0, which getMicPosDrawable maps to the position-1 icon.
     */
    private var seatPosition: Int = 0

    override fun getSeatPosition(): Int = seatPosition

    /**
     * Position 99 shows the text tag and hides the numbered icon; every other position shows the
     * icon from getMicPosDrawable.
     */
    override fun setSeatPosition(position: Int) {
            seatPosition = position
            binding?.apply {
                // 主持人麦位
                if (position == 99) {
                    ivMicPos.setViewVisible(false)
                    tvHostTag.setViewVisible(true)
                    tvHostTag.text = StringUtils.getStringRes(R.string.Lw)
                } else {
                    ivMicPos.setViewVisible(true)
                    tvHostTag.setViewVisible(false)
                    ivMicPos.setImageResource(getMicPosDrawable(seatPosition))
                }
            }
        }

    /**
     * 表情延时隐藏的 disposable
     */
    private var disposable: Disposable? = null

    /**
     * At most one pending ripple hide; startCountDown replaces it.
     */
    private var countDownJob: Job? = null
    /**
     * A scope owned by this view on the Default dispatcher, separate from the activity's lifecycle
     * scope.
     */
    private val scope = CoroutineScope(Dispatchers.Default + Job())
    /**
     * Each call cancels the previous job, so the ripple hides 2500 ms after the latest speaking
     * event; events at 0 ms and 1000 ms hide it at 3500 ms. The view change is posted to the main
     * looper because the delay runs on a background dispatcher.
     */
    private fun startCountDown() {
        countDownJob?.cancel()
        countDownJob = scope.launch {
            delay(2500)
            if (isActive) {
                // Use Handler or another approach to switch to the main thread
                val hander = Handler(Looper.getMainLooper())
                hander.post {
                    binding?.micRipple?.isInvisible = true
                }
            }
        }
    }

    override fun getScaleTo(): Float = 0.3f

    override fun getLayoutId(): Int = R.layout.Bd

    override fun getUserInfo(): BizUserInfo? = model?.content?.guest_user

    /**
     * The binding is assigned before onLayoutInflated and the collector start, since both return
     * early while it is null.
     */
    override fun inflateLayout() {
        val viewBinding = RoomLinkSeatViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding = viewBinding
        onLayoutInflated()
        startFrameStateCollector()
    }

    /** The seat frame's lifecycle collector: cancelled on detach, started again on attach. */
    protected var frameStateJob: Job? = null

    /**
     * Starts the collector only if none is running, so it does not duplicate the one inflateLayout
     * already began.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (frameStateJob?.isActive != true) startFrameStateCollector()
    }

    /**
     * Cancelling here stops the collector from driving the frame animation of a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        frameStateJob?.cancel()
        frameStateJob = null
    }

    /**
     * Only a FragmentActivity context gets a collector. repeatOnLifecycle(CREATED) restarts
     * collection whenever the activity reaches CREATED again. Each state change stops the frame
     * animation when the state is not RESUMED and starts it on RESUMED; in low-memory mode the
     * player is left alone.
     */
    protected open fun startFrameStateCollector() {
        val viewBinding = binding ?: return
        val activity = context as? FragmentActivity
        if (activity != null) {
            frameStateJob = activity.lifecycleScope.launch {
                activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    activity.lifecycle.stateFlow.collect { state ->
                        if (state != Lifecycle.State.RESUMED && !MemoryInfo.shouldSkipSvgaEffect()) {
                            viewBinding.mSVGAImage.getSVGA()?.stopAnimation()
                        }
                        if (state == Lifecycle.State.RESUMED && !MemoryInfo.shouldSkipSvgaEffect()) {
                            viewBinding.mSVGAImage.getSVGA()?.startAnimation()
                        }
                    }
                }
            }
        }
    }

    /**
     * view 已完成基础 inflate，可在此函数内完成 ui 的初步封装
     */
    override fun onLayoutInflated() {
        // Sets the starting state: ripple and game badges hidden until data arrives.
        val viewBinding = binding ?: return
        viewBinding.micRipple.isInvisible = true
        viewBinding.imgSudGameCaptain.visibility = View.GONE
        viewBinding.tvSudGameStatus.visibility = View.GONE
    }

    /**
     * Only true acts: it shows the ripple and restarts the hide timer. false is ignored, and the
     * ripple is hidden by that timer or by onSpeakAllowChanged(false).
     */
    override fun onSpeakingChanged(speak: Boolean) {
        val viewBinding = binding ?: return
        if (speak) {
            viewBinding.micRipple.isVisible = true
            startCountDown()
        }
    }

    /**
     * Only a disallow acts, hiding the ripple at once; allowing does not show it, since speaking
     * events do that.
     */
    override fun onSpeakAllowChanged(allow: Boolean) {
        val viewBinding = binding ?: return
        if (!allow) {
            viewBinding.micRipple.isInvisible = true
        }
    }

    override fun resetSeat() {

    }

    override fun playGift(chatGift: BizGiftPlayInfo?) {

    }

    override fun resetCover() {

    }

    /**
     * Returns this view's on-screen rectangle in container coordinates, paired with 59 dp in
     * pixels. With no container the raw global rectangle is returned. Top and bottom are always
     * made relative to the container's top. In RTL the left and right edges are mirrored within
     * the container width: width 1080 with left 100 and right 260 becomes left 820 and right 980.
     * In LTR left and right stay global.
     */
    override fun locateCover(
        containerRect: Rect?,
        receiverUid: String?
    ): Pair<Rect, Int> {
        val hitRect = Rect()
        this@RoomLinkSeatView.getGlobalVisibleRect(hitRect)
        if (containerRect == null) {
            return hitRect to 59.dpToPxInt()
        }
        if (BizUtils.isRtl()) {
            var newLeft = containerRect.width() - hitRect.right
            var newRight = containerRect.width() - hitRect.left
            hitRect.set(
                newLeft,
                hitRect.top - containerRect.top,
                newRight,
                hitRect.bottom - containerRect.top
            )
        } else {
            hitRect.top = hitRect.top - containerRect.top
            hitRect.bottom = hitRect.bottom - containerRect.top
        }
        return hitRect to 59.dpToPxInt()
    }

    /**
     * Each new emoticon disposes the pending hide, so it stays visible 3 seconds after the latest
     * one. The timer runs on the io scheduler and the hide is delivered on
     * AndroidSchedulers.getScheduler().
     */
    override fun setEmoticonRes(emoticonRes: String) {
        binding?.imgEmoticon?.apply {
            loadGif(emoticonRes)
            isVisible = true
            disposable?.dispose()
            disposable = Single.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.getScheduler()).subscribe {
                    isVisible = false
                }
        }
    }

    /**
     * Null content or a null count shows 0.
     */
    open fun setGiftCount(linkContent: BizMsgLinkInfo.ContentBean?) {
        setGiftStarCount(linkContent?.count ?: 0)
    }

    open fun setGiftStarCount(starCount: Long) {
        // The Long is narrowed to Int before compact formatting.
        binding?.tvAnchorGiftReceived?.text = starCount.toInt().formatCountCompact()
    }

    /**
     * A null count leaves the current text as it is.
     */
    open fun setGiftStarCountByBean(info: RoomGiftCount.GiftItem) {
        info.count?.let {
            setGiftStarCount(it.toLong())
        }
    }

    open fun showAnchorGiftReceived() {
        val viewBinding = binding ?: return
        viewBinding.anchorGiftReceivedContainer.visibility = View.VISIBLE
    }

    /**
     * Positions 1 to 20 each have their own icon; any other value, including the default 0, falls
     * back to the position-1 icon.
     */
    fun getMicPosDrawable(pos: Int): Int {
        return when (pos) {
            1 -> R.drawable.icon_room_mic_pos_1
            2 -> R.drawable.icon_room_mic_pos_2
            3 -> R.drawable.icon_room_mic_pos_3
            4 -> R.drawable.icon_room_mic_pos_4
            5 -> R.drawable.icon_room_mic_pos_5
            6 -> R.drawable.icon_room_mic_pos_6
            7 -> R.drawable.icon_room_mic_pos_7
            8 -> R.drawable.icon_room_mic_pos_8
            9 -> R.drawable.icon_room_mic_pos_9
            10 -> R.drawable.icon_room_mic_pos_10
            11 -> R.drawable.icon_room_mic_pos_11
            12 -> R.drawable.icon_room_mic_pos_12
            13 -> R.drawable.icon_room_mic_pos_13
            14 -> R.drawable.icon_room_mic_pos_14
            15 -> R.drawable.icon_room_mic_pos_15
            16 -> R.drawable.icon_room_mic_pos_16
            17 -> R.drawable.icon_room_mic_pos_17
            18 -> R.drawable.icon_room_mic_pos_18
            19 -> R.drawable.icon_room_mic_pos_19
            20 -> R.drawable.icon_room_mic_pos_20
            else -> R.drawable.icon_room_mic_pos_1
        }
    }

    /**
     * 处理互动消息
     * @param interactiveInfo RoomInteractiveMessageData
     */
    open fun onInteractiveAction(
        interactiveInfo: RoomInteractiveMessageData,
        onPlayComplete: (RoomInteractiveBean) -> Unit
    ) {
        // Parses the message JSON into a RoomInteractiveBean and does nothing if there is no data,
        // no bean or no resource. The newest bean is stored in interactiveBean. If an earlier
        // animation is still visible and playing, the skip flag is set and the view cleared, so
        // the next onFinished is consumed without showing a result. A cached entity plays at once;
        // otherwise it is decoded from the URL and cached, and a decode error hides and clears the
        // view. Parse exceptions are caught and printed.
        val viewBinding = binding ?: return
        val data = interactiveInfo.data ?: return
        try {
            Gson().fromJson<RoomInteractiveBean?>(data, object : TypeToken<RoomInteractiveBean>() {}.type)?.let { info ->
                info.resource?.let { resource ->
                    interactiveBean = info
                    if (viewBinding.svgInteractive.isVisible && viewBinding.svgInteractive.isAnimating) {
                        skipInteractiveCallback = true
                        viewBinding.svgInteractive.clear()
                    }
                    viewBinding.svgInteractive.setViewVisible(true)
                    SVGAEntityCache.get(resource)?.let {
                        viewBinding.svgInteractive.setVideoItem(it)
                        viewBinding.svgInteractive.startAnimation()
                        viewBinding.svgInteractive.callback = object : SVGACallback {
                            override fun onFinished() {
                                if (skipInteractiveCallback) {
                                    skipInteractiveCallback = false
                                    return
                                }
                                // Reads the field rather than the captured info, so the result
                                // shown is the latest message's.
                                interactiveBean?.let {
                                    displayInteractiveResult(it, onPlayComplete)
                                }
                            }
                        }
                    } ?: viewBinding.svgInteractive.decodeFromURLEntity(
                        resource,
                        null,
                        false,
                        true,
                        callback = object : SVGACallback {
                            override fun onFinished() {
                                if (skipInteractiveCallback) {
                                    skipInteractiveCallback = false
                                    return
                                }
                                interactiveBean?.let {
                                    displayInteractiveResult(it, onPlayComplete)
                                }
                            }
                        },
                        block = { _, entity ->
                            SVGAEntityCache.put(resource, entity)
                        },
                        error = {
                            viewBinding.svgInteractive.setViewVisible(false)
                            viewBinding.svgInteractive.clear()
                        }
                    )
                }
            }
        } catch (e: Exception) {
            // A malformed payload only logs; the seat keeps whatever it was showing.
            e.printStackTrace()
        }
    }

    override fun setSudGameUserData(userGameData: SudGameUserDataInfo?) {}

    /**
     * A closed seat gets the lock image and leaves the mic icon as it was; an open seat shows the
     * mic-off icon only when the model says the mic is disabled, and a null model counts as
     * enabled.
     */
    open fun updateEmptySeat(model: BizMsgLinkInfo.ContentsBean?) {
        val viewBinding = binding ?: return
        if (model?.isClosed() == true) {
            viewBinding.ivEmptySeat.setImageResource(R.drawable.icon_room_lock_seat)
        } else {
            viewBinding.ivEmptySeat.setImageResource(R.drawable.icon_room_empty_seat)
            // 如果支持关闭空麦位的语音开关，下面更新麦位状态
            val isMicEnabled = model?.isMicEnabled() ?: true
            viewBinding.imgAudioStatus.setVisibility(if (isMicEnabled) View.GONE else View.VISIBLE)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateSeatModel(model: BizMsgLinkInfo.ContentsBean?) {
        // Resets every occupant element to the empty-seat state. imgAudioStatus is hidden before
        // updateEmptySeat runs so that call can show it again for a muted empty seat. The pending
        // emoticon hide is disposed because the emoticon is already hidden here.
        val viewBinding = binding ?: return
        viewBinding.ivEmptySeat.visibility = View.VISIBLE
        viewBinding.mSVGAImage.getSVGA()?.clear()
        viewBinding.mSVGAImage.setViewVisible(false)
        viewBinding.imgAudioStatus.visibility = View.GONE
        updateEmptySeat(model)
        // 清理用户信息
        viewBinding.imgAnchorAvatar.load("")
        viewBinding.cardCover.visibility = View.INVISIBLE
        viewBinding.ivSex.visibility = View.GONE
        viewBinding.imgEmoticon.visibility = View.INVISIBLE
        viewBinding.tvAnchorNickname.text = ""
        setGiftStarCount(0)
        // Hides the ripple through the same path as a disallow event.
        onSpeakAllowChanged(false)
        viewBinding.imgSudGameCaptain.visibility = View.GONE
        viewBinding.anchorGiftReceivedContainer.visibility = View.INVISIBLE
        viewBinding.micRipple.visibility = View.INVISIBLE
        viewBinding.svgInteractive.setViewVisible(false)
        viewBinding.svgInteractive.clear()
        viewBinding.ivDiceResult.setViewVisible(false)
        viewBinding.ivSlotResult1.setViewVisible(false)
        viewBinding.ivSlotResult2.setViewVisible(false)
        disposable?.dispose()
    }

    /**
     * A null status hides both game badges. The captain icon appears only when isCaptain is true.
     * Status 1 shows the unselected white badge and status 2 the selected one; any other status
     * hides the text but keeps the captain icon as set.
     */
    override fun updateSeatStatus(userStatus: SudGameUserStatusInfo?, isSelfCaptain: Boolean) {
        val viewBinding = binding ?: return
        if (userStatus == null) {
            viewBinding.imgSudGameCaptain.visibility = View.GONE
            viewBinding.tvSudGameStatus.visibility = View.GONE
            return
        }
        viewBinding.imgSudGameCaptain.isVisible = userStatus.isCaptain == true
        when (userStatus.status) {
            1 -> {
                viewBinding.tvSudGameStatus.setViewVisible(true)
                viewBinding.tvSudGameStatus.isSelected = false
                viewBinding.tvSudGameStatus.setBackgroundResource(R.drawable.round6_white_ffffff)
                viewBinding.tvSudGameStatus.setText(R.string.Bi)
            }

            2 -> {
                viewBinding.tvSudGameStatus.setViewVisible(true)
                viewBinding.tvSudGameStatus.isSelected = true
                viewBinding.tvSudGameStatus.setBackgroundResource(R.drawable.round6_56f58b)
                viewBinding.tvSudGameStatus.setText(R.string.vi)
            }

            else -> {
                // 其他状态
                viewBinding.tvSudGameStatus.setViewVisible(false)
            }
        }
    }

    /**
     * Runs when an interactive animation finishes. Type "2" hides the animation and shows a dice
     * image for 2000 ms. Type "3" leaves the animation visible while showing two slot images for
     * 2000 ms. Both run in the activity's lifecycleScope, so if it is cancelled first the images
     * stay and onPlayComplete is not called. Any other type only hides and clears the animation,
     * with no callback.
     */
    private fun displayInteractiveResult(
        interactiveInfo: RoomInteractiveBean,
        onPlayComplete: (RoomInteractiveBean) -> Unit
    ) {
        val viewBinding = binding ?: return
        val fragmentActivity = context as? FragmentActivity ?: return
        when (interactiveInfo.type) {
            // 摇色子
            "2" -> {
                viewBinding.svgInteractive.clear()
                viewBinding.svgInteractive.setViewVisible(false)
                fragmentActivity.lifecycleScope.launch {
                    viewBinding.ivDiceResult.setViewVisible(true)
                    // A null result is passed to getDiceResultImage as 0.
                    viewBinding.ivDiceResult.setImageResource(interactiveInfo.getDiceResultImage(interactiveInfo.result ?: 0))

                    delay(2000)
                    if (isActive) {
                        viewBinding.ivDiceResult.setViewVisible(false)
                        onPlayComplete(interactiveInfo)
                    }
                }

            }
            // 摇拉霸
            "3" -> {
                fragmentActivity.lifecycleScope.launch {
                    viewBinding.ivSlotResult1.setViewVisible(true)
                    viewBinding.ivSlotResult2.setViewVisible(true)

                    // The result's tens digit feeds the first slot and its ones digit the second:
                    // 37 gives 3 and 7, and a null result gives 0 and 0.
                    val result1 = (interactiveInfo.result ?: 0) / 10
                    val result2 = (interactiveInfo.result ?: 0) % 10

                    viewBinding.ivSlotResult1.setImageResource(interactiveInfo.getSlotImage(result1))
                    viewBinding.ivSlotResult2.setImageResource(interactiveInfo.getSlotImage(result2))

                    delay(2000)
                    if (isActive) {
                        viewBinding.ivSlotResult1.setViewVisible(false)
                        viewBinding.ivSlotResult2.setViewVisible(false)
                        // A newer animation started meanwhile is left playing.
                        if (interactiveBean === interactiveInfo) {
                            viewBinding.svgInteractive.setViewVisible(false)
                            viewBinding.svgInteractive.clear()
                        }

                        // Runs even when a newer animation was left playing, so each finished slot
                        // result is reported.
                        onPlayComplete(interactiveInfo)
                    }
                }
            }
            else -> {
                viewBinding.svgInteractive.setViewVisible(false)
                viewBinding.svgInteractive.clear()
            }
        }
    }

    /**
     * Set when a playing animation is interrupted by a new message; the next onFinished clears it
     * and returns without showing a result.
     */
    private var skipInteractiveCallback = false
    /**
     * The latest parsed interactive message, compared by identity in displayInteractiveResult to
     * tell whether a newer one has replaced it.
     */
    private var interactiveBean: RoomInteractiveBean? = null
}
