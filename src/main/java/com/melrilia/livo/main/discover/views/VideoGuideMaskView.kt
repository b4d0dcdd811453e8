/*
 * Full-view dark overlay with one rectangular or rounded hole cut out, used to spotlight a target
 * area. highlightArea stores the hole and requests a redraw. onDraw paints the overlay on an
 * offscreen layer and clears the hole. Before the first highlightArea call the rect is empty, so
 * the whole view stays covered.
 */
package com.melrilia.livo.main.discover.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class VideoGuideMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#BF000000") // 蒙层颜色
    }

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) // 挖空区域
    }

    private var holeRect = RectF() // 挖空区域的矩形
    private var radius = 0f // 圆角半径（可选）

    /** 外部调用，设置挖空区域（中心点和尺寸） */
    fun highlightArea(centerX: Float, centerY: Float, width: Float, height: Float, radius: Float = 0f) {
        this.holeRect.set(
            centerX - width / 2,
            centerY - height / 2,
            centerX + width / 2,
            centerY + height / 2
        )
        this.radius = radius
        invalidate() // 触发重绘
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 1. 绘制全屏蒙层
        val layerId = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)

        // 2. 挖空目标区域（圆角或矩形）
        canvas.drawRoundRect(holeRect, radius, radius, clearPaint)

        // 3. 恢复图层
        canvas.restoreToCount(layerId)
    }
}
