/*
 * Builds one bottom-tab item from an icon, a red number label, a hint view, a badge view and
 * optional Lottie animations set up from XML attributes. During construction, initViews reads the
 * attributes, finds the child views and hides the optional ones. A GestureDetector turns touches
 * into onClick or onDoubleClick callbacks. playCenterAnim swaps the icon for the selected
 * animation, and the shared animatorListener swaps them back when it ends.
 */
package com.melrilia.livo.main

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.CustomConstraint
import com.melrilia.livo.biz.baseui.anim.SimpleAnimatorListener
import com.melrilia.livo.lib.utils.HLog

@SuppressLint("CustomViewStyleable")
class MainTabItemView @JvmOverloads constructor(
    context: Context, val attrs: AttributeSet? = null, val defStyleAttr: Int = 0
) : CustomConstraint(context, attrs, defStyleAttr) {

    private var iconView :ImageView? =null
    private var redDotText: TextView? = null
    private var hintView : View? = null
    private var selectedAnim :LottieAnimationView? = null
    private var centerAnim: LottieAnimationView? = null
    private var badgeView: View? = null

    var onClick: () -> Unit = {}
    var onDoubleClick: () -> Unit = {}

    /**
     * This block runs before the property initializers declared below it, but initViews uses
     * neither gestureDetector nor animatorListener, so the order is harmless.
     */
    init {
        initViews()
    }
    //手势检测
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(e: MotionEvent): Boolean {
            onDoubleClick.invoke()
            return true
        }

        // The detector fires this only after the double-tap timeout passes with no second tap, so
        // onClick arrives a little after the finger lifts, and a double tap never also triggers
        // it.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onClick.invoke()
            return true
        }

    })
    override fun getLayoutId(): Int {
        return R.layout.nb
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Returning true claims the whole touch sequence; without it, the view would not get the
        // events after ACTION_DOWN and the detector could never recognise a tap.
        return true
    }

    override fun onLayoutInflated() {

    }

    /**
     * A zero or negative count hides the label but keeps its space. From 1 to 99 the number itself
     * is shown, so 42 shows "42". Anything larger, such as 150, shows the jr string resource
     * instead.
     */
    fun setRedDotNum(num: Int) {
        if (num <= 0) {
            redDotText?.visibility = View.INVISIBLE
            return
        }
        redDotText?.visibility = View.VISIBLE
        if (num <= 99) {
            redDotText?.text = num.toString()
        } else {
            redDotText?.text = StringUtils.getStringRes(R.string.jr)
        }
    }

    private fun initViews() {
        val tabTypedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.rt,
            defStyleAttr,
            0
        )
        val icon = tabTypedArray.getResourceId(1, -1)
        tabTypedArray.getString(3)
        val lottieTypedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.Is,
            defStyleAttr,
            0
        )
        val selectedLottieJsonPath = lottieTypedArray.getString(6)

        val selectedLottieImagePath = lottieTypedArray.getString(8)

        // Both arrays are recycled only after every value has been read, since a recycled
        // TypedArray must not be used again.
        tabTypedArray.recycle()
        lottieTypedArray.recycle()

        iconView = findViewById(R.id.El)
        iconView?.setImageResource(icon)
        redDotText = findViewById(R.id.SW)
        redDotText?.visibility = View.GONE
        hintView = findViewById(R.id.K30)
        hintView?.visibility = View.GONE
        badgeView = findViewById(R.id.Z20)
        badgeView?.visibility = View.GONE


        // The Lottie views are looked up only when a JSON path is given; otherwise selectedAnim
        // and centerAnim stay null and the calls made on them do nothing.
        if (!selectedLottieJsonPath.isNullOrBlank()) {
            selectedAnim = findViewById(R.id.R1)
            centerAnim = findViewById(R.id.S1)

            selectedAnim?.setAnimation(selectedLottieJsonPath)

            if (!selectedLottieImagePath.isNullOrBlank()) {
                selectedAnim?.setImageAssetsFolder(selectedLottieImagePath)
            }
        }
    }

    fun setBadgeVisible(isShow: Boolean) {
        badgeView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setHintVisible(show: Boolean) {
        hintView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun hideCenterAnim() {
        centerAnim?.setViewVisible(false)
    }

    /**
     * A null argument counts as false. The selected animation restarts from progress 0 and plays
     * once, because repeatCount 0 means no repeats. The icon stays hidden until animatorListener's
     * onAnimationEnd shows it again.
     */
    fun playCenterAnim(showCenterAnim: Boolean? = false) {
        iconView?.visibility = View.INVISIBLE
        centerAnim?.setViewVisible(showCenterAnim == true)
        selectedAnim?.let {
            it.visibility = View.VISIBLE
            it.addAnimatorListener(animatorListener)
            it.progress=0f
            it.repeatCount = 0
            it.playAnimation()
        }

    }

    private val animatorListener = object :SimpleAnimatorListener(){
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            if(BizUtils.isFeatureDisabled()) {
                HLog.i("MainTabItemView", "listener:onAnimationStart")
            }
        }

        // Ending the animation undoes playCenterAnim: the animation view is removed from layout
        // and the icon is shown again.
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            if(BizUtils.isFeatureDisabled()) {
                HLog.i("MainTabItemView", "listener:onAnimationEnd")
            }
            selectedAnim?.visibility = View.GONE
            iconView?.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            if(BizUtils.isFeatureDisabled()) {
                HLog.i("MainTabItemView", "listener:onAnimationCancel")
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
            super.onAnimationRepeat(animation)
            if(BizUtils.isFeatureDisabled()) {
                HLog.i("MainTabItemView", "listener:onAnimationRepeat")
            }
        }
    }
}
