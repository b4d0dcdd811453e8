/*
 * Renders one seat at the top of the PK-mode link layout. An occupied seat shows the guest's
 * avatar, an animated avatar frame and the mic state; an empty seat shows an open or locked
 * placeholder. The seat also shows timed overlays for emoticons, the speaking ripple and dice or
 * slot interactive results. setModel is the entry point for seat data, and it falls back to
 * updateSeatModel, which resets every overlay, whenever there is no model or guest user. All view
 * work goes through pkTopBinding, which stays null until inflateLayout runs, and
 * emoticonDisposable, countDownJob and the interrupted/interactiveBean pair let a newer event cut
 * short the previous one. Many interface callbacks (gifts, game data, seat status) are left empty
 * here.
 */
package com.melrilia.livo.room.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.request.retrofit.launchInScope
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.stateFlow
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.loadGif
import com.melrilia.livo.biz.baseui.kt.toMediumThumbnailUrl
import com.melrilia.livo.biz.baseui.utils.decodeFromURLEntity
import com.melrilia.livo.biz.gift.data.BizGiftPlayInfo
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.biz.link.data.RoomGiftCount
import com.melrilia.livo.databinding.RoomLinkPkTopSeatViewBinding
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
 * PK模式下上麦者麦位
 */
class RoomLinkPKTopSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoomLinkSeatView(context, attrs, defStyleAttr), ISpeakChange, AbsLinkSeatView {
    /**
     * Supplied by the owner; setModel asks it about seat ownership and game readiness, so with no
     * listener both checks come out false.
     */
    private var seatListener: SeatListener? = null
    /**
     * Main-dispatcher scope used only for the speaking-ripple countdown; it is not tied to the
     * activity lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    /**
     * Holds the pending ripple-hide job so a new speaking event can cancel it and restart the 2.5
     * s window.
     */
    private var countDownJob: Job? = null
    /**
     * Last value passed to setModel, including null; getModel and getUserInfo read it.
     */
    private var model: BizMsgLinkInfo.ContentsBean? = null
    private var seatPosition = 0

    /**
     * Timer that hides the emoticon; kept so that a new emoticon or a seat reset can dispose of it
     * before it fires.
     */
    private var emoticonDisposable: Disposable? = null

    /**
     * Null until inflateLayout; every method guards on it, so calls made before inflation do
     * nothing.
     */
    private var pkTopBinding: RoomLinkPkTopSeatViewBinding? = null
    
    // 是否被中断
    private var interrupted = false
    
    // 保存当前的交互消息
    private var interactiveBean: RoomInteractiveBean? = null

    override fun getLayoutId(): Int = R.layout.room_link_pk_top_seat_view

    /**
     * Shows the emoticon GIF and hides it after 3 seconds. The old timer is disposed first so each
     * new emoticon gets its full 3 seconds; otherwise an earlier timer could hide the newer image
     * early. If imgEmoticon is null the call does nothing.
     */
    override fun setEmoticonRes(emoticonRes: String) {
        pkTopBinding?.run {
            val img = imgEmoticon ?: return
            img.loadGif(emoticonRes)
            img.visibility = VISIBLE
            emoticonDisposable?.dispose()
            // The timer counts on the io scheduler, but the visibility change is delivered on the
            // scheduler from AndroidSchedulers.getScheduler().
            emoticonDisposable =
                Single.timer(3L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.getScheduler())
                    .subscribe { img.visibility = GONE }
        }
    }

    /**
     * 更新礼物总星星数的回调
     */
    override fun setGiftStarCount(starCount: Long) {
        // 顶部暂不需要
    }

    override fun showAnchorGiftReceived() {
        //无需展示
    }

    override fun resetSeat() {
        //无需处理
    }

    /**
     * Returns this seat's visible global rectangle, shifted into containerRect's coordinates,
     * paired with 40 dp converted to pixels. With no container the raw global rect is returned.
     * RTL example: container width 1080, top 300; cover left 100, right 200, top 500 gives left
     * 880, right 980, top 200. Without RTL only the vertical shift is applied.
     */
    override fun locateCover(containerRect: Rect?, receiverUid: String?): Pair<Rect, Int> {
        val coverRect = Rect()
        this.getGlobalVisibleRect(coverRect)
        if (containerRect == null) return coverRect to 40.dpToPxInt()
        if (BizUtils.isRtl()) {
            val parentWidth = containerRect.width()
            val tempRight = parentWidth - coverRect.right
            coverRect.right = parentWidth - coverRect.left
            coverRect.left = tempRight
            coverRect.top -= containerRect.top
            coverRect.bottom -= containerRect.top
        } else {
            coverRect.top -= containerRect.top
            coverRect.bottom -= containerRect.top
        }
        return coverRect to 40.dpToPxInt()
    }

    override fun playGift(chatGift: BizGiftPlayInfo?) {
        //无需展示
    }

    override fun resetCover() {
        //无需展示
    }

    override fun getSeatListener(): SeatListener? {
        return seatListener
    }

    override fun setSeatListener(mSeatListener: SeatListener?) {
        this.seatListener = mSeatListener
    }

    override fun setSudGameUserData(userGameData: SudGameUserDataInfo?) {
        //无需展示
    }

    override fun getModel(): BizMsgLinkInfo.ContentsBean? {
        return model
    }

    override fun getSeatPosition(): Int {
        return seatPosition
    }

    override fun setSeatPosition(pos: Int) {
        this.seatPosition = pos
    }

    override fun getUserInfo(): BizUserInfo? {
        // The occupant is the guest_user of the stored model; it is null when there is no model or
        // no guest.
        return model?.content?.guest_user
    }


    // 麦位上麦后播放波浪动画
    override fun onSpeakingChanged(speak: Boolean) {
        // Only the start of speaking is handled; speak=false leaves the ripple alone, and the
        // countdown below is what hides it.
        pkTopBinding?.run {
            if (speak) {
                micRipple.visibility = VISIBLE
                startCountDown()
            }
        }
    }

    /**
     * Hides the ripple 2.5 s after the latest speaking event. Cancelling the previous job first
     * means repeated speaking events keep the ripple visible. The hide is posted to the main
     * looper from a coroutine that already runs on the main dispatcher.
     */
    private fun startCountDown() {
        countDownJob?.cancel()
        countDownJob = scope.launch {
            delay(2500)
            if (isActive) {
                Handler(Looper.getMainLooper()).post {
                    pkTopBinding?.run {
                        micRipple.visibility = INVISIBLE
                    }
                }
            }
        }
    }

    override fun getScaleTo(): Float {
        return 0.2f
    }

    // 整体渲染
    override fun setModel(model: BizMsgLinkInfo.ContentsBean?) {
        // The model is stored before the binding check, so getModel reflects the latest value even
        // before inflation. A null model or a missing guest goes to updateSeatModel, which resets
        // the seat to its empty or locked state.
        this.model = model
        pkTopBinding?.run {
            val guestUser = model?.content?.guest_user
            if (model == null || guestUser == null) {
                updateSeatModel(model)
                return
            }
            // showAnchorGiftReceived is empty in this class, so this call has no visible effect
            // here.
            showAnchorGiftReceived()
            ivEmptySeat.visibility = GONE
            cardCover.visibility = VISIBLE

            // 头像处理
            imgAnchorAvatar.load(guestUser.avatar.toMediumThumbnailUrl()) {
                placeholder(R.drawable.register_avatar_round_def_room)
                error(R.drawable.register_avatar_round_def_room)
            }

            // 头像框
            val frameRes = guestUser.avatarFrame?.resource
            // A blank or missing frame resource clears and hides the frame player. Otherwise the
            // static icon is set first, and MemoryInfo.shouldSkipSvgaEffect decides between
            // showing only that icon or playing the animation.
            if (frameRes.isNullOrBlank()) {
                mSVGAImage.getSVGA()?.clear()
                mSVGAImage.setViewVisible(false)
            } else {
                mSVGAImage.setViewVisible(true)
                mSVGAImage.setStaticImage(guestUser.avatarFrame?.icon)
                if (MemoryInfo.shouldSkipSvgaEffect()) {
                    mSVGAImage.toggleStaticImage(true)
                } else {
                    mSVGAImage.toggleStaticImage(false)
                    val resource = guestUser.avatarFrame?.resource
                    if (resource != null) {
                        // A cached entity plays at once. On a miss, the resource is decoded from
                        // its URL with repeat and autoplay on, and the result is stored in
                        // SVGAEntityCache for later use. If getSVGA() returns null, nothing plays
                        // in either branch.
                        val svgaVideoEntity = SVGAEntityCache.get(resource)
                        val svga = mSVGAImage.getSVGA()
                        if (svgaVideoEntity != null && svga != null) {
                            svga.setVideoItem(svgaVideoEntity)
                            svga.startAnimation()
                        } else {
                            // 缓存没有, 通过网络加载SVGA
                            svga?.decodeFromURLEntity(
                                resource, null, repeat = true, autoPlay = true,
                                callback = null, block = { _, entity ->
                                    SVGAEntityCache.put(resource, entity)
                                })
                        }
                    }
                }
            }

            // 礼物数量
            setGiftCount(model.content)

            // 闭麦
            val micEnabled = model.isMicEnabled()
            // The badge shows when the mic is disabled. The ripple is allowed only when both mic
            // and audio are enabled; because onSpeakAllowChanged acts only on false, a true value
            // leaves the ripple as it is.
            imgAudioStatus.visibility = if (!micEnabled) VISIBLE else GONE
            val audioEnabled = model.content?.isAudioEnabled() == true
            onSpeakAllowChanged(micEnabled && audioEnabled)

            // An offline seat owner during a ready game forces the ripple off even when mic and
            // audio are enabled. With no seat listener both flags are false and this is skipped.
            val ownerSeat = getSeatListener()?.isSeatOwner(guestUser.uid) == true
            val gameStart = getSeatListener()?.isGameReady() == true
            val isOnline = model.isOnline()
            if (ownerSeat && gameStart && !isOnline) {
                onSpeakAllowChanged(false)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateSeatModel(model: BizMsgLinkInfo.ContentsBean?) {
        // Resets to the empty state. imgAudioStatus is hidden before updateEmptySeat runs, so that
        // method can turn it back on for an open seat whose mic is disabled. The reset also
        // disposes of the emoticon timer and clears any interactive animation and any dice or slot
        // result.
        pkTopBinding?.run {
            ivEmptySeat.visibility = VISIBLE
            mSVGAImage.getSVGA()?.clear()
            mSVGAImage.setViewVisible(false)
            imgAudioStatus.visibility = GONE
            updateEmptySeat(model)
            // 重置
            imgAnchorAvatar.load("")
            cardCover.visibility = INVISIBLE
            imgEmoticon.visibility = INVISIBLE
            // setGiftStarCount is empty in this class, so this reset has no visible effect here.
            setGiftStarCount(0)
            onSpeakAllowChanged(false)
            micRipple.visibility = INVISIBLE
            // 清理交互消息
            svgInteractive.setViewVisible(false)
            svgInteractive.clear()
            ivDiceResult.setViewVisible(false)
            ivSlotResult1.setViewVisible(false)
            ivSlotResult2.setViewVisible(false)
            emoticonDisposable?.dispose()
        }
    }

    override fun updateEmptySeat(model: BizMsgLinkInfo.ContentsBean?) {
        pkTopBinding?.run {
            // A closed seat shows the lock icon and leaves imgAudioStatus untouched. An open seat
            // shows the blue empty icon, and shows the mic-off badge only when a model exists and
            // reports its mic disabled; a null model counts as enabled.
            if (model?.isClosed() == true) {
                ivEmptySeat.setImageResource(R.drawable.icon_room_lock_seat)
            } else {
                ivEmptySeat.setImageResource(R.drawable.icon_room_pk_blue_seat_empty)
                // 仅PK显示闭麦状态
                imgAudioStatus.visibility = if (model?.isMicEnabled() ?: true) GONE else VISIBLE
            }
        }
    }


    /**
     * 允许或停止说话(主要用于控制麦位显示, 例如说话的波浪动画)
     *
     * @param allow 是否允许说话
     */
    override fun onSpeakAllowChanged(allow: Boolean) {
        // Only false acts, by hiding the ripple; true does nothing, and showing the ripple is left
        // to onSpeakingChanged.
        pkTopBinding?.run {
            if (!allow)
                micRipple.visibility = INVISIBLE
        }
    }

    /**
     * Both gift-count entry points feed setGiftStarCount, which is empty here. A null content
     * counts as 0, and a null item count skips the call.
     */
    override fun setGiftCount(linkContent: BizMsgLinkInfo.ContentBean?) {
        setGiftStarCount(linkContent?.count ?: 0L)
    }

    override fun updateSeatStatus(userStatus: SudGameUserStatusInfo?, isSelfCaptain: Boolean) {
        // 无需展示
    }

    override fun setGiftStarCountByBean(info: RoomGiftCount.GiftItem) {
        info.count?.let { setGiftStarCount(it.toLong()) }
    }

    /**
     * Order matters here: the binding must exist before onLayoutInflated and
     * startFrameStateCollector run, since both return early while pkTopBinding is null.
     */
    override fun inflateLayout() {
        pkTopBinding = RoomLinkPkTopSeatViewBinding.inflate(LayoutInflater.from(context), this, true)
        onLayoutInflated()
        startFrameStateCollector()
    }

    /**
     * Runs only when the context is a FragmentActivity. While the activity is at least CREATED,
     * each lifecycle state is collected: leaving RESUMED stops the avatar-frame animation and
     * returning to RESUMED restarts it. Both steps are skipped when shouldSkipSvgaEffect is true,
     * and the job is kept in frameStateJob.
     */
    override fun startFrameStateCollector() {
        pkTopBinding?.run {
            val activity = context as? FragmentActivity ?: return
            frameStateJob = activity.launchInScope {
                activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    activity.lifecycle.stateFlow.collect {
                        if (it !== Lifecycle.State.RESUMED && !MemoryInfo.shouldSkipSvgaEffect()) {
                            mSVGAImage.getSVGA()?.stopAnimation()
                        }
                        if (it === Lifecycle.State.RESUMED && !MemoryInfo.shouldSkipSvgaEffect()) {
                            mSVGAImage.getSVGA()?.startAnimation()
                        }
                    }
                }
            }
        }
    }

    override fun onLayoutInflated() {
        pkTopBinding?.run {
            // The ripple starts hidden, with the mic_ripple raw animation attached;
            // onSpeakingChanged shows it later.
            micRipple.visibility = INVISIBLE
            micRipple.setAnimation(R.raw.mic_ripple)
        }
    }

    // ========== 交互消息处理 ==========

    
    override fun onInteractiveAction(
        interactiveInfo: RoomInteractiveMessageData,
        onPlayComplete: (RoomInteractiveBean) -> Unit
    ) {
        // Parses the message data into a RoomInteractiveBean and plays its SVGA resource in
        // svgInteractive; when playback finishes, showInteractiveResult shows the outcome. A
        // missing binding, missing data or a bean without a resource returns without touching
        // current playback. Parse errors are caught and printed.
        val binding = pkTopBinding ?: return
        val dataStr = interactiveInfo.data ?: return
        
        try {
            var bean = Gson().fromJson<RoomInteractiveBean?>(
                dataStr, object : TypeToken<RoomInteractiveBean>() {}.type
            )
            // 判断SVGA是否可播放 没有可播放
            val svga = bean?.resource
            if (svga == null) return
            // Saved after the resource check. onFinished reads this field rather than the local,
            // so the result shown is always the latest playable message.
            interactiveBean = bean
            
            // 正在播放时先中断
            if (binding.svgInteractive.visibility == VISIBLE && binding.svgInteractive.isAnimating) {
                // Clearing a running animation marks it as interrupted. The next onFinished to
                // arrive sees the flag, resets it and skips the result, so the cut-off message
                // produces no result and no onPlayComplete.
                interrupted = true
                binding.svgInteractive.clear()
            }
            binding.svgInteractive.setViewVisible(true)
            // A cached entity plays immediately, and the callback is attached right after
            // startAnimation. Otherwise the resource is decoded from its URL and cached only when
            // decoding succeeds.
            val svgaVideoEntity = SVGAEntityCache.get(svga)
            
            if (svgaVideoEntity != null) {
                binding.svgInteractive.setVideoItem(svgaVideoEntity)
                binding.svgInteractive.startAnimation()
                binding.svgInteractive.setCallback(object : SVGACallback {
                    override fun onFinished() {
                        if (interrupted) {
                            interrupted = false
                            return
                        }
                        // 展示结果
                        interactiveBean?.let { showInteractiveResult(it, onPlayComplete) }
                    }
                })
            } else {
                // Plays once (repeat off) and starts when decoded (autoPlay on). A decode failure
                // hides and clears the player.
                binding.svgInteractive.decodeFromURLEntity(
                    svga,
                    null,
                    false,
                    true,
                    callback = object : SVGACallback {
                        override fun onFinished() {
                            if (interrupted) {
                                interrupted = false
                                return
                            }
                            interactiveBean?.let { showInteractiveResult(it, onPlayComplete) }
                        }
                    },
                    block = { _, entity ->
                        // 缓存SVGA
                        SVGAEntityCache.put(svga, entity)
                    },
                    error = {
                        binding.svgInteractive.setViewVisible(false)
                        binding.svgInteractive.clear()
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 显示交互结果(骰子和老虎机)
     */
    private fun showInteractiveResult(
        interactiveInfo: RoomInteractiveBean,
        onPlayComplete: (RoomInteractiveBean) -> Unit
    ) {
        // Without the binding or a FragmentActivity context, nothing is shown and onPlayComplete
        // is never called. Result timers run in the activity's lifecycleScope, so they stop when
        // the activity is destroyed.
        val binding = pkTopBinding ?: return
        val fragmentActivity = context as? FragmentActivity ?: return
        
        // Type "2" is the dice and "3" is the slot machine. Any other type only hides and clears
        // the player and never calls onPlayComplete.
        when (interactiveInfo.type) {
            "2" -> {
                // 展示骰子2秒
                binding.svgInteractive.clear()
                // The dice player is hidden at once, before the result image appears. The image
                // stays for 2 s, and then onPlayComplete runs for this message whether or not a
                // newer one arrived.
                binding.svgInteractive.setViewVisible(false)
                fragmentActivity.lifecycleScope.launch {
                    binding.ivDiceResult.setViewVisible(true)
                    // A null result is passed to getDiceResultImage as 0.
                    binding.ivDiceResult.setImageResource(interactiveInfo.getDiceResultImage(interactiveInfo.result ?: 0))
                    delay(2000)
                    if (isActive) {
                        binding.ivDiceResult.setViewVisible(false)
                        onPlayComplete(interactiveInfo)
                    }
                }
            }
            "3" -> {
                // 展示老虎机2秒
                fragmentActivity.lifecycleScope.launch {
                    // Unlike the dice case, svgInteractive stays visible while the slot digits
                    // show.
                    binding.ivSlotResult1.setViewVisible(true)
                    binding.ivSlotResult2.setViewVisible(true)
                    // The result is split into tens and units, one per reel: 47 gives 4 and 7, 5
                    // gives 0 and 5, and null gives 0 and 0.
                    val firstNumber = (interactiveInfo.result ?: 0) / 10
                    val secondNumber = (interactiveInfo.result ?: 0) % 10
                    binding.ivSlotResult1.setImageResource(interactiveInfo.getSlotImage(firstNumber))
                    binding.ivSlotResult2.setImageResource(interactiveInfo.getSlotImage(secondNumber))
                    delay(2000)
                    if (isActive) {
                        binding.ivSlotResult1.setViewVisible(false)
                        binding.ivSlotResult2.setViewVisible(false)
                        // The player is hidden only if no newer message replaced interactiveBean
                        // during the 2 s, so a newer animation that is already playing is not
                        // cleared.
                        if (interactiveBean === interactiveInfo) {
                            binding.svgInteractive.setViewVisible(false)
                            binding.svgInteractive.clear()
                        }
                        onPlayComplete(interactiveInfo)
                    }
                }
            }
            else -> {
                //无结果
                binding.svgInteractive.setViewVisible(false)
                binding.svgInteractive.clear()
            }
        }
    }
}
