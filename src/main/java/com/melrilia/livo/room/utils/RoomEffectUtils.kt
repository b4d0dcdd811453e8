/*
 * Top-level helpers that build ARGB_8888 bitmaps for room effects: fitting an image into a
 * fixed-size transparent canvas, drawing one bold, ellipsized line of text, mirroring a bitmap,
 * and rendering an inflated lucky-gift layout offscreen. The text helpers read BizUtils.isRtl()
 * and, when needScaleX is set, flip the canvas around its centre before drawing. The remaining
 * functions write a bitmap to a file, build paths under an app_resource directory, and map screen
 * dpi to a fixed scale factor.
 */
package com.melrilia.livo.room.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.room.view.gradual.views.RoomLuckyGiftView
import java.io.File
import java.io.FileOutputStream

// 按目标高度等比缩放后，从左上角绘制到目标尺寸的透明画布上
fun scaleBitmapToHeight(source: Bitmap?, targetWidth: Int, targetHeight: Int): Bitmap =
    if (source == null) Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
    else {
        val result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        // Only the height sets the scale, so width follows the aspect ratio: a 100x50 source with
        // target 150x100 gives scaleY 2 and a 200x100 scaled copy, whose right 50 px fall outside
        // the canvas; a narrower result leaves a transparent strip on the right.
        val scaleY = targetHeight.toFloat() / source.height
        val scaled = Bitmap.createScaledBitmap(source, (source.width * scaleY).toInt(), targetHeight, true)
        Canvas(result).drawBitmap(scaled, 0f, 0f, null)
        result
    }

fun fitBitmapCentered(source: Bitmap?, targetWidth: Int, targetHeight: Int): Bitmap =
    if (source == null) Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
    else {
        // Zero in both fields means no scaling is needed. Only a source taller than the target is
        // shrunk, and width is never checked, so a source wider than the target gets a negative
        // left and is cut off on both sides.
        var newWidth = 0
        var newHeight = 0

        if (source.height > targetHeight) {
            val scale = targetHeight.toFloat() / source.height
            newWidth = (source.width * scale).toInt()
            newHeight = targetHeight
        }

        val scaled = if (newWidth != 0 || newHeight != 0) {
            Bitmap.createScaledBitmap(source, newWidth, newHeight, true)
        } else source

        val finalWidth = scaled.width
        val finalHeight = scaled.height

        val result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // Centres the image in the canvas, e.g. target 200x100 and scaled 120x100 give left 40 and
        // top 0.
        val left = (targetWidth - finalWidth) / 2f
        val top = (targetHeight - finalHeight) / 2f

        val dstRect = RectF(left, top, left + finalWidth, top + finalHeight)
        canvas.drawBitmap(scaled, null, dstRect, Paint(Paint.ANTI_ALIAS_FLAG))

        result
    }

fun createLuckyTxtBitmap(
    text: String,
    textSize: Float,
    textColor: Int,
    w: Float,
    h: Float,
    needScaleX: Boolean = true,
    handlerPaint: (Paint) -> Unit = {},
): Bitmap {

    val bm = Bitmap.createBitmap(w.toInt(), h.toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bm)
    val paint = TextPaint()
    paint.textSize = textSize
    paint.style = Paint.Style.FILL
    paint.isAntiAlias = true // 抗锯齿
    paint.color = textColor // 字体颜色

    paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    handlerPaint(paint)

    paint.textAlign = Paint.Align.LEFT

    // Text wider than w is cut and ends with an ellipsis, measured with the paint after
    // handlerPaint has changed it.
    val content = TextUtils.ellipsize(text, paint, w, TextUtils.TruncateAt.END).toString()

    val fontHeight = paint.descent() - paint.ascent()
    var offset = w / 2f// 居中
    // Baseline that centres the glyph box between ascent and descent, e.g. h 40, ascent -30,
    // descent 10: fontHeight 40, y = 20 + 20 - 10 = 30.
    var y = h / 2f + fontHeight / 2f - paint.descent()
    // With LEFT alignment, starting half the text width before w/2 centres the line horizontally.
    var startX = offset - paint.measureText(content) / 2f
    canvas.save()
    // Mirrors horizontally about the bitmap centre; save/restore keeps the flip limited to this
    // drawText.
    if (BizUtils.isRtl()&&needScaleX) {
        canvas.scale(-1f, 1f,w/2,h/2f)
    }
    canvas.drawText(content, startX, y, paint)
    canvas.restore()
    return bm
}

fun createTxtBitmap(
    text: String,
    textSize: Float,
    textColor: Int,
    w: Float,
    h: Float,
    needScaleX: Boolean = true,
    handlerPaint: (Paint) -> Unit = {},
): Bitmap {

    val bm = Bitmap.createBitmap(w.toInt(), h.toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bm)
    val paint = TextPaint()
    paint.textSize = textSize
    paint.style = Paint.Style.FILL
    paint.isAntiAlias = true // 抗锯齿
    paint.color = textColor // 字体颜色

    paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    handlerPaint(paint)
    // In RTL the RIGHT-aligned text is anchored at x = w so it ends at the right edge; otherwise
    // it starts at x = 0.
    if (BizUtils.isRtl()) {
        paint.textAlign = Paint.Align.RIGHT
    } else {
        paint.textAlign = Paint.Align.LEFT
    }
    val content = TextUtils.ellipsize(text, paint, w, TextUtils.TruncateAt.END).toString()

    val fontHeight = paint.descent() - paint.ascent()
    var y = h / 2f + fontHeight / 2f - paint.descent()
    paint.measureText(content)
    var offset = if (BizUtils.isRtl()) w else 0f// 普通情况下为0，要居中的话在加上 (w-paint.measureText(content))/2
    var startX = offset

    canvas.save()
    // The flip maps x to w - x, so right-aligned RTL text is drawn reversed, starting from the
    // left edge.
    if (BizUtils.isRtl()&&needScaleX) {
        canvas.scale(-1f, 1f,w/2,h/2f)
    }
    canvas.drawText(content, startX, y, paint)
    canvas.restore()
    return bm
}

fun saveBitmapToFile(
    bitmap: Bitmap,
    filePath: String,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG,
    quality: Int = 100,
): Boolean = try {
    // Missing parent directories and the file are created first, and any exception on the way is
    // printed and reported as false.
    val file = File(filePath)

    val parentDir = file.parentFile
    if (parentDir != null && !parentDir.exists()) parentDir.mkdirs()

    if (!file.exists()) file.createNewFile()

    val outputStream = FileOutputStream(file)
    bitmap.compress(format, quality, outputStream)
    outputStream.flush()
    outputStream.close()

    true
} catch (e: Exception) {
    e.printStackTrace()
    false
}

/**
 * 水平镜像（翻转）Bitmap
 * @receiver 原始 Bitmap
 * @return 翻转后的 Bitmap，原始 Bitmap 为空时返回 null
 */
fun Bitmap?.flipBitmapHorizontal(): Bitmap? {
    if (this == null) return null

    // Keeps the source config and falls back to ARGB_8888 when config is null.
    val result = Bitmap.createBitmap(
        width, height,
        config ?: Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(result)
    // preScale maps x to -x and postTranslate shifts by width, so a pixel at x = 0 lands at x =
    // width and the image stays inside the canvas.
    val matrix = Matrix().apply {
        preScale(-1f, 1f)
        postTranslate(this@flipBitmapHorizontal.width.toFloat(), 0f)
    }

    val paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
    }

    canvas.drawBitmap(this, matrix, paint)
    return result
}


fun createLuckyGiftBitmap(context: Context?, multiple: Int): Bitmap? {
    if (context == null) return null
    // Inflated with no parent; measuring with UNSPECIFIED lets the layout take its natural size,
    // and layout must run before draw so the children have positions.
    val where = LayoutInflater.from(context)
        .inflate(R.layout.room_lucky_gift_bitmap, null, false)
    where.findViewById<RoomLuckyGiftView>(R.id.room_lucky_gift_view).setCount(multiple)

// 测量和布局视图
    where.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    where.layout(0, 0, where.measuredWidth, where.measuredHeight)

// 创建 Bitmap 和 Canvas
    val bitmap = Bitmap.createBitmap(
        where.measuredWidth,
        where.measuredHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    where.draw(canvas)
    return bitmap
}

fun getResourceDir(): String {
    // The directory is ensured on every call; the trailing slash lets getResourcePath append a
    // file name directly.
    val path = BizFileUtils.getRootDir() + "app_resource/"
    BizFileUtils.ensureDir(path)
    return path
}

fun getResourcePath(name: String): String = getResourceDir() + name

fun getDensityScale(context: Context?): Float {
    // A null context falls back to 3.0, the same value as the 320–480 dpi bucket. Upper bounds are
    // inclusive, e.g. dpi 320 gives 2.0, 400 gives 3.0 and 560 gives 4.0.
    if (context == null) return 3.0f
    val dpi = context.getResources().getDisplayMetrics().densityDpi
    if (dpi <= 160) return 1.0f
    if (dpi <= 240) return 1.5f
    if (dpi <= 320) return 2.0f
    if (dpi <= 480) return 3.0f
    return 4.0f
}
