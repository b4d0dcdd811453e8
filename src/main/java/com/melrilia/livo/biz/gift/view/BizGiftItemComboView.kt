/*
 * Hosts a Lottie combo animation beside a multiplier count and an icon, and tells a ComboListener
 * when an animation run ends. Callers show it with playOnce or startLooping, which both go through
 * playAnimation to rewind to the first frame and attach the end listener. hideAndReset hides the
 * view and zeroes the count. The listeners are stripped whenever the view stops being visible or
 * leaves the window, so an end arriving after that is not forwarded. pulse gives a separate short
 * shrink-and-return bounce, and the view never handles touches itself.
 */
package com.melrilia.livo.biz.gift.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import coil.Coil
import coil.request.ImageRequest
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.CustomConstraint
import com.melrilia.livo.biz.baseui.anim.SimpleAnimatorListener
import com.melrilia.livo.biz.baseui.views.ViewVisibleListener
import com.melrilia.livo.biz.gift.R
import com.melrilia.livo.biz.gift.smallgift.view.GiftMultiplyView
import com.melrilia.livo.lib.utils.HLog

/**
 * Lottie动画盒子
 */
class BizGiftItemComboView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CustomConstraint(context, attrs, defStyleAttr) {

    private var animationView: LottieAnimationView? = null

    private var multiplyView: GiftMultiplyView? = null

    private var comboIcon: AppCompatImageView? = null

    var listener: ComboListener? = null

    private var scaleAnimator: AnimatorSet? = null

    /**
     * Told true only for VISIBLE; INVISIBLE and GONE both report false.
     */
    var visibleListener: ViewVisibleListener? = null

    fun hideAndReset() {
        visibility = INVISIBLE
        // Zeroing goes through the comboNumber setter into the multiplier view; hiding first also
        // strips the animator listeners via onVisibilityChanged.
        comboNumber = 0
    }

    fun playOnce() {
        show()
        // A repeat count of 0 plays the animation a single time, after which onComboEnd fires if
        // the listener is still attached.
        playAnimation(0)
    }

    fun startLooping() {
        show()
        // An INFINITE repeat count keeps repeating until the animation is stopped.
        playAnimation(LottieDrawable.INFINITE)
    }

    fun playAnimation(repeatCount: Int) {
        // The end listener is attached on every call because hiding or detaching removes all
        // listeners; progress is reset so each run starts from the first frame.
        animationView?.addAnimatorListener(comboAnimatorListener)
        animationView?.progress = 0f
        animationView?.repeatCount = repeatCount
        animationView?.playAnimation()
    }

    var comboNumber: Int
        get() = multiplyView?.getSize() ?: 0
        set(number) {
            multiplyView?.setSize(number)
        }

    fun setAnimationSize(width: Int, height: Int) {
        // Returns early if the animation view or its layout params are absent; reassigning the
        // params makes the new size take effect.
        val params = animationView?.layoutParams ?: return
        params.width = width
        params.height = height
        animationView?.layoutParams = params
    }

    private val comboAnimatorListener = object : SimpleAnimatorListener() {
        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("BizGiftItemComboView", "comboAnimatorListener:onAnimationCancel")
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Only the end callback is forwarded; start, repeat and cancel only log, and only when
            // BizUtils.isFeatureDisabled() is true.
            listener?.onComboEnd()
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("BizGiftItemComboView", "comboAnimatorListener:onAnimationEnd")
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
            super.onAnimationRepeat(animation)
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("BizGiftItemComboView", "comboAnimatorListener:onAnimationRepeat")
            }
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            if (BizUtils.isFeatureDisabled()) {
                HLog.i("BizGiftItemComboView", "comboAnimatorListener:onAnimationStart")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationView?.removeAllAnimatorListeners()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val isVisible = visibility == VISIBLE
        if (!isVisible) {
            // Visibility changes of ancestors also arrive here, so hiding any parent drops the
            // listeners and a later animation end is not passed to ComboListener.
            animationView?.removeAllAnimatorListeners()
        }
        visibleListener?.onVisibleChanged(isVisible)
    }

    override fun getLayoutId(): Int {
        return R.layout.U
    }

    override fun onLayoutInflated() {
        animationView = findViewById(R.id.e9)
        comboIcon = findViewById(R.id.N6)
        multiplyView = findViewById(R.id.Hf)
        // The multiplier text uses a 0.8 relative size span, and clipping is turned off below so
        // content can draw past this view's bounds.
        multiplyView?.setSizeSpan(RelativeSizeSpan(0.8f))
        val multiplyFont = ResourcesCompat.getFont(context, R.font.g)
        multiplyView?.typeface = multiplyFont
        clipChildren = false
        clipToPadding = false
    }

    fun onRecycle() {}

    fun show() {
        visibility = VISIBLE
    }

    fun pulse(view: View) {
        // The scale animators are bound to the view passed on the first call; later calls replay
        // that same animator on that view whatever view they pass.
        if (scaleAnimator == null) {
            val scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0.9f, 1.0f)
            val scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0.9f, 1.0f)

            scaleAnimator = AnimatorSet().apply {
                playTogether(scaleXAnimator, scaleYAnimator)
                duration = 250
                interpolator = AccelerateDecelerateInterpolator()
            }
        }

        // One pulse shrinks the view to 90% and back to full size in X and Y over 250 ms.
        scaleAnimator?.apply {
            cancel()  // 防止动画堆积
            start()
        }
    }

    fun setComboIcon(iconUrl: String?) {
        comboIcon?.let {
            // The icon loads asynchronously through Coil's shared loader straight into the icon
            // view; nothing happens if the view is not yet bound.
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context).data(iconUrl)
                    .target(it).build()
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false means this view never consumes touches, so they go on to whatever lies
        // behind it.
        return false
    }

    interface ComboListener {
        fun onComboChanged(comboNumber: Int)
        fun onComboEnd()
    }
}
