/*
 * Works out a centred crop rectangle of a chosen aspect ratio inside the view's padding and draws
 * the crop overlay around it. placeCropRect writes the rectangle into cropViewRect. OverlayView
 * recomputes it when its size or target ratio changes, and onDraw reads it. The style setters only
 * change a paint or flag and redraw.
 */
package com.galbedex.widget.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Places the crop area at the given aspect ratio, as large as fits inside the view's padding and
 * centred, in the same place on any view of the same size.
 */
internal fun placeCropRect(out: RectF, view: View, aspectRatio: Float) {
    val w = (view.width - view.paddingLeft - view.paddingRight).toFloat()
    val h = (view.height - view.paddingTop - view.paddingBottom).toFloat()
    // A view not yet laid out has zero width, and a ratio of zero or less has no fit, so the
    // rectangle is emptied and onDraw draws nothing.
    if (w <= 0f || h <= 0f || aspectRatio <= 0f) {
        out.setEmpty()
        return
    }
    // Try the full width first and shrink to the height when that is too tall. With a 300x400
    // content area, ratio 1.5 gives 300x200, while ratio 0.5 would need 600 of height, so it
    // becomes 200x400.
    var cw = w
    var ch = w / aspectRatio
    if (ch > h) {
        ch = h
        cw = h * aspectRatio
    }
    // Centre the leftover space. A 200-wide crop in 300 starts 50 past paddingLeft.
    val left = view.paddingLeft + (w - cw) / 2f
    val top = view.paddingTop + (h - ch) / 2f
    out.set(left, top, left + cw, top + ch)
}

/**
 * Dims all but the crop area (a rectangle, or a circle inside it) and draws the frame and a grid of
 * thirds over it.
 */
class OverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Read by onDraw and rewritten only by placeCropRect. It stays empty until the view has a
     * size.
     */
    private val cropViewRect = RectF()
    private var targetAspectRatio = 1f
    private var circleDimmedLayer = false
    private var showCropFrame = true
    private var showCropGrid = true
    private val dimmedColor = Color.parseColor("#8C000000")
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 1f
    }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#80FFFFFF")
        strokeWidth = 1f
    }
    /**
     * Reused on every frame and reset before use, so no path is allocated during drawing.
     */
    private val path = Path()

    fun setTargetAspectRatio(aspectRatio: Float) {
        targetAspectRatio = aspectRatio
        // Recompute now in case the view already has a size. If it has none yet, onSizeChanged
        // fills the rectangle later.
        placeCropRect(cropViewRect, this, targetAspectRatio)
        invalidate()
    }

    fun setCropFrameColor(color: Int) {
        framePaint.color = color
        invalidate()
    }

    fun setCropFrameStrokeWidth(width: Int) {
        framePaint.strokeWidth = width.toFloat()
        invalidate()
    }

    fun setShowCropGrid(show: Boolean) {
        showCropGrid = show
        invalidate()
    }

    fun setShowCropFrame(show: Boolean) {
        showCropFrame = show
        invalidate()
    }

    fun setCircleDimmedLayer(circle: Boolean) {
        circleDimmedLayer = circle
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        placeCropRect(cropViewRect, this, targetAspectRatio)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (cropViewRect.isEmpty) return
        path.reset()
        if (circleDimmedLayer) {
            // The circle is centred on the crop area, with a radius of half its width.
            path.addCircle(cropViewRect.centerX(), cropViewRect.centerY(), cropViewRect.width() / 2f, Path.Direction.CW)
        } else {
            path.addRect(cropViewRect, Path.Direction.CW)
        }
        // clipOutPath removes the crop shape, so drawColor dims only the outside. restore drops
        // that clip so the grid and frame can draw inside.
        canvas.save()
        canvas.clipOutPath(path)
        canvas.drawColor(dimmedColor)
        canvas.restore()
        if (showCropGrid) {
            // i = 1 and 2 give the lines at one and two thirds. A 300-wide crop at left 0 gets
            // vertical lines at x = 100 and 200.
            for (i in 1..2) {
                val x = cropViewRect.left + cropViewRect.width() * i / 3f
                val y = cropViewRect.top + cropViewRect.height() * i / 3f
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint)
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint)
            }
        }
        if (showCropFrame) canvas.drawRect(cropViewRect, framePaint)
    }
}
