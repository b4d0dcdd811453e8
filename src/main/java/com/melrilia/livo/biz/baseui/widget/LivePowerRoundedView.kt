/*
 * Shows an avatar inside three 48 dp ring drawables and can ripple two of those rings outwards.
 * setAvatarUrl and setCornerRadius drive the avatar. showLiveAnimation builds one AnimatorSet,
 * kept in ripple, that scales and fades the inner and outer rings while the fixed ring stays
 * still. Starting a new ripple cancels the old one. Hiding this view or an ancestor, or detaching
 * it, cancels the ripple and drops it. The remaining public methods only forward their arguments
 * to one of these methods.
 */
package com.melrilia.livo.biz.baseui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.melrilia.livo.biz.baseui.databinding.LivePowerRoundViewBinding
import com.melrilia.livo.biz.baseui.kt.loadImage

/**
 * 直播中的头像：圆角头像外加向外扩散的光圈
 */
class LivePowerRoundedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = LivePowerRoundViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null when no ripple runs; the old set is cancelled before it is replaced, so two sets never
     * drive the same rings.
     */
    private var ripple: AnimatorSet? = null

    init {
        binding.liveIvFixedCircle.setImageDrawable(ring())
        binding.liveIvInnerCircle.setImageDrawable(ring())
        binding.liveIvOutterCircle.setImageDrawable(ring())
    }

    /**
     * Builds a fresh drawable on each call, so the three rings never share one drawable's state.
     */
    private fun ring() = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setSize(dp(48), dp(48))
        setStroke(dp(1), RING_COLOR)
    }

    /**
     * applyDimension returns a float and toInt() truncates it: 1 dp at density 2.75 gives 2 px,
     * and 48 dp gives 132 px.
     */
    private fun dp(value: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics
    ).toInt()

    fun setAvatarUrl(url: String?) {
        binding.liveIvAvator.loadImage(url)
    }

    fun setImageUrl(url: String?) = setAvatarUrl(url)

    fun setAvatar(url: String?) = setAvatarUrl(url)

    fun loadAvatar(url: String?) = setAvatarUrl(url)

    /**
     * Corner radii of the avatar, in dp; the bottom-right corner keeps its own radius.
     */
    fun setCornerRadius(topLeftRadius: Int, topRightRadius: Int, bottomLeftRadius: Int) {
        // The radii reach the avatar's helper in pixels, then invalidate() redraws the avatar with
        // them.
        binding.liveIvAvator.helper.setTopLeftRadius(dp(topLeftRadius))
        binding.liveIvAvator.helper.setTopRightRadius(dp(topRightRadius))
        binding.liveIvAvator.helper.setBottomLeftRadius(dp(bottomLeftRadius))
        binding.liveIvAvator.invalidate()
    }

    fun setRadii(topLeft: Int, topRight: Int, bottomLeft: Int) = setCornerRadius(topLeft, topRight, bottomLeft)

    fun setRingStyle(topLeft: Int, topRight: Int, bottomLeft: Int) = setCornerRadius(topLeft, topRight, bottomLeft)

    fun setBorderWidths(topLeft: Int, topRight: Int, bottomLeft: Int) = setCornerRadius(topLeft, topRight, bottomLeft)

    fun setBorderSizes(topLeft: Int, topRight: Int, bottomLeft: Int) = setCornerRadius(topLeft, topRight, bottomLeft)

    fun setRingParams(topLeft: Int, topRight: Int, bottomLeft: Int) = setCornerRadius(topLeft, topRight, bottomLeft)

    fun setAnimParams(topLeft: Int, topRight: Int, bottomLeft: Int) = setCornerRadius(topLeft, topRight, bottomLeft)

    /**
     * The inner and outer rings grow from the avatar to [scaleNum] times its size and fade out;
     * [isZhuBo] repeats the ripple until the view is hidden or detached, otherwise it runs once.
     */
    fun showLiveAnimation(isZhuBo: Boolean, scaleNum: Float) {
        ripple?.cancel()
        // flatMapIndexed gives index 0 to the inner ring and 1 to the outer ring, producing six
        // animators: scale X, scale Y and alpha for each ring.
        val animators = listOf(binding.liveIvInnerCircle, binding.liveIvOutterCircle).flatMapIndexed { i, ring ->
            listOf(
                ObjectAnimator.ofFloat(ring, View.SCALE_X, 1f, scaleNum),
                ObjectAnimator.ofFloat(ring, View.SCALE_Y, 1f, scaleNum),
                ObjectAnimator.ofFloat(ring, View.ALPHA, 1f, 0f)
            ).onEach {
                it.duration = RIPPLE_MS
                // The outer ring starts half a ripple later: 0 ms for the inner ring and 1 * 1200
                // / 2 = 600 ms for the outer. A start delay applies only before the first run, so
                // with INFINITE repeats the two rings stay 600 ms apart.
                it.startDelay = i * RIPPLE_MS / 2
                if (isZhuBo) it.repeatCount = ValueAnimator.INFINITE
            }
        }
        ripple = AnimatorSet().apply {
            playTogether(animators)
            start()
        }
    }

    fun startAnim(needLoop: Boolean, anim1Speed: Float) = showLiveAnimation(needLoop, anim1Speed)

    fun startLiveAnimation(loop: Boolean, scale: Float) = showLiveAnimation(loop, scale)

    fun playLiveAnimation(loop: Boolean, scale: Float) = showLiveAnimation(loop, scale)

    fun showLiveAnim(loop: Boolean, scale: Float) = showLiveAnimation(loop, scale)

    fun showLiveEffect(loop: Boolean, scale: Float) = showLiveAnimation(loop, scale)

    fun setPulse(loop: Boolean, scale: Float) = showLiveAnimation(loop, scale)

    fun setAnimScale(loop: Boolean, scale: Float) = showLiveAnimation(loop, scale)

    fun setAnimated(loop: Boolean, scale: Float) = showLiveAnimation(loop, scale)

    fun startRipple(loop: Boolean, scale: Float) = showLiveAnimation(loop, scale)

    private fun stopAnimation() {
        ripple?.cancel()
        ripple = null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This callback also fires when an ancestor's visibility changes, so hiding a containing
        // view stops the ripple too. Showing the view again does not restart it.
        if (visibility != VISIBLE) stopAnimation()
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * RIPPLE_MS is the length of one ripple. RING_COLOR is written as a Long literal and
         * converted because it does not fit in a signed Int.
         */
        private const val RIPPLE_MS = 1200L
        private const val RING_COLOR = 0xFFFF4D8D.toInt()
    }
}
