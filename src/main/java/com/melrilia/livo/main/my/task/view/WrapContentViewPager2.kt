/*
 * Wraps a ViewPager2 in a FrameLayout whose height follows the page shown now. A page-change
 * callback stores the selected position and posts a layout request. onMeasure then measures that
 * page's item view with unbounded height and takes on its height.
 */
package com.melrilia.livo.main.my.task.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 高度依當前頁內容計算的 ViewPager2 容器
 */
class WrapContentViewPager2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Public so callers set the adapter and pages on it directly.
     */
    val viewPager2 = ViewPager2(context)
    /**
     * Kept in step with the selected page by the callback; it is 0 until a page is selected.
     */
    private var currentPosition = 0

    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                // Posted so the layout request runs later from the view's message queue, after
                // this page change is handled.
                viewPager2.post {
                    requestLayout()
                }
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // ViewPager2 keeps its pages in a RecyclerView as its first child; if that is missing, the
        // size from super stays.
        val recyclerView = viewPager2.getChildAt(0) as? RecyclerView ?: return
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(currentPosition)
        // If the selected page has no view holder yet, the size from super stays.
        val view = viewHolder?.itemView ?: return
        // An UNSPECIFIED height lets the page report its full content height, for example 480 px
        // even when the parent offers less.
        view.measure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val height = view.measuredHeight
        // A height of zero keeps the size from super, so an empty page does not collapse the
        // pager.
        if (height > 0) {
            setMeasuredDimension(measuredWidth, height)
        }
    }
}
