/*
 * A ConstraintLayout item that shows one gift message's icon and, for repeatable gifts, an
 * animated combo multiplier. setGiftData binds a message, hides the combo overlay and returns to
 * Idle; onGiftCombo swaps in a newer message and runs doCombo. doCombo either plays a scale-down
 * on the multiplier text or schedules a delayed finish, and both paths end by invoking
 * onComboFinisEnd. No method here sets the view itself VISIBLE, so the caller must show it after
 * inflation or reset.
 */
package com.melrilia.livo.room.manager.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import coil.load

import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.utils.DeviceUtils
import com.melrilia.livo.biz.base.utils.findLifecycleOwner
import com.melrilia.livo.databinding.RoomSmallGiftPlayItemBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.manager.gift.RoomGiftState.Combo
import com.melrilia.livo.room.manager.gift.RoomGiftState.Idle

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RoomGiftPlayView : ConstraintLayout {
    companion object {
        /**
         * Milliseconds for the combo scale-down and for the late-finish delay; the press
         * animator's length is derived from it.
         */
        private const val COMBO_ANIM_DURATION = 250L
        private const val TAG = "RoomGiftPlayManager"
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initView(context)
    }

    private var binding: RoomSmallGiftPlayItemBinding? = null

    private var giftMsgInfo: GiftMsgInfo? = null
    private var comboDrawable: AnimationDrawable? = null
    private var lateFinishJob: Job? = null
    private var comboAnimator: AnimatorSet? = null

    /**
     * Runs once per combo round, either when the combo animator ends or after the late-finish
     * delay.
     */
    var onComboFinisEnd: () -> Unit = {}
    private var state: RoomGiftState = Idle
    /**
     * Only devices at Nougat or later get the multiplier animation; others always take the
     * delayed-finish path in doCombo.
     */
    private var comboEnabled = true

    private fun initView(context: Context) {
        clipChildren = false
        clipChildren = false
        binding = RoomSmallGiftPlayItemBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = GONE
        comboEnabled = DeviceUtils.isAtLeastNougat()
        // RelativeSizeSpan(0.5f) renders the text it covers at half the surrounding size.
        binding?.includeCombo?.tvMulti?.sizeSpan = RelativeSizeSpan(0.5f)
    }


    /**
     * A pending late finish or a running combo animator is left alone, so either can still invoke
     * onComboFinisEnd after a reset.
     */
    fun reset() {
        giftMsgInfo = null
        state = Idle
        visibility = GONE
    }

    fun createPressAnimator(target: View): AnimatorSet {
        val scaleDownX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1.2f, 0.7f)
        val scaleDownY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.2f, 0.7f)
        return AnimatorSet().apply {
            playTogether(scaleDownX, scaleDownY)
            // 250 * 90 / 250 = 90 ms, and it scales proportionally if COMBO_ANIM_DURATION changes.
            duration = COMBO_ANIM_DURATION * 90 / 250
            interpolator = LinearInterpolator()
        }
    }

    fun createReleaseAnimator(target: View): AnimatorSet {
        val scaleUpX = ObjectAnimator.ofFloat(target, View.SCALE_X, 0.7f, 1.2f)
        val scaleUpY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.7f, 1.2f)
        return AnimatorSet().apply {
            playTogether(scaleUpX, scaleUpY)
            // Fixed at 90 ms, so it matches the press duration only while COMBO_ANIM_DURATION is
            // 250.
            duration = 90
            interpolator = LinearInterpolator()
        }
    }

    private fun createComboAnimator(target: View): AnimatorSet {
        val scaleDownX = ObjectAnimator.ofFloat(target, View.SCALE_X, 1.2f, 0.7f)
        val scaleDownY = ObjectAnimator.ofFloat(target, View.SCALE_Y, 1.2f, 0.7f)
        return AnimatorSet().apply {
            playTogether(scaleDownX, scaleDownY)
            duration = COMBO_ANIM_DURATION
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Cancelling first leaves at most one pending finish; if no lifecycle owner is found, the job
     * is null and the callback never runs from here.
     */
    fun scheduleLateFinish() {
        lateFinishJob?.cancel()
        lateFinishJob = context.findLifecycleOwner()
            ?.lifecycleScope
            ?.launch {
                try {
                    delay(COMBO_ANIM_DURATION)
                    runComboFinishCallback()
                } catch (e: Exception) {
                }
            }

    }

    fun setGiftData(giftData: GiftMsgInfo) {
        this.giftMsgInfo = giftData
        binding?.apply {
            includeCombo.root.visibility = GONE
            imgGiftIcon.visibility = VISIBLE
            state = Idle
            imgGiftIcon.load(
                giftData.giftinfo?.icon
            )
        }
    }

    fun doCombo() {
        binding?.apply {
            // Marked Combo up front; the non-repeatable branch sets it back to Idle before
            // returning.
            state = Combo
            lateFinishJob?.cancel()
            // Non-repeatable gifts show no multiplier but still finish, after the
            // COMBO_ANIM_DURATION delay.
            if (!isRepeatGift()) {
                scheduleLateFinish()
                HLog.i(TAG, "9. onGiftCombo:doCombo return for not repeatGift")
                state = Idle
                return
            }

            val giftNum = giftMsgInfo?.giftNum ?: 1
            val repeatNum = giftMsgInfo?.giftinfo?.relativeInfo?.repeatNum ?: 1
            // A missing count counts as 1, so giftNum 2 with repeatNum 5 gives 10, and with
            // neither present the result is 1 and no overlay is shown.
            val comboNumber = repeatNum * giftNum
            HLog.i(TAG, "9. onGiftCombo:doCombo:comboNumber:$comboNumber")
            if (comboEnabled && comboNumber > 1) {
                includeCombo.root.visibility = VISIBLE
                includeCombo.tvMulti.showSize(comboNumber)
                comboDrawable?.start()
                val tvMulti = includeCombo.tvMulti
                playComboAnimator(tvMulti) { runComboFinishCallback() }
            } else {
                includeCombo.root.visibility = GONE
                scheduleLateFinish()
            }
        }
    }

    /**
     * The new message replaces the previous one before doCombo reads its counts.
     */
    fun onGiftCombo(giftData: GiftMsgInfo) {
        this.giftMsgInfo = giftData
        doCombo()
    }

    /**
     * False when there is no message or any link down to property is null.
     */
    fun isRepeatGift(): Boolean {
        val gift = giftMsgInfo ?: return false
        return gift.giftinfo?.relativeInfo?.property?.isRepeatGift() ?: false
    }


    fun runComboFinishCallback() {
        onComboFinisEnd.invoke()
    }

    fun playComboAnimator(target: View, onComboAnimEnd: () -> Unit) {
        // Listeners are removed before cancel because cancelling fires onAnimationEnd, which would
        // otherwise invoke the previous round's callback.
        comboAnimator?.removeAllListeners()
        comboAnimator?.cancel()
        // Resets the start scale so an interrupted animation does not leave the next round
        // starting mid-shrink.
        target.scaleX = 1.2f
        target.scaleY = 1.2f
        val scaleDown = createComboAnimator(target)
        comboAnimator = AnimatorSet().apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onComboAnimEnd.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            // Only a single child animator is sequenced here.
            playSequentially(scaleDown)
            start()
        }
    }
}
