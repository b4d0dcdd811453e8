/*
 * Narrows a multi-line text view's measured width to its widest line plus horizontal padding,
 * keeping the height from the normal measure.
 */
package com.melrilia.livo.biz.im.view

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class WrapContentTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layout: Layout = layout ?: return
        // Lines of 120 and 80 px with 10 px padding on each side give a width of 140. Single-line
        // text keeps the width from the superclass measure.
        if (lineCount > 1) {
            val textWidth = (0 until lineCount)
                .maxOf { layout.getLineWidth(it).toInt() } + paddingLeft + paddingRight

            setMeasuredDimension(textWidth, measuredHeight)
        }
    }
}
