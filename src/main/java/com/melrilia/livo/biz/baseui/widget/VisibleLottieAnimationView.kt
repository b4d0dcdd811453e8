/*
 * Reports visibility changes of this Lottie view to one ViewVisibleListener. It uses
 * onVisibilityAggregated, so changes to ancestors and to attachment count too.
 */
package com.melrilia.livo.biz.baseui.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.melrilia.livo.biz.baseui.views.IVisibleView
import com.melrilia.livo.biz.baseui.views.ViewVisibleListener

/**
 * Lottie 动画View，显示状态(含父View)变化时通知监听
 */
open class VisibleLottieAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LottieAnimationView(context, attrs), IVisibleView {

    private var visibleListener: ViewVisibleListener? = null

    override fun setVisibleListener(listener: ViewVisibleListener?) {
        visibleListener = listener
        // The new listener hears the current isShown at once, so it starts in step without waiting
        // for a change; passing null clears it.
        listener?.onVisibleChanged(isShown)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        visibleListener?.onVisibleChanged(isVisible)
    }
}
