/*
 * Renders one gift cell in a gift picker and turns a long press into a stream of repeated
 * callbacks. inflateLayout creates the view binding, and every binding-dependent method returns
 * early until that has run. bindGift pushes one BizGiftInfo into an unselected and a selected
 * layer, then decides whether the gift is locked against the caller's intimacy, SVIP and wealth
 * levels. A long press starts the CountDownWorker, and each onTick forwards to
 * listener.onComboEnd. The worker is stopped on finger lift, cancel, detach or the next long
 * press.
 */
package com.melrilia.livo.biz.gift.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import coil.load
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.parseColorOrDefault
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.CustomConstraint
import com.melrilia.livo.biz.baseui.utils.LevelIconConfig
import com.melrilia.livo.biz.gift.R
import com.melrilia.livo.biz.gift.data.BizGiftInfo
import com.melrilia.livo.biz.gift.databinding.BizGiftItemBinding
import com.melrilia.livo.lib.utils.CountDownWorker
import com.melrilia.livo.lib.utils.HLog
import java.util.concurrent.atomic.AtomicBoolean

class GiftItemView : CustomConstraint, CountDownWorker.CountDownListener, View.OnLongClickListener {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var binding: BizGiftItemBinding
    /**
     * The worker is built with this view as its CountDownListener, so its ticks arrive in onTick
     * and its end arrives in onFinish.
     */
    private val countDownWorker = CountDownWorker(this)
    /**
     * Set by finishLongClick and cleared by dispatchTouchEvent, so the worker is stopped only for
     * a release that ends a long press.
     */
    private val longPressed = AtomicBoolean(false)

    /**
     * Keeps the last scale animation so onDetachedFromWindow can cancel it.
     */
    private var animatorSet: AnimatorSet? = null

    var listener: GiftItemListener? = null

    override fun onFinish() {
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping the worker and cancelling the animation here keeps combo callbacks and
        // animations from running for a view that has left the window.
        countDownWorker.stop()
        animatorSet?.cancel()
    }

    override fun onLongClick(v: View?): Boolean {
        // Stopping first restarts any running cycle instead of layering a second one. The start
        // call passes Int.MAX_VALUE and 200, and the code ends it only through stop().
        countDownWorker.stop()
        countDownWorker.start(Int.MAX_VALUE, 200)

        finishLongClick()
        // Returning true consumes the long click.
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        // getAndSet clears the flag, so a later UP or CANCEL without a new long press does not
        // stop anything. super is always called, so normal touch handling continues either way.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && longPressed.getAndSet(false)) {
            countDownWorker.stop()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTick(times: Int) {
        // The log is written only when BizUtils.isFeatureDisabled() returns true. The listener
        // call happens on every tick regardless.
        if (BizUtils.isFeatureDisabled()) {
            HLog.i("GiftItemView", "combo:times:$times")
        }
        listener?.onComboEnd()
    }

    override fun onLayoutInflated() {
    }

    override fun inflateLayout() {
        // Attaches to this view, and assigns the lateinit binding that the other methods test with
        // isInitialized before use.
        binding = BizGiftItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun finishLongClick() {
        // The listener is told first, and only then is the flag raised that makes the next release
        // stop the worker.
        listener?.onLongClickStart()
        longPressed.set(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.S
    }

    fun getClRootHeight(): Int {
        // Returns 0 before inflation rather than throwing on the uninitialized binding.
        if (!this::binding.isInitialized) return 0

        return binding.clGiftRoot.height
    }

    fun ellipsize(text: String?, length: Int): String? {
        // A null text counts as length 0 and is returned as null. For text "abcdefgh" with length
        // 5 the result is "abcde...". Text exactly length characters long is returned unchanged.
        return if ((text?.length ?: 0) > length) {
            text?.substring(0, length) + "..."
        } else {
            text
        }
    }

    /**
     * 格式化剩余时间为“X天”、“X小时”、“X分钟”
     */
    fun formatRemainingTime(expirationTimestamp: Long, currentTimestamp: Long): String {
        // Both timestamps are milliseconds, and only the largest non-zero unit is shown. For a
        // diff of 90,000,000 ms, days is 1, so R.string.dh is formatted with 1. For 5,400,000 ms,
        // days is 0 and hours is 1, so the minutes (30) are dropped. Any diff under 60,000 ms
        // gives "".
        val diff = expirationTimestamp - currentTimestamp
        if (diff <= 0) return ""
        val days = diff / (1000 * 60 * 60 * 24)
        val hours = (diff / (1000 * 60 * 60)) % 24
        val minutes = (diff / (1000 * 60)) % 60
        return when {
            days > 0 -> StringUtils.getStringRes(R.string.dh, days)
            hours > 0 -> StringUtils.getStringRes(R.string.eh, hours)
            minutes > 0 -> StringUtils.getStringRes(R.string.fh, minutes)
            else -> ""
        }
    }

    fun bindGift(model: BizGiftInfo, currentIntimacy: Int = 0, currentSVIP: Int = 0, currentWealthLevel: Int = 0) {
        // Does nothing before inflation. The current levels default to 0, so with defaults every
        // level gift that requires more than 0 comes out locked.
        if (!this::binding.isInitialized) return
        val select = model.isSelect
        // 使用 Coil 加载 gift icon
        binding.imgGiftIcon.let {
            val icon = model.icon
            it.load(icon) {
                placeholder(R.drawable.register_gift_square_def_dark)
                error(R.drawable.register_gift_square_def_dark)
            }
        }

        binding.tvGiftName.text = model.giftname
        binding.tvGiftStar.text = model.amount

        // 使用 Coil 加载 gift icon
        binding.imgGiftIconSelected.let {
            val icon = model.icon

            // The selected layer shows the same icon with the same placeholder and error drawable
            // as the unselected one.
            it.load(icon) {
                placeholder(R.drawable.register_gift_square_def_dark)
                error(R.drawable.register_gift_square_def_dark)
            }
        }

        // 设置选中状态
        binding.tvGiftStarSelected.text = model.amount

        // 是否选中图标
        binding.giftUnselectedContainer.visibility = if (select) View.INVISIBLE else View.VISIBLE

        // 设置标签
        model.currentGiftTag?.let {
            // The tag cards appear only when both tag text and background color are non-empty. An
            // exception inside is caught, so the cards keep whatever state was set before it.
            try {
                if (!it.tag.isNullOrEmpty() && !it.tagBgColor.isNullOrEmpty()) {
                    binding.cardTag.visibility = View.VISIBLE
                    binding.cardTagSelect.visibility = View.VISIBLE
                    binding.ivTagName.text = it.tag
                    binding.ivTagNameSelect.text = it.tag
                    binding.cardTag.setCardBackgroundColor(it.tagBgColor.parseColorOrDefault())
                    binding.cardTagSelect.setCardBackgroundColor(it.tagBgColor.parseColorOrDefault())
                } else  {
                    binding.cardTag.visibility = View.GONE
                    binding.cardTagSelect.visibility = View.GONE
                }
            } catch (ignore: Exception) {

            }
        }  ?: run {
            // A null tag hides both tag cards, the same as an empty tag.
            binding.cardTag.visibility = View.GONE
            binding.cardTagSelect.visibility = View.GONE
        }

        // 设置数量
        model.num?.let { count ->
            binding.tvGiftCount.visibility = View.VISIBLE
            // A count of 3 shows as "x3". A null num hides the label.
            binding.tvGiftCount.text = "x$count"
        } ?: run {
            // 否则隐藏
            binding.tvGiftCount.visibility = View.GONE
        }

        // 设置时间到期
        if (model.expiresAt != null && !model.checkGiftIsForever()) {
            binding.ivTimeIcon.visibility = View.VISIBLE
            binding.tvTimeStar.visibility = View.VISIBLE
            binding.ivBlueDiamond.visibility = View.GONE
            binding.tvGiftStar.visibility = View.GONE
            binding.ivBlueDiamondSelect.visibility = View.GONE
            binding.tvGiftStarSelected.text = model.giftname
            val expireSec = model.expiresAt!!
            // expiresAt is in seconds and formatRemainingTime expects milliseconds. An expiry two
            // hours ahead gives the R.string.eh text with 2.
            val expireMillis = expireSec * 1000
            val timeStr = formatRemainingTime(expireMillis, System.currentTimeMillis())
            binding.tvTimeStar.text = timeStr
        } else {
            binding.ivTimeIcon.visibility = View.GONE
            binding.tvTimeStar.visibility = View.GONE
            binding.ivBlueDiamond.visibility = View.VISIBLE
            binding.tvGiftStar.visibility = View.VISIBLE
            binding.ivBlueDiamondSelect.visibility = View.VISIBLE
            binding.tvGiftStarSelected.visibility = View.VISIBLE
        }

        // The selected layer and the unselected layer are toggled oppositely. Both use INVISIBLE,
        // so the cell keeps its size.
        binding.giftSelectedContainer.visibility = if (select) View.VISIBLE else View.INVISIBLE
        if (model.needShowAnim) {
            // The flag is cleared before animating, so binding the same model again does not
            // replay the scale effect.
            model.needShowAnim = false
            playIconScaleAnimation()
        }

        // 等级礼物显示等级图标
        val isLevelGift = model.isSVIPGift() || model.isWealthLevelGift() || model.isIntimacyGift()
        binding.ivGiftLove.setViewVisible(isLevelGift)
        binding.tvGiftLoveCount.setViewVisible(isLevelGift)

        // love icon
        when {
            // The branches are checked in order, so a gift that is both SVIP and wealth-level gets
            // the VIP icon. Only intimacy gifts show a number beside the icon.
            model.isSVIPGift() -> {
                binding.ivGiftLove.load(LevelIconConfig.getVipIcon(model.svip ?: 0))
                binding.tvGiftLoveCount.text = ""
            }
            model.isWealthLevelGift() -> {
                binding.ivGiftLove.load(LevelIconConfig.getWealthIcon(model.wealthLevel ?: 0))
                binding.tvGiftLoveCount.text = ""
            }
            model.isIntimacyGift() -> {
                binding.ivGiftLove.load(LevelIconConfig.getDefaultIcon())
                binding.tvGiftLoveCount.text = model.intimacy.toString()
            }
            else -> {
                binding.ivGiftLove.load("")
                binding.tvGiftLoveCount.text = ""
            }
        }

        // 是否锁住礼物
        val isLock = when {
            // A gift is locked when its required level exceeds the caller's. Intimacy 50 against
            // currentIntimacy 30 locks it. A null requirement counts as 0 and never locks.
            model.isIntimacyGift() && (model.intimacy ?: 0) > currentIntimacy -> true
            model.isSVIPGift() && (model.svip ?: 0) > currentSVIP -> true
            model.isWealthLevelGift() && (model.wealthLevel ?: 0) > currentWealthLevel -> true
            else -> false
        }

        binding.ivGiftLoveLock.setViewVisible(isLock)

        binding.tvGiftName.setTextColor(if (isLock) { ContextCompat.getColor(context, R.color.Z5)} else { ContextCompat.getColor(context, R.color.T9)})
        // The lock state sets the name color, the selected background and the send text color
        // together.
        if (isLock) {
            binding.giftSelectedContainer.setBackgroundResource(R.drawable.round8_26ffffff)
            binding.vGiftBg.setBackgroundResource(R.drawable.bg_gift_love_lock)
            binding.tvGiftSend.setTextColor(ContextCompat.getColor(context, R.color.Z5))
        } else {
            binding.giftSelectedContainer.setBackgroundResource(R.drawable.round8_fa57fd_881dfc)
            binding.vGiftBg.setBackgroundResource(R.drawable.bg_gift_love_lock)
            binding.tvGiftSend.setTextColor(ContextCompat.getColor(context, R.color.Zm))
        }
    }

    fun playIconScaleAnimation() {
        if (!this::binding.isInitialized) return
        val target = binding.imgGiftIconSelected

        // Both axes go 0.85 → 1.05 → 1.00 in 200 ms, briefly overshooting before settling at
        // normal size.
        val scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.85f, 1.05f, 1.00f).setDuration(200)
        val scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0.85f, 1.05f, 1.00f).setDuration(200)

        animatorSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
        }
        animatorSet?.start()
    }

    /**
     * In this class, onLongClickStart is called on each long press and onComboEnd on each worker
     * tick.
     */
    interface GiftItemListener {
        fun canSend(): Boolean

        fun onComboEnd()

        fun onLongClickStart()

        fun onGiftClick()
    }
}
