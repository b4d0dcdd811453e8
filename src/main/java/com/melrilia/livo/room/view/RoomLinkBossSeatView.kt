/*
 * Renders the boss seat of a linked room: an occupant's avatar, frame animation, nickname, gift
 * total and mic state, or an empty or closed seat, and plays dice or slot interactions over it.
 * setModel chooses between the occupied look and the reset look from updateSeatModel, while
 * setSeatPosition restyles the host tag, so whichever of the two runs last decides whether that
 * tag shows. onInteractiveAction parses interactive messages and plays an SVGA animation whose
 * finish callback hands off to displayInteractiveResult; suppressCallback and interactiveSeq keep
 * an interrupted animation from showing or hiding another one's result. Speaking events show a
 * ripple that a 2.5 second coroutine hides again, and a 3 second Rx timer hides emoticons. Methods
 * that touch the binding do nothing until inflateLayout has created it.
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
import androidx.core.content.ContextCompat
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
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.formatCountCompact
import com.melrilia.livo.biz.base.utils.stateFlow
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.kt.toMediumThumbnailUrl
import com.melrilia.livo.biz.baseui.utils.decodeFromURLEntity
import com.melrilia.livo.biz.gift.data.BizGiftPlayInfo
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import com.melrilia.livo.databinding.RoomLinkBossSeatViewBinding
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

class RoomLinkBossSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoomLinkSeatView(context, attrs, defStyleAttr), ISpeakChange, AbsLinkSeatView {

    /**
     * Set only by inflateLayout and null until then.
     */
    private var bossBinding: RoomLinkBossSeatViewBinding? = null
    /**
     * Last model passed to setModel, kept even while the binding is not yet inflated.
     */
    private var model: BizMsgLinkInfo.ContentsBean? = null
    /**
     * Pending timer that hides the emoticon. It is disposed when a new emoticon arrives or when
     * updateSeatModel resets the seat.
     */
    private var disposable: Disposable? = null
    /**
     * 99 marks the host and 100 the seat owner in setSeatPosition; other values pick a mic
     * position icon.
     */
    private var seatPosition: Int = 0
    /**
     * Current ripple hide timer, replaced on each startCountDown.
     */
    private var countDownJob: Job? = null
    private var suppressCallback = false
    private var seatListener: SeatListener? = null
    /**
     * Bumped once for each accepted interactive action, so a slot result timer can tell whether a
     * newer animation started during its 2 second display.
     */
    private var interactiveSeq = 0
    /**
     * Only startCountDown launches here, and its work is posted back to the main looper before it
     * touches views.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * Shows the result after an interactive animation finishes. Type "2" hides the animation and
     * shows one dice face for 2 seconds. Type "3" shows two slot reels over the animation's last
     * frame. Any other type only hides and clears the animation, and onPlayComplete is not called.
     * Both timed branches run in the activity's lifecycleScope, so if that scope is cancelled
     * during the delay the callback is not reached.
     */
    private fun displayInteractiveResult(interactiveInfo: RoomInteractiveBean, onPlayComplete: (RoomInteractiveBean) -> Unit) {
        val mBinding = bossBinding ?: return
        // Without a FragmentActivity context there is no lifecycleScope, so no result is shown and
        // onPlayComplete is not called.
        val activity = (context as? FragmentActivity) ?: return
        when (interactiveInfo.type) {
            "2" -> { // 骰子
                mBinding.svgInteractive.clear()
                setViewVisible(mBinding.svgInteractive, false)
                activity.lifecycleScope.launch {
                    setViewVisible(mBinding.ivDiceResult, true)
                    // A null result falls back to 0 before the dice image is picked.
                    mBinding.ivDiceResult.setImageResource(interactiveInfo.getDiceResultImage(interactiveInfo.result ?: 0))
                    delay(2000)
                    if (isActive) {
                        setViewVisible(mBinding.ivDiceResult, false)
                        onPlayComplete.invoke(interactiveInfo)
                    }
                }
            }
            "3" -> { // Slot
                // Captured before the delay and compared after it; see interactiveSeq.
                val seq = interactiveSeq
                activity.lifecycleScope.launch {
                    setViewVisible(mBinding.ivSlotResult1, true)
                    setViewVisible(mBinding.ivSlotResult2, true)
                    // The result splits into one symbol per reel. For example, 37 gives 3 for the
                    // first reel and 7 for the second, and a null result gives 0 and 0.
                    val result1 = (interactiveInfo.result ?: 0) / 10
                    val result2 = (interactiveInfo.result ?: 0) % 10
                    mBinding.ivSlotResult1.setImageResource(interactiveInfo.getSlotImage(result1))
                    mBinding.ivSlotResult2.setImageResource(interactiveInfo.getSlotImage(result2))
                    delay(2000)
                    if (isActive) {
                        // If a newer action bumped interactiveSeq in the meantime, its animation
                        // now owns these views and they are left alone. onPlayComplete still fires
                        // for this result.
                        if (seq == interactiveSeq) {
                            setViewVisible(mBinding.ivSlotResult1, false)
                            setViewVisible(mBinding.ivSlotResult2, false)
                            setViewVisible(mBinding.svgInteractive, false)
                            mBinding.svgInteractive.clear()
                        }
                        onPlayComplete.invoke(interactiveInfo)
                    }
                }
            }
            else -> {
                setViewVisible(mBinding.svgInteractive, false)
                mBinding.svgInteractive.clear()
            }
        }
    }

    /**
     * Parses the message JSON into a RoomInteractiveBean and plays its resource animation. The
     * finish callback then hands off to displayInteractiveResult. A message without data or
     * without a resource URL is dropped silently, and an exception during parsing or playback
     * setup is printed and swallowed.
     */
    override fun onInteractiveAction(interactiveInfo: RoomInteractiveMessageData, onPlayComplete: (RoomInteractiveBean) -> Unit) {
        val mBinding = bossBinding ?: return
        val jsonData = interactiveInfo.data ?: return
        try {
            val info = Gson().fromJson<RoomInteractiveBean>(
                jsonData,
                object : TypeToken<RoomInteractiveBean>() {}.type
            )
            val url = info.resource ?: return
            // 先停旧动画，避免 clear() 触发新 onFinished 污染结果展示
            if (mBinding.svgInteractive.visibility == View.VISIBLE && mBinding.svgInteractive.isAnimating) {
                // The flag is consumed by the next onFinished, so exactly one callback from the
                // interrupted animation is swallowed. It is raised only while an animation runs,
                // because a finished one shown under its result reports no onFinished when cleared.
                suppressCallback = true
                mBinding.svgInteractive.clear()
            }
            // Incremented before the new animation starts, so a slot result still on screen from
            // the previous action no longer owns the views.
            interactiveSeq++
            setViewVisible(mBinding.ivSlotResult1, false)
            setViewVisible(mBinding.ivSlotResult2, false)
            setViewVisible(mBinding.svgInteractive, true)
            // Built for each action, so the callback closes over this action's info and
            // onPlayComplete.
            val finishCallback = object : SVGACallback {
                override fun onFinished() {
                    if (suppressCallback) { // 被下一动画中途停掉的旧实例：不弹结果
                        suppressCallback = false
                        return
                    }
                    displayInteractiveResult(info, onPlayComplete)
                }
            }
            // 缓存命中时跳过下载
            val cached = SVGAEntityCache.get(url)
            // A cached entity plays at once. Otherwise decodeFromURLEntity fetches it, the first
            // lambda stores the decoded entity in SVGAEntityCache for later actions, and the last
            // lambda hides and clears the view.
            if (cached != null) {
                mBinding.svgInteractive.callback = finishCallback
                mBinding.svgInteractive.setVideoItem(cached)
                mBinding.svgInteractive.startAnimation()
            } else {
                mBinding.svgInteractive.decodeFromURLEntity(
                    url,
                    null,
                    false,
                    true,
                    finishCallback,
                    { _, entity -> SVGAEntityCache.put(url, entity) },
                    { setViewVisible(mBinding.svgInteractive, false); mBinding.svgInteractive.clear() }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a 2.5 second window after each speaking event, and the ripple is hidden if no further
     * event arrives in time. The delay runs on the IO scope, and the view change is posted to the
     * main looper.
     */
    private fun startCountDown() {
        // Cancelling the previous job keeps only the newest window. For example, events at 0 s and
        // 2 s hide the ripple at 4.5 s, not at 2.5 s.
        countDownJob?.let { it.cancel() }
        countDownJob = scope.launch {
            delay(2500)
            if (isActive) {
                Handler(Looper.getMainLooper()).post {
                    bossBinding?.micRipple?.visibility = View.INVISIBLE
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateSeatModel(model: BizMsgLinkInfo.ContentsBean?) {
        val mBinding = bossBinding ?: return
        // Clears the occupant's frame animation before the frame view is hidden.
        mBinding.mSVGAImage.getSVGA()?.clear()
        setViewVisible(mBinding.mSVGAImage, false)
        mBinding.imgAudioStatus.visibility = View.GONE
        setViewVisible(mBinding.tvHostTag, true)

        if (model?.isClosed == true) { // 关闭
            mBinding.ivBossSeat.setImageResource(R.drawable.icon_room_boss_seat_close)
            mBinding.tvHostTag.setBackgroundResource(R.drawable.round8_919da7)
            mBinding.tvHostTag.setTextColor(ContextCompat.getColor(context, R.color.ta))
        } else {
            mBinding.ivBossSeat.setImageResource(R.drawable.icon_room_boss_seat)
            mBinding.tvHostTag.setBackgroundResource(R.drawable.round8_ffc222_ffe377)
            mBinding.tvHostTag.setTextColor(ContextCompat.getColor(context, R.color.N2))
            // mic-off 图标按麦态判定
            mBinding.imgAudioStatus.visibility =
                if (model?.isMicEnabled == true) android.view.View.GONE else android.view.View.VISIBLE
        }

        mBinding.imgAnchorAvatar.load("") // 头像
        mBinding.cardCover.visibility = View.INVISIBLE

        mBinding.ivSex.visibility = View.GONE // 性别
        mBinding.imgEmoticon.visibility = View.INVISIBLE // 表情
        mBinding.tvAnchorNickname.text = "" // 昵称
        setGiftStarCount(0) // 总礼物
        // Passing false hides the ripple.
        onSpeakAllowChanged(false) // 麦位状态
        mBinding.anchorGiftReceivedContainer.visibility = View.INVISIBLE
        mBinding.micRipple.visibility = View.INVISIBLE
        // Drops any interactive animation, dice face or slot reels left from the previous
        // occupant.
        setViewVisible(mBinding.svgInteractive, false)
        mBinding.svgInteractive.clear()
        setViewVisible(mBinding.ivDiceResult, false)
        setViewVisible(mBinding.ivSlotResult1, false)
        setViewVisible(mBinding.ivSlotResult2, false)
        // Cancels the emoticon hide timer; the emoticon itself was already hidden above.
        disposable?.dispose()
    }

    override fun getModel(): BizMsgLinkInfo.ContentsBean? {
        return model
    }

    /**
     * 设置麦位的模型数据
     */
    override fun setModel(model: BizMsgLinkInfo.ContentsBean?) {
        // Stored before the binding check, so getModel and getUserInfo answer even before
        // inflation.
        this.model = model
        val mBinding = bossBinding ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 关闭回退字体行距
            mBinding.tvAnchorNickname.setFallbackLineSpacing(false)
        }

        val user = model?.content?.guest_user
        // A seat counts as empty when there is no model or no guest_user, and updateSeatModel then
        // applies the closed or open empty look.
        if (model == null || user == null) { // 空麦位
            updateSeatModel(model)
            return
        }
        // 公用东西
        setViewVisible(mBinding.tvHostTag, false)
        // The host tag was hidden just above for an occupant, but setSeatPosition shows it again
        // for positions 99 and 100, so the order of these calls decides.
        mBinding.anchorGiftReceivedContainer.visibility = View.VISIBLE
        mBinding.cardCover.visibility = View.VISIBLE

        // 性别、头像
        mBinding.ivSex.setImageResource(if (user.isMale()) R.drawable.icon_circle_sex_male else R.drawable.icon_circle_sex_female)
        mBinding.ivSex.visibility = View.VISIBLE
        mBinding.imgAnchorAvatar.load((model.content?.guest_user?.avatar).toMediumThumbnailUrl()) {
            placeholder(R.drawable.register_avatar_round_def_room)
            error(R.drawable.register_avatar_round_def_room)
        }

        mBinding.mSVGAImage.setStaticImage(model.content?.guest_user?.avatarFrame?.icon) // 加载静图
        // A blank resource means there is no animated frame, so the frame view is hidden entirely.
        if (model.content?.guest_user?.avatarFrame?.resource.isNullOrBlank()) { // 没框框
            mBinding.mSVGAImage.getSVGA()?.clear()
            setViewVisible(mBinding.mSVGAImage, false)
        } else { // 有框框
            setViewVisible(mBinding.mSVGAImage, true)
            mBinding.mSVGAImage.setStaticImage(model.content?.guest_user?.avatarFrame?.icon)
            // 按 MemoryInfo 判定是否跳过 SVGA 动画，仅显示静图
            if (MemoryInfo.shouldSkipSvgaEffect()) {
                // When MemoryInfo says to skip SVGA effects, only the static icon is shown and no
                // animation is loaded.
                mBinding.mSVGAImage.toggleStaticImage(true)
            } else {
                mBinding.mSVGAImage.toggleStaticImage(false)
                // 缓存命中时跳过下载
                val frameUrl = model.content?.guest_user?.avatarFrame?.resource
                if (frameUrl != null) {
                    // Same cache pattern as onInteractiveAction: a hit plays at once, and a miss
                    // fetches the entity and stores it.
                    val cachedFrame = SVGAEntityCache.get(frameUrl)
                    if (cachedFrame != null) {
                        mBinding.mSVGAImage.getSVGA()?.setVideoItem(cachedFrame)
                        mBinding.mSVGAImage.getSVGA()?.startAnimation()
                    } else {
                        mBinding.mSVGAImage.getSVGA()?.decodeFromURLEntity(frameUrl, null, true, true, null,
                            { _, entity -> SVGAEntityCache.put(frameUrl, entity) })
                    }
                }
            }
        }

        mBinding.tvAnchorNickname.text = model.content?.guest_user?.nickname // 昵称
        setGiftCount(model.content) // 总礼物
        // isMicEnabled alone decides the mic-off icon, but the ripple also needs audio enabled.
        // For example, mic on with audio off hides the icon and still passes false below, which
        // hides the ripple.
        val isAllowSpeak = model.isMicEnabled
        // 闭麦时显示 mic-off 图标
        mBinding.imgAudioStatus.visibility = if (isAllowSpeak) View.GONE else View.VISIBLE
        // 麦克风与音频都开启时才允许发言状态
        onSpeakAllowChanged(isAllowSpeak && (model.content?.isAudioEnabled() == true))
        // 游戏中座主不在线时关闭发言状态
        if (getSeatListener()?.isSeatOwner(model.content?.guest_user?.uid) == true &&
            getSeatListener()?.isGameReady() == true && model.isOnline != true) {
            // Applied after the previous call. When the listener reports this occupant as seat
            // owner and a game is ready, an occupant whose isOnline is not true loses the ripple
            // even with mic and audio on.
            onSpeakAllowChanged(false)
        }
    }

    override fun setSudGameUserData(userGameData: SudGameUserDataInfo?) {
        // 房主位不渲染游戏数据
    }

    override fun getUserInfo(): BizUserInfo? {
        return model?.content?.guest_user
    }

    override fun getSeatPosition(): Int {
        return seatPosition
    }

    /**
     * 刷新麦位的UI表现
     */
    override fun setSeatPosition(pos: Int) {
        // Stored before the binding check, so getSeatPosition is correct even before inflation.
        this.seatPosition = pos
        val mBinding = bossBinding ?: return
        when (pos) {
            // For the host only the tag text changes, and its background and text colour stay as
            // updateSeatModel last set them.
            99 -> { // 房主
                setViewVisible(mBinding.ivMicPos, false)
                setViewVisible(mBinding.tvHostTag, true)
                mBinding.tvHostTag.text = StringUtils.getStringRes(R.string.Lw)
            }
            // The seat owner always gets the open-seat tag style, even when updateSeatModel chose
            // the closed one.
            100 -> { // 座主
                setViewVisible(mBinding.ivMicPos, false)
                setViewVisible(mBinding.tvHostTag, true)
                mBinding.tvHostTag.text = StringUtils.getStringRes(R.string.To)
                mBinding.tvHostTag.setBackgroundResource(R.drawable.round8_ffc222_ffe377)
                mBinding.tvHostTag.setTextColor(ContextCompat.getColor(context, R.color.N2))
            }
            else -> { // 麦位
                setViewVisible(mBinding.ivMicPos, true)
                setViewVisible(mBinding.tvHostTag, false)
                mBinding.ivMicPos.setImageResource(getMicPosDrawable(seatPosition))
            }
        }
    }

    /**
     * 允许/禁止发言状态改变
     */
    override fun onSpeakAllowChanged(allow: Boolean) {
        val mBinding = bossBinding ?: return
        // Only withdrawing permission acts here: it hides the ripple at once. true leaves the
        // ripple for onSpeakingChanged to show.
        if (!allow) mBinding.micRipple.visibility = View.INVISIBLE
    }

    /**
     * 用户发言状态改变
     */
    override fun onSpeakingChanged(speak: Boolean) {
        val mBinding = bossBinding ?: return
        // A false event is ignored; the ripple disappears when the startCountDown window runs out.
        if (speak) {
            mBinding.micRipple.visibility = View.VISIBLE
            startCountDown()
        }
    }

    override fun setEmoticonRes(emoticonRes: String) {
        val mBinding = bossBinding ?: return
        mBinding.imgEmoticon.load(emoticonRes)
        mBinding.imgEmoticon.visibility = View.VISIBLE
        // Disposing the previous timer lets a new emoticon stay its full 3 seconds instead of
        // being hidden early by the older timer.
        disposable?.dispose()
        disposable = Single.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.getScheduler())
            .subscribe { mBinding.imgEmoticon.visibility = View.GONE }
    }

    override fun setGiftCount(linkContent: BizMsgLinkInfo.ContentBean?) {
        // A missing content or count shows as 0.
        setGiftStarCount(linkContent?.count ?: 0)
    }

    override fun setGiftStarCount(starCount: Long) {
        // The Long is narrowed to Int before formatCountCompact renders it.
        bossBinding?.tvAnchorGiftReceived?.text = starCount.toInt().formatCountCompact()
    }

    override fun getSeatListener(): SeatListener? {
        return seatListener
    }

    override fun setSeatListener(seatListener: SeatListener?) {
        this.seatListener = seatListener
    }

    override fun onLayoutInflated() {
        // 初始化控件
        bossBinding ?: return
        bossBinding?.run {
            micRipple.visibility = View.INVISIBLE
        }
    }

    override fun getLayoutId(): Int = R.layout.Bd

    override fun getScaleTo(): Float = 0.3f

    override fun inflateLayout() {
        // Attaches the inflated layout to this view. The binding must exist before the next two
        // calls, because both return early without it.
        bossBinding = RoomLinkBossSeatViewBinding.inflate(LayoutInflater.from(context), this, true)
        onLayoutInflated()
        startFrameStateCollector()
    }

    override fun startFrameStateCollector() {
        val mBinding = bossBinding ?: return
        // 根据生命周期暂停/继续SVGA动画
        val activity = context as? FragmentActivity
        if (activity != null) {
            frameStateJob = activity.lifecycleScope.launch {
                // Collection stops once the activity drops below CREATED.
                activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    activity.lifecycle.stateFlow.collect { state ->
                        // MemoryInfo 判定跳过动画时不启停
                        if (state != Lifecycle.State.RESUMED && !MemoryInfo.shouldSkipSvgaEffect()) {
                            mBinding.mSVGAImage.getSVGA()?.stopAnimation()
                        }
                        if (state == Lifecycle.State.RESUMED && !MemoryInfo.shouldSkipSvgaEffect()) {
                            mBinding.mSVGAImage.getSVGA()?.startAnimation()
                        }
                    }
                }
            }
        }
    }

    override fun playGift(chatGift: BizGiftPlayInfo?) {
    }

    override fun resetSeat() {
    }

    override fun updateSeatStatus(
        userStatus: SudGameUserStatusInfo?,
        isSelfCaptain: Boolean
    ) {
    }

    override fun resetCover() {
    }

    /**
     * Returns the seat's visible rectangle, made relative to containerRect, paired with a fixed
     * size of 84 dp. With no container it returns the raw screen rectangle.
     */
    override fun locateCover(containerRect: Rect?, receiverUid: String?): Pair<Rect, Int> {
        val cover = Rect()
        // Fills cover with screen coordinates; the Boolean result is not used.
        this.getGlobalVisibleRect(cover)
        if (containerRect == null) {
            return cover to 84.dpToPxInt() // 默认Cover矩形
        }
        // 将坐标转化成以Container为原点的相对坐标
        if (BizUtils.isRtl()) {
            // In RTL the x edges are mirrored across the container width. For example, a width of
            // 1080 with the seat at left 100 and right 300 gives left 780 and right 980.
            val containerWidth = containerRect.width()
            val l = containerWidth - cover.right
            val r = containerWidth - cover.left
            cover.set(l, cover.top - containerRect.top, r, cover.bottom - containerRect.top)
        } else {
            // In LTR only the top and bottom are made relative to the container. The x values
            // keep their screen values.
            cover.top -= containerRect.top
            cover.bottom -= containerRect.top
        }
        return cover to 84.dpToPxInt() // 默认Cover矩形
    }
}
