/*
 * Draws this ProgressBar as a ring without calling the default drawing. A faint full circle forms
 * the track. An arc starts at the top and runs clockwise over progress/max of the circle. A dot
 * marks the arc's leading end. The three paints are built once per view and reused on every draw;
 * only the arc bounds are allocated during drawing.
 */
package com.melrilia.livo.phrases.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ProgressBar
import com.scwang.smartrefresh.layout.util.DensityUtil
import kotlin.math.cos
import kotlin.math.sin

/**
 * 绘制的圆形进度条
 */
class PhrasesPbView : ProgressBar {

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF7EDD18")
        style = Paint.Style.STROKE
        strokeWidth = DensityUtil.dp2px(2f).toFloat()
        strokeCap = Paint.Cap.ROUND // 设置圆角
    }

    // 添加路径画笔
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#4DA4E946")
        style = Paint.Style.STROKE
        strokeWidth = DensityUtil.dp2px(2f).toFloat()
    }

    // 添加小点画笔
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF7EDD18")
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat()
        val height = height.toFloat()
        // Half the shorter side minus 4dp keeps the 2dp stroke and the 4dp-radius dot inside the
        // view; a 100x80px view at 1dp=1px gives 40 - 4 = 36px.
        val radius = minOf(width, height) / 2 - DensityUtil.dp2px(4f) // 增加内边距
        val centerX = width / 2
        val centerY = height / 2

        // 绘制完整圆形路径
        canvas.drawCircle(centerX, centerY, radius, trackPaint)

        // 绘制进度圆弧
        val oval = RectF(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
        // Float division maps progress to degrees without integer truncation: progress 25 with max
        // 100 gives 90°, a quarter of the ring.
        val sweepAngle = progress.toFloat() / max * 360f
        // Canvas angles start at 3 o'clock and grow clockwise, so -90° puts the zero point at the
        // top.
        canvas.drawArc(oval, -90f, sweepAngle, false, progressPaint)

        // 计算并绘制进度点
        val angle = Math.toRadians(sweepAngle - 90.0)
        // The same -90° offset places the dot at the arc's end; with a 90° sweep the angle is 0
        // and the dot lands at (centerX + radius, centerY).
        val dotX = (centerX + radius * cos(angle)).toFloat()
        val dotY = (centerY + radius * sin(angle)).toFloat()

        // At zero progress the dot would sit alone at the top with no arc, so it is skipped.
        if (progress > 0) {
            canvas.drawCircle(dotX, dotY, DensityUtil.dp2px(4f).toFloat(), dotPaint)
        }
    }

}
