/*
 * A ViewPager that swipes never move between pages, because it neither intercepts nor handles
 * touch events.
 */
package com.melrilia.livo.biz.baseui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 *功能描述:不可滑动的ViewPager
 */
class NonSwipeAbleViewPager: ViewPager {

    constructor(context: Context):super(context)

    constructor(context: Context, attributeSet: AttributeSet):super(context,attributeSet)

    /**
     * Never intercepting leaves every touch to the child views of the current page.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false consumes nothing, so the pager itself never drags.
        return false
    }
}
