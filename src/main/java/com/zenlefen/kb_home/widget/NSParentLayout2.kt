/*
 * A vertical LinearLayout that acts as a nested-scrolling parent and scrolls itself to hide or
 * reveal a top view before a scrolling child moves. On upward drags it scrolls until topView is
 * fully hidden and reports only the distance it moved, so the child gets the rest. On downward
 * drags it reveals topView only once the child can no longer scroll up. scrollTo keeps scrollY
 * between 0 and topViewHeight, and onMeasure sizes bottomView to the layout's own height. A
 * SwipeRefreshLayout parent is enabled only while nothing is hidden.
 */
package com.zenlefen.kb_home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenlefen.kb_home.R

class NSParentLayout2(context: Context, attr: AttributeSet) : LinearLayout(context, attr),
    NestedScrollingParent2 {
    lateinit var topView: View
    lateinit var bottomView: View
    /**
     * Largest allowed scrollY, refreshed on every measure; it is 0 before the first measure, so
     * scrollTo pins every scroll to 0 until then.
     */
    var topViewHeight = 0
    private lateinit var nestedHelper: NestedScrollingParentHelper
    lateinit var bottomViewParams: LayoutParams

    init {
        orientation = VERTICAL
        nestedHelper = NestedScrollingParentHelper(this)
        // One shared LayoutParams instance whose height is overwritten in each onMeasure.
        bottomViewParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * The untyped callbacks forward to the typed ones with TYPE_TOUCH, so each event has a single
     * implementation.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH)
    }

    override fun onStopNestedScroll(target: View) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH)
    }

    override fun getNestedScrollAxes(): Int {
        return nestedHelper.nestedScrollAxes
    }

    /**
     * Accepts every axis and type, but only dy is acted on in onNestedPreScroll.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // 子 view 开始滑动
        return true
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        // 接收滑动
        nestedHelper.onNestedScrollAccepted(child, target, axes, type)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // 滑动

        // target 表示响应滑动事件的子 View
        // dx， dy 表示用户手指滑动的距离
        // consumed 表示父 View 可以消耗的距离
        // type 用来表明本次滑动的触发类型。常用的值有如下两种：
        //touch：手指触摸滑动
        //non-touch：非手指触摸滑动（比如惯性滑动）
        val hasTopScroll = dy > 0 && scrollY < topViewHeight
        // canScrollVertically(-1) is false when the child is at its top; e.g. scrollY 100, dy -40
        // scrolls the parent to 60 and consumes -40.
        val hasBottomScroll = dy < 0 && scrollY > 0 && !target.canScrollVertically(-1)
        if (hasTopScroll || hasBottomScroll) {
            // 向上滑动 && 当前顶部隐藏区域没有全部隐藏 或者 向下滑动 && 顶部试图存在 && target 没有处于顶部位置
            val oldScrollY = scrollY
            // scrollBy goes through the overridden scrollTo, so the clamp applies and the consumed
            // value reflects the clamped move.
            scrollBy(0, dy)
            // Only the distance the parent actually moved is reported as consumed; e.g.
            // topViewHeight 200, scrollY 190, dy 30 moves the parent 10 and passes 20 to the
            // child.
            consumed[1] = scrollY - oldScrollY
        }
        val parentLayout = parent as? SwipeRefreshLayout
        // Because scrollY is clamped to zero or more, refresh is enabled only when topView is
        // fully shown.
        parentLayout?.isEnabled = parent !is SwipeRefreshLayout || scrollY <= 0


    }

    /**
     * Distance the child leaves unused is not taken up by the parent.
     */
    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        // 滑动结束
        nestedHelper.onStopNestedScroll(target, type)
    }

    override fun onFinishInflate() {
        // 界面加载完成
        super.onFinishInflate()
        // Both views must exist in the inflated layout, since onMeasure reads them right after.
        this.topView = findViewById(R.id.m7)
        this.bottomView = findViewById(R.id.H0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Giving bottomView the parent's full height lets it fill the visible area once topView
        // has scrolled away.
        bottomViewParams.height = this.measuredHeight
        bottomView.layoutParams = bottomViewParams
        this.topViewHeight = topView.measuredHeight
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean
    ): Boolean {
        // Returning false leaves flings to the child; non-touch scroll steps still reach
        // onNestedPreScroll, which does not check type.
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    // 将滚动位置限制在 0 到顶部视图高度之间
    override fun scrollTo(x: Int, y: Int) {
        // E.g. with topViewHeight 200, y 250 becomes 200 and y -15 becomes 0.
        var newY = y
        if (newY < 0) {
            newY = 0
        }
        super.scrollTo(x, if (newY > topViewHeight) topViewHeight else newY)
    }
}
