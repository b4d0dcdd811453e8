/*
 * Renders one seat of a linked-mic room. An occupied seat shows the guest's avatar, animated
 * avatar frame, nickname, sex icon and gift count, while an empty or locked seat is reset to a
 * placeholder state. inflateLayout binds the layout, hides the transient UI and starts a lifecycle
 * collector that pauses and resumes the frame animation. SVGA animations for frames and
 * interactive effects are taken from SVGAEntityCache first and stored there after a download.
 * Speaking ripples, emoticons and interactive results are shown briefly and then hidden by a
 * coroutine delay or an RxJava timer.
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
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.formatCountCompact
import com.melrilia.livo.biz.base.utils.stateFlow
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.toMediumThumbnailUrl
import com.melrilia.livo.biz.baseui.utils.decodeFromURLEntity
import com.melrilia.livo.biz.baseui.utils.decodeFromURLEntityOrHide
import com.melrilia.livo.biz.gift.data.BizGiftPlayInfo
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.databinding.RoomLinkCoupleSeatViewBinding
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

class RoomLinkCoupleSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RoomLinkSeatView(context, attrs, defStyleAttr),
    ISpeakChange,
    AbsLinkSeatView {

    /**
     * Null until inflateLayout runs; almost every UI method reads it first and does nothing while
     * it is null.
     */
    private var coupleBinding: RoomLinkCoupleSeatViewBinding? = null
    /**
     * The pending 3-second hide of the emoticon; each new emoticon disposes it before starting a
     * fresh timer, and updateSeatModel disposes it when the seat is emptied.
     */
    private var emoticonDisposable: Disposable? = null
    private var seatListener: SeatListener? = null
    private var seatPosition = 0
    /**
     * The pending hide of the mic ripple; it is cancelled on every speaking event, so the ripple
     * stays until 2.5 s after the last one.
     */
    private var countDownJob: Job? = null
    private var model: BizMsgLinkInfo.ContentsBean? = null
    /**
     * Hosts only the ripple countdown, on a background dispatcher that is not tied to any
     * lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.Default + Job())

    override fun getLayoutId() = R.layout.room_link_couple_seat_view
    override fun getSeatListener() = seatListener
    override fun getSeatPosition() = seatPosition
    override fun getModel() = model
    override fun getUserInfo() = model?.content?.guest_user

    /**
     * Only a true value acts: it shows the ripple and restarts the countdown. For example, events
     * at 0 s and 1 s hide the ripple at 3.5 s, and a false value leaves the ripple to that timer.
     */
    override fun onSpeakingChanged(speak: Boolean) {
        val binding = coupleBinding ?: return
        if (speak) {
            binding.micRipple.isVisible = true
            startCountDown()
        }
    }

    /**
     * Marks that a running interactive animation was cut off by a newer one; the next onFinished
     * call consumes the flag and returns without showing a result.
     */
    private var pendingInteractiveSkip = false
    /**
     * The most recently parsed interactive bean; the slot branch compares against it by identity,
     * so an older result cannot clear a newer animation.
     */
    private var lastInteractive: RoomInteractiveBean? = null

    /**
     * Parses the JSON in interactiveInfo.data into a RoomInteractiveBean and plays its resource in
     * svgInteractive. When the animation finishes, it hands the bean to showInteractiveResult,
     * which calls onPlayComplete for the dice and slot types. A null binding, null data or missing
     * resource returns silently, and parse exceptions are printed and swallowed.
     */
    override fun onInteractiveAction(
        interactiveInfo: RoomInteractiveMessageData,
        onPlayComplete: (RoomInteractiveBean) -> Unit,
    ) {
        val binding = coupleBinding ?: return
        val data = interactiveInfo.data ?: return
        try {
            val type = object : TypeToken<RoomInteractiveBean>() {}.type
            val interactiveData = Gson().fromJson<RoomInteractiveBean>(data, type)
            val resourceUrl = interactiveData.resource ?: return
            lastInteractive = interactiveData
            // If an animation is still running, it is cleared and the skip flag is set before the
            // new one starts.
            if (binding.svgInteractive.isVisible && binding.svgInteractive.isAnimating) {
                pendingInteractiveSkip = true
                binding.svgInteractive.clear()
            }

            binding.svgInteractive.setViewVisible(true)
            val finishCallback = object : SVGACallback {
                override fun onFinished() {
                    if (pendingInteractiveSkip) {
                        pendingInteractiveSkip = false
                        return
                    }
                    showInteractiveResult(interactiveData, onPlayComplete)
                }
            }
            // 优先从缓存取，未命中才网络下载
            val cached = SVGAEntityCache.get(resourceUrl)
            // A cache hit plays at once with the same SVGACallback as a downloaded animation.
            if (cached != null) {
                binding.svgInteractive.callback = finishCallback
                binding.svgInteractive.setVideoItem(cached)
                binding.svgInteractive.startAnimation()
            } else {
                // On a cache miss the animation is decoded from the URL. block stores the decoded
                // entity, so the same URL plays at once next time, and error hides and clears the
                // view.
                binding.svgInteractive.decodeFromURLEntity(
                    resourceUrl,
                    null,
                    false,
                    true,
                    callback = finishCallback,
                    block = { _, entity ->
                        SVGAEntityCache.put(resourceUrl, entity)
                    },
                    error = {
                        binding.svgInteractive.setViewVisible(false)
                        binding.svgInteractive.clear()
                    },
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Branches on the type string: "2" shows a dice face, "3" shows two slot reels, and any other
     * type only removes the animation. Results stay for 2 s inside the activity's lifecycleScope.
     * Nothing happens if the context is not a FragmentActivity.
     */
    private fun showInteractiveResult(
        interactiveInfo: RoomInteractiveBean,
        onPlayComplete: (RoomInteractiveBean) -> Unit,
    ) {
        val binding = coupleBinding ?: return
        val activity = context as? FragmentActivity ?: return
        when (interactiveInfo.type) {
            "2" -> {
                // 骰子: 播放完成后显示骰子结果
                binding.svgInteractive.clear()
                binding.svgInteractive.setViewVisible(false)
                activity.lifecycleScope.launch {

                    // A null result is treated as 0 when the dice face image is chosen.
                    binding.ivDiceResult.setViewVisible(true)
                    binding.ivDiceResult.setImageResource(
                        interactiveInfo.getDiceResultImage(interactiveInfo.result ?: 0)
                    )
                    delay(2000)
                    // If lifecycleScope is cancelled during the delay, the result stays unhidden
                    // and onPlayComplete is not called.
                    if (isActive) {
                        binding.ivDiceResult.setViewVisible(false)
                        onPlayComplete(interactiveInfo)
                    }
                }
            }

            "3" -> {
                // 拉霸: 播放完成后显示拉霸结果
                activity.lifecycleScope.launch {
                    binding.ivSlotResult1.setViewVisible(true)
                    binding.ivSlotResult2.setViewVisible(true)
                    // The result is split into two digits. For example, 37 gives getSlotImage(3)
                    // and getSlotImage(7), while 123 gives 12 and 3.
                    binding.ivSlotResult1.setImageResource(interactiveInfo.getSlotImage((interactiveInfo.result ?: 0) / 10))
                    binding.ivSlotResult2.setImageResource(interactiveInfo.getSlotImage((interactiveInfo.result ?: 0) % 10))
                    delay(2000)
                    if (isActive) {
                        binding.ivSlotResult1.setViewVisible(false)
                        binding.ivSlotResult2.setViewVisible(false)
                        // Unlike the dice case, the animation stays on screen under the reels and
                        // is cleared only after the 2 s display, unless a newer one has started.
                        if (lastInteractive === interactiveInfo) {
                            binding.svgInteractive.setViewVisible(false)
                            binding.svgInteractive.clear()
                        }
                        onPlayComplete(interactiveInfo)
                    }
                }
            }

            else -> {
                // Other types show no result and never call onPlayComplete.
                binding.svgInteractive.setViewVisible(false)
                binding.svgInteractive.clear()
            }
        }
    }

    override fun resetSeat() {

    }

    /**
     * Cancelling the previous job first means only one pending hide exists at a time.
     */
    private fun startCountDown() {
        countDownJob?.cancel()
        countDownJob = scope.launch {
            delay(2500)
            if (isActive) {
                // scope runs on Dispatchers.Default, so the view change is posted to the main
                // looper; coupleBinding is read again at that point.
                Handler(Looper.getMainLooper()).post {
                    coupleBinding?.micRipple?.visibility = INVISIBLE
                }
            }
        }
    }

    /**
     * A null status hides both game indicators. Status 1 shows the unselected white "not ready"
     * label, status 2 shows the selected green "ready" label, and any other value hides the label
     * while the captain icon still follows isCaptain.
     */
    override fun updateSeatStatus(userStatus: SudGameUserStatusInfo?, isSelfCaptain: Boolean) {
        val binding = coupleBinding ?: return
        if (userStatus == null) {
            binding.imgSudGameCaptain.isVisible = false
            binding.tvSudGameStatus.isVisible = false
            return
        }
        binding.imgSudGameCaptain.isVisible = userStatus.isCaptain
        when (userStatus.status) {
            1 -> {
                binding.tvSudGameStatus.setViewVisible(true)
                binding.tvSudGameStatus.isSelected = false
                binding.tvSudGameStatus.setBackgroundResource(R.drawable.round6_white_ffffff)
                binding.tvSudGameStatus.setText(R.string.room_sud_game_not_ready)
            }

            2 -> {
                binding.tvSudGameStatus.setViewVisible(true)
                binding.tvSudGameStatus.isSelected = true
                binding.tvSudGameStatus.setBackgroundResource(R.drawable.round6_56f58b)
                binding.tvSudGameStatus.setText(R.string.room_sud_game_ready)
            }

            else -> {
                binding.tvSudGameStatus.setViewVisible(false)
            }
        }
    }

    /**
     * A fixed value for this seat type, independent of seat state.
     */
    override fun getScaleTo(): Float {
        return 0.3f
    }

    /**
     * Called right after inflation, so the ripple starts invisible and the game indicators stay
     * gone until updateSeatStatus shows them.
     */
    override fun onLayoutInflated() {
        val binding = coupleBinding ?: return
        binding.micRipple.visibility = INVISIBLE
        // 游戏相关UI初始隐藏
        binding.imgSudGameCaptain.setVisibility(GONE)
        binding.tvSudGameStatus.setVisibility(GONE)
    }

    /**
     * Returns the seat's global visible rect relative to the container, paired with a fixed 69 dp
     * value; without a container it returns the raw global rect. Example: a container 1080 wide
     * with top 200 and a seat at (100,500,300,700) give (780,300,980,500) in RTL, because the x
     * range is mirrored. LTR shifts only the top, which gives (100,300,300,700).
     */
    override fun locateCover(containerRect: Rect?, receiverUid: String?): Pair<Rect, Int> {
        val rect = Rect()
        this.getGlobalVisibleRect(rect)
        if (containerRect == null) return Pair(rect, 69.dpToPxInt())
        if (BizUtils.isRtl()) {
            rect.set(
                containerRect.width() - rect.right,
                rect.top - containerRect.top,
                containerRect.width() - rect.left,
                rect.bottom - containerRect.top
            )
        } else {
            rect.top -= containerRect.top
        }
        return Pair(rect, 69.dpToPxInt())
    }

    override fun playGift(chatGift: BizGiftPlayInfo?) {

    }

    override fun resetCover() {

    }

    /**
     * Loads and shows the emoticon, then restarts a 3 s timer that is subscribed on the io
     * scheduler and delivered on AndroidSchedulers.getScheduler(). Repeated emoticons within 3 s
     * therefore extend the display instead of hiding early.
     */
    override fun setEmoticonRes(emoticonRes: String) {
        val binding = coupleBinding ?: return
        binding.imgEmoticon.apply {
            this.load(emoticonRes)
            this.isVisible = true
        }
        emoticonDisposable?.dispose()
        emoticonDisposable = Single.timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.getScheduler())
            .subscribe {
                binding.imgEmoticon.isVisible = false
            }
    }

    /**
     * Only hides the ripple. Allowing speech never shows it, because only onSpeakingChanged does
     * that.
     */
    override fun onSpeakAllowChanged(allow: Boolean) {
        val binding = coupleBinding ?: return
        if (!allow) {
            binding.micRipple.visibility = INVISIBLE
        }
    }

    /**
     * Attaches the inflated binding directly to this view.
     */
    override fun inflateLayout() {
        coupleBinding =
            RoomLinkCoupleSeatViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )
        // Runs after coupleBinding is assigned, since onLayoutInflated returns early when it is null.
        onLayoutInflated()
        // The collector needs the binding as well, so it also starts only after the assignment.
        startFrameStateCollector()
    }

    /**
     * While the activity is at least CREATED, each lifecycle state change stops the avatar-frame
     * animation outside RESUMED and restarts it on RESUMED. Both actions are skipped when
     * MemoryInfo.shouldSkipSvgaEffect() is true, and the job is kept in frameStateJob.
     */
    override fun startFrameStateCollector() {
        val binding = coupleBinding ?: return
        val fragmentActivity = (context as? FragmentActivity) ?: return
        frameStateJob = fragmentActivity.lifecycleScope.launch {
            fragmentActivity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                fragmentActivity.lifecycle.stateFlow.collect { state ->
                    if (state != Lifecycle.State.RESUMED && !MemoryInfo.shouldSkipSvgaEffect()) binding.mSVGAImage.getSVGA()?.stopAnimation()
                    if (state == Lifecycle.State.RESUMED && !MemoryInfo.shouldSkipSvgaEffect()) binding.mSVGAImage.getSVGA()?.startAnimation()
                }
            }
        }
    }

    /**
     * The model is stored before the binding check, so getModel and getUserInfo reflect it even
     * before inflation. A model without a guest user falls through to updateSeatModel's empty-seat
     * state.
     */
    override fun setModel(model: BizMsgLinkInfo.ContentsBean?) {
        this.model = model
        val binding = coupleBinding ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.tvAnchorNickname.setFallbackLineSpacing(false)
        }
        val userInfo = model?.content?.guest_user
        if (userInfo == null) {
            updateSeatModel(model)
            return
        }
        binding.anchorGiftReceivedContainer.isVisible = true
        binding.ivEmptySeat.visibility = GONE
        binding.cardCover.visibility = VISIBLE
        binding.ivSex.setImageResource(if (userInfo.isMale()) R.drawable.icon_circle_sex_male else R.drawable.icon_circle_sex_female)
        binding.ivSex.visibility = VISIBLE
        binding.imgAnchorAvatar.load(userInfo.avatar.toMediumThumbnailUrl()) {
            placeholder(R.drawable.register_avatar_round_def_room)
            error(R.drawable.register_avatar_round_def_room)
        }
        // 头像框静态图
        binding.mSVGAImage.setStaticImage(userInfo.avatarFrame?.icon)
        if (!userInfo.avatarFrame?.resource.isNullOrBlank()) {
            binding.mSVGAImage.setViewVisible(true)
            binding.mSVGAImage.setStaticImage(userInfo.avatarFrame?.icon)
            // When SVGA effects are skipped, only the static icon is shown and no download starts.
            if (MemoryInfo.shouldSkipSvgaEffect()) {
                binding.mSVGAImage.toggleStaticImage(true)
            } else {
                binding.mSVGAImage.toggleStaticImage(false)
                val frameUrl = userInfo.avatarFrame?.resource
                if (frameUrl != null) {
                    // 优先从缓存取，未命中才网络下载
                    val cachedEntity = SVGAEntityCache.get(frameUrl)
                    if (cachedEntity != null) {
                        binding.mSVGAImage.getSVGA()?.setVideoItem(cachedEntity)
                        binding.mSVGAImage.getSVGA()?.startAnimation()
                    } else {
                        // On a cache miss, the decoded frame is cached under its URL for the next
                        // seat that uses the same frame.
                        binding.mSVGAImage.getSVGA()?.decodeFromURLEntityOrHide(
                            frameUrl,
                            null,
                            true,
                            true,
                            null,
                            { _, entity ->
                                SVGAEntityCache.put(frameUrl, entity)
                            },
                        )
                    }
                }
            }
        } else {
            // With no frame resource, any previous animation is cleared and the frame view is
            // hidden.
            binding.mSVGAImage.getSVGA()?.clear()
            binding.mSVGAImage.setViewVisible(false)
        }
        binding.tvAnchorNickname.text = userInfo.nickname
        setGiftCount(model.content)
        // The ripple is allowed only when both the mic and audio are enabled; a null content
        // counts as audio disabled.
        val microphoneEnabled = model.isMicEnabled()
        binding.imgAudioStatus.isVisible = !microphoneEnabled
        val audioEnabled = model.content?.isAudioEnabled() ?: false
        onSpeakAllowChanged(microphoneEnabled && audioEnabled)
        // For the owner's seat while the game is ready, a model not marked online (false or null)
        // forces the ripple hidden even if it was allowed just above.
        val isOwner = getSeatListener()?.isSeatOwner(model.content?.guest_user?.uid) ?: false
        val isGameReady = getSeatListener()?.isGameReady() ?: false
        if (isOwner && isGameReady && model.isOnline() != true) {
            onSpeakAllowChanged(false)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateSeatModel(model: BizMsgLinkInfo.ContentsBean?) {
        val binding = coupleBinding ?: return
        binding.ivEmptySeat.visibility = VISIBLE
        binding.mSVGAImage.getSVGA()?.clear()
        binding.mSVGAImage.setViewVisible(false)
        binding.imgAudioStatus.isVisible = false
        if (model?.isClosed() == true) {
            binding.ivEmptySeat.setImageResource(R.drawable.icon_room_lock_seat)
        } else {
            binding.ivEmptySeat.setImageResource(R.drawable.icon_room_empty_seat)
            val microphoneEnabled = model?.isMicEnabled() ?: false
            binding.imgAudioStatus.isVisible = !microphoneEnabled
        }
        binding.imgAnchorAvatar.load("")
        binding.cardCover.visibility = INVISIBLE
        binding.ivSex.visibility = GONE
        binding.imgSiteBox.visibility = INVISIBLE
        binding.imgEmoticon.visibility = INVISIBLE
        binding.tvAnchorNickname.text = ""
        // Resets the gift label to the compact form of 0.
        setGiftStarCount(0)
        onSpeakAllowChanged(false)
        // 重置SudGame UI
        binding.imgSudGameCaptain.setVisibility(GONE)
        binding.anchorGiftReceivedContainer.visibility = INVISIBLE
        binding.micRipple.visibility = INVISIBLE
        binding.svgInteractive.setViewVisible(false)
        binding.svgInteractive.clear()
        binding.ivDiceResult.setViewVisible(false)
        binding.ivSlotResult1.setViewVisible(false)
        binding.ivSlotResult2.setViewVisible(false)
        emoticonDisposable?.dispose()
    }

    override fun setGiftCount(linkContent: BizMsgLinkInfo.ContentBean?) {
        // A null content or count shows 0.
        val num = linkContent?.count ?: 0L
        setGiftStarCount(num)
    }

    override fun setGiftStarCount(starCount: Long) {
        // The Long is converted to Int before compact formatting.
        coupleBinding?.tvAnchorGiftReceived?.run { text = starCount.toInt().formatCountCompact() }
    }

    override fun setSeatPosition(pos: Int) {
        // The position is stored even before inflation; the mic icon updates only when the binding
        // exists.
        this.seatPosition = pos
        // 更新麦位图标
        coupleBinding?.ivMicPos?.setImageResource(getMicPosDrawable(pos))
    }

    override fun setSeatListener(listener: SeatListener?) {
        this.seatListener = listener
    }

    override fun setSudGameUserData(userGameData: SudGameUserDataInfo?) {
    }
}
