/*
 * Draws one dashed vertical line down the horizontal middle of the view. onSizeChanged rebuilds
 * the path whenever the size changes, and onDraw only strokes it, so the line always runs the full
 * current height.
 */
package com.melrilia.livo.main.my.certification.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.melrilia.livo.biz.base.utils.SizeUtils

class VerticalDottedLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val linePaint = Paint().apply {
        color = Color.parseColor("#FFAAB7C4")
        style = Paint.Style.STROKE
        strokeWidth = SizeUtils.dpToPx(5f).toFloat()
        // The dash pattern alternates a 4dp dash and a 2dp gap, starting at phase 0.
        pathEffect = DashPathEffect(floatArrayOf(SizeUtils.dpToPx(4f).toFloat(), SizeUtils.dpToPx(2f).toFloat()), 0f)
    }

    private val linePath = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(linePath, linePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        linePath.reset()
        // Centers x on the width, so a width of 11px puts the line at 5.5.
        linePath.moveTo(width / 2f, 0f)
        linePath.lineTo(width / 2f, height.toFloat())
    }
}
