/*
 * Draws a row of dot views for paged content and highlights one of them. Assigning dotCount
 * rebuilds the dots and reapplies the selection. setSelected moves the highlight by swapping
 * widths and backgrounds, and onPageScrolled interpolates the widths of the two dots around the
 * scroll position. Until dotCount creates dots, these methods have nothing to change, but a
 * position passed to setSelected is kept and applied when the dots are built.
 */
package com.melrilia.livo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.SizeUtils

class CircleIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var dotCount = 0
        set(value) {
            field = value
            createDots()
        }

    private val dots = mutableListOf<View>()

    private val normalWidth = SizeUtils.dpToPx(6f)
    /**
     * Both widths are 6dp, so the interpolation in onPageScrolled yields 6dp for both dots. Only
     * differing values would make a dot stretch.
     */
    private val selectedWidth = SizeUtils.dpToPx(6f)

    private val margin = SizeUtils.dpToPx(4f)

    private var selectedPosition = 0

    fun createDots() {
        // Clears the old dots from both the layout and the list, so the two stay in step.
        removeAllViews()
        dots.clear()

        for (i in 0 until dotCount) {
            val dot = View(context)
            val params = LayoutParams(normalWidth, normalWidth)
            params.setMargins(margin, 0, margin, 0)
            dot.layoutParams = params
            dot.background = ContextCompat.getDrawable(dot.context, R.drawable.circle_unselected)
            dots.add(dot)
            addView(dot)
        }
        updateSelection()
    }

    fun onPageScrolled(position: Int, positionOffset: Float) {
        // Needs a dot to the right of position, so on the last page, or with no dots, nothing
        // changes.
        if (position + 1 < dots.size) {
            val dotLeft = dots[position]
            val dotRight = dots[position + 1]

            val minWidth = normalWidth
            val maxWidth = selectedWidth

            val leftParams = dotLeft.layoutParams as LayoutParams
            val rightParams = dotRight.layoutParams as LayoutParams

            // 动画过渡宽度
            val widthLeft = (minWidth + (maxWidth - minWidth) * (1 - positionOffset)).toInt()
            val widthRight = (minWidth + (maxWidth - minWidth) * positionOffset).toInt()

            // Example: with widths 6 and 12 and positionOffset 0.25, the left dot gets 6 + 6*0.75
            // = 10.5, truncated to 10, and the right dot gets 6 + 6*0.25 = 7.5, truncated to 7.
            leftParams.width = widthLeft
            rightParams.width = widthRight

            // Reassigning layoutParams requests a new layout, so the width change is drawn.
            dotLeft.layoutParams = leftParams
            dotRight.layoutParams = rightParams
        }
    }

    fun updateSelection() {
        for (i in dots.indices) {
            val dot = dots[i]
            val params = dot.layoutParams as LayoutParams
            params.width = if (i == selectedPosition) selectedWidth else normalWidth
            dot.layoutParams = params
            dot.background = ContextCompat.getDrawable(
                context, if (i == selectedPosition) R.drawable.circle_selected else R.drawable.circle_unselected
            )
        }
    }

    /**
     * There is no range check. A position outside 0 until dotCount leaves every dot unselected.
     */
    fun setSelected(position: Int) {
        this.selectedPosition = position
        updateSelection()
    }

}
