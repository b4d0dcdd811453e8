/*
 * Draws a left-pointing chevron centered in the view, colored by the selected state. onMeasure
 * sizes the view to the arrow plus padding unless it is given an exact size. drawArrow rebuilds
 * the path on every draw from the current width and height, and the color setters invalidate the
 * view so the next draw uses the new colors.
 */
package com.galbedex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class BackView : View {
    private var arrowSize = spToPx(16f)
    private var unselectedColor = DEFAULT_UNSELECTED_COLOR
    private var selectedColor = DEFAULT_SELECTED_COLOR

    private var arrowPath:Path = Path()
    private val paint:Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Stroke width follows the paint's own text size, not arrowSize. The corner effect rounds
        // the chevron's tip by a third of that width.
        strokeWidth = textSize / 2f
        strokeCap = Paint.Cap.ROUND
        color = unselectedColor
        pathEffect = CornerPathEffect(strokeWidth / 3)
    }

    companion object {
        const val DEFAULT_ARROW_SIZE = 16f
        const val DEFAULT_UNSELECTED_COLOR = Color.BLACK
        const val DEFAULT_SELECTED_COLOR = Color.WHITE
    }

    constructor(context: Context) : super(context) { initAttrs(context, null) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initAttrs(context, attrs) }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initAttrs(context, attrs) }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
    }

    private fun drawArrow(canvas: Canvas) {
        val count = canvas.save()

        val halfArrowWidth = arrowSize / 2
        arrowPath.reset()
        // With width 100, height 100 and arrowSize 48, the points are (62,26), (38,50) and
        // (62,74), so the arrow spans half of arrowSize across and all of arrowSize in height.
        arrowPath.moveTo((width + halfArrowWidth) / 2, (height - arrowSize) / 2)
        arrowPath.lineTo((width - halfArrowWidth) / 2, height / 2f)
        arrowPath.lineTo((width + halfArrowWidth) / 2, (height + arrowSize) / 2)

        paint.color = if (isSelected) selectedColor else unselectedColor
        canvas.drawPath(arrowPath, paint)

        canvas.restoreToCount(count)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawArrow(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeW = MeasureSpec.getMode(widthMeasureSpec)
        val modeH = MeasureSpec.getMode(heightMeasureSpec)

        // Any mode other than EXACTLY, AT_MOST included, becomes an exact width of half arrowSize
        // plus horizontal padding; height uses the full arrowSize plus vertical padding.
        val reallyWidthSpec = if (modeW == MeasureSpec.EXACTLY) widthMeasureSpec else MeasureSpec.makeMeasureSpec(((arrowSize / 2).toInt() + paddingStart + paddingEnd), MeasureSpec.EXACTLY)
        val reallyHeightSpec = if (modeH == MeasureSpec.EXACTLY) heightMeasureSpec else MeasureSpec.makeMeasureSpec((arrowSize.toInt() + paddingTop + paddingBottom), MeasureSpec.EXACTLY)

        super.onMeasure(reallyWidthSpec, reallyHeightSpec)
    }

    fun setColors(unselectSolidColor: Int, selectSolidColor: Int) {
        unselectedColor = unselectSolidColor
        selectedColor = selectSolidColor
        // postInvalidate lets these setters be called off the UI thread.
        postInvalidate()
    }

    fun setStatusColor(solidColor: Int) {
        unselectedColor = solidColor
        selectedColor = solidColor
        postInvalidate()
    }
}
