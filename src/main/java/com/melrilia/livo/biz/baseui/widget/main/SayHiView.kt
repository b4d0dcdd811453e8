/*
 * Shows a static image that is swapped for an animation view while a one-shot animation plays.
 * When the animation finishes on its own, the swap is reversed. startAnimation shows the animation
 * view and attaches a listener. That listener's callbacks, together with startAnimation and
 * stopAnimation, keep the playing flag in step with what is on screen. After a natural end the
 * listener restores the static image, clears playing and then calls playAnimationEnd.
 */
package com.melrilia.livo.biz.baseui.widget.main

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.anim.SimpleAnimatorListener
import com.melrilia.livo.biz.baseui.databinding.BizSayHiBinding
import com.melrilia.livo.lib.utils.HLog

class SayHiView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflateBinding(context)
    }

    private var binding: BizSayHiBinding? = null

    /**
     * Callers can read this flag, but only this view writes it, from the start and stop methods
     * and the listener.
     */
    var playing = false
        private set

    private fun inflateBinding(context: Context) {
        binding = BizSayHiBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setDefaultImage(resId: Int) {
        binding?.ivSayHi?.setImageResource(resId)
    }

    /**
     * This is called only from onAnimationEnd, after the views are swapped back and playing is
     * false.
     */
    var playAnimationEnd: (() -> Unit)? = null

    /**
     * The flag is set before playback starts, so callers see playing as true straight away.
     */
    fun startAnimation() {
        playing = true
        binding?.ivSayHi?.visibility = View.INVISIBLE
        binding?.animSayHi?.apply {
            visibility = View.VISIBLE
            addAnimatorListener(listener)
            // Resetting progress to 0 and repeatCount to 0 makes each call play once from the
            // first frame.
            progress = 0f
            repeatCount = 0
            playAnimation()
        }
    }

    /**
     * Only the visibility and the flag change here; the animation view itself is not told to stop.
     */
    fun stopAnimation() {
        playing = false
        binding?.ivSayHi?.visibility = View.VISIBLE
        binding?.animSayHi?.visibility = View.GONE
    }

    /**
     * Every callback logs only when BizUtils.isFeatureDisabled() returns true.
     */
    private val listener = object : SimpleAnimatorListener() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("MainTabItemView", "listener:onAnimationStart")
            }
            playing = true
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("MainTabItemView", "listener:onAnimationEnd")
            }
            // The static image is restored before playing is cleared and the callback runs, so the
            // callback sees the view idle.
            binding?.animSayHi?.visibility = View.GONE
            binding?.ivSayHi?.visibility = View.VISIBLE
            playing = false
            playAnimationEnd?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("MainTabItemView", "listener:onAnimationCancel")
            }
            // A cancel clears the flag but leaves visibility as it is.
            playing = false
        }

        // Here the callback only logs; a repeat does not change state.
        override fun onAnimationRepeat(animation: Animator) {
            super.onAnimationRepeat(animation)
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("MainTabItemView", "listener:onAnimationRepeat")
            }
        }
    }
}
