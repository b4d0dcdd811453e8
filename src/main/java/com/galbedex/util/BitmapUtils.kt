/*
 * Resizes, blurs, clips and snapshots bitmaps, and writes images and videos to app files or the
 * shared gallery. The object holds only constants, so every helper is independent and each call
 * builds its own canvases, streams or RenderScript context. Blurring shrinks the image by
 * SCALE_FACTOR before a RenderScript Gaussian pass. Gallery saving branches on SDK level: above
 * Android 10 it inserts a MediaStore row with RELATIVE_PATH and streams PNG data into it,
 * otherwise it writes a JPEG into DCIM/Camera and broadcasts a media-scan intent. Results are
 * reported through Toasts built from string resources, and failures are logged or printed rather
 * than thrown.
 */
package com.galbedex.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.galbedex.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object BitmapUtils {
    const val TAG = "BitmapUtils"
    const val COMPRESS: String = "compress"
    /**
     * Both output dimensions are integer-divided by this before blurring, e.g. 1080x1920 becomes
     * 67x120. Blurring the small image is cheaper, and the blur spreads wider once the result is
     * shown at full size. A dimension under 16 becomes 0, and createScaledBitmap then throws.
     */
    const val SCALE_FACTOR = 16 //缩放因子
    /**
     * ScriptIntrinsicBlur accepts radii in (0, 25], so this is the strongest blur one pass allows.
     */
    const val BLUR_RADIUS = 25f //模糊半径
    /**
     * The returned bitmap keeps the reduced size (outWidth/16 by outHeight/16), so the caller has
     * to stretch it for display. A null image throws on the !! rather than returning null.
     */
    fun blurBitmap(context: Context?, image: Bitmap?, outWidth: Int, outHeight: Int): Bitmap? {
        val scaledBitmap = Bitmap.createScaledBitmap(image!!, outWidth / SCALE_FACTOR, outHeight / SCALE_FACTOR, false)
        val bitmap = Bitmap.createBitmap(scaledBitmap)
        //使用RenderScript进行高斯模糊
        val rs = RenderScript.create(context)
        // U8_4 means four 8-bit channels per pixel, the element type the intrinsic blur is created
        // for here.
        val blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val inAllocation = Allocation.createFromBitmap(rs, scaledBitmap)
        val outAllocation = Allocation.createFromBitmap(rs, bitmap)
        blurScript.setRadius(BLUR_RADIUS)
        blurScript.setInput(inAllocation)
        blurScript.forEach(outAllocation)
        // forEach writes only into the allocation; without this copy the returned bitmap would
        // still hold unblurred pixels.
        outAllocation.copyTo(bitmap)
        // The allocations, script and context hold native resources, so all four are destroyed
        // before returning; a fresh RenderScript context is created on every call.
        inAllocation.destroy()
        outAllocation.destroy()
        blurScript.destroy()
        rs.destroy()
        return bitmap
    }

    /**
     * The whole PNG is encoded into memory before the file is opened. PNG is lossless, so the
     * quality value of 100 has no effect. An IOException is only printed, and the caller gets no
     * sign of failure.
     */
    fun saveAsPng(bitmap: Bitmap, outputPath: String) {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bytes = baos.toByteArray()
        try {
            FileOutputStream(outputPath).use { fos -> fos.write(bytes) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    /**
     * Same flow as saveAsPng but JPEG at full quality; JPEG keeps no alpha channel.
     */
    fun saveAsJpeg(bitmap: Bitmap, outputPath: String) {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val bytes = baos.toByteArray()
        try {
            FileOutputStream(outputPath).use { fos -> fos.write(bytes) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 优化对view快照的界面质量
     * @param view
     * @param color 填充底色
     * @return 返回view快照bitmap
     */
    @JvmOverloads
    fun captureViewWithColor(view: View, color: Int = Color.WHITE): Bitmap? {
        // For an ImageView showing a BitmapDrawable, the drawable's own bitmap is returned as it
        // is: the fill color is not applied, and changing or recycling the result affects the
        // view.
        if (view is ImageView) {
            val drawable = view.drawable
            if (drawable is BitmapDrawable) {
                return drawable.bitmap
            }
        }
        // Focus is cleared first so the snapshot is drawn with the view unfocused.
        view.clearFocus()
        // The view must already be laid out; a width or height of 0 makes createBitmap throw.
        val bitmap: Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        //如果待截取的View含Alpha混合，而又不自己填充一个底色，则容易出现界面混叠。
        canvas.drawColor(color) //填充底色
        view.draw(canvas)
        // Detaches the canvas so it no longer draws into the returned bitmap.
        canvas.setBitmap(null)
        return bitmap
    }

    /**
     * Returns an app-specific external directory, creating it when absent. For example, "images"
     * is first turned into "/images". getExternalFilesDir returns null when shared storage is
     * unavailable, and the !! then throws. The result of mkdirs is not checked.
     */
    fun getExternalDirectory(context: Context, path: String): File {
        var tempPath: String = path
        if (!tempPath.startsWith("/")) {
            tempPath = "/$tempPath"
        }
        val file = context.getExternalFilesDir(tempPath)
        if (!file!!.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * 生成圆角的bitmap
     * @param sourceBitmap
     * @param radius 圆角半径
     * @return 失败时返回null
     */
    fun toRoundedCorners(sourceBitmap: Bitmap, radius: Float): Bitmap? {
        // Paints an anti-aliased round rectangle as a mask, then draws the source with SRC_IN, so
        // source pixels are kept only where the mask is opaque. The radius is in pixels. Any
        // Exception or Error, OutOfMemoryError included, yields null.
        try {
            val roundCornerbitmap = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(roundCornerbitmap)
            val paint = Paint()
            paint.isAntiAlias = true
            val rect = Rect(0, 0, sourceBitmap.width, sourceBitmap.height)
            val rectF = RectF(rect)
            // Clears the new bitmap to fully transparent, so the corners outside the round
            // rectangle stay empty after SRC_IN.
            canvas.drawARGB(0, 0, 0, 0)
            canvas.drawRoundRect(rectF, radius, radius, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(sourceBitmap, rect, rect, paint)
            return roundCornerbitmap
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 设置bitmap四个角各自的角度，4个数必须有，如果想设置某个是方角直接设为0就行了
     * @param source
     * @param lt
     * @param rt
     * @param rb
     * @param lb
     * @return
     */
    fun roundCornersWithRadii(source: Bitmap, lt: Float, rt: Float, rb: Float, lb: Float): Bitmap? {
        // Each corner value is the side of the square box holding that corner's arc, so the
        // visible radius is half of it. For lt=40 the top-left quarter circle has radius 20 and is
        // centred at (20,20). The shader fills both the pie slices and the path with the source's
        // own pixels at the same positions.
        val target = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(target)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val width = source.width.toFloat()
        val height = source.height.toFloat()
        // useCenter=true draws a filled pie slice; start angles 180, 270, 0 and 90 pick the
        // top-left, top-right, bottom-right and bottom-left quadrants.
        canvas.drawArc(RectF(0f, 0f, lt, lt), 180f, 90f, true, paint)
        canvas.drawArc(RectF(width - rt, 0f, width, rt), 270f, 90f, true, paint)
        canvas.drawArc(RectF(width - rb, height - rb, width, height), 0f, 90f, true, paint)
        canvas.drawArc(RectF(0f, height - lb, lb, height), 90f, 90f, true, paint)
        // Half of each value is both that corner's radius and the offset of its arc centre from
        // the edges.
        val lt1: Float = lt / 2
        val rt1: Float = rt / 2
        val rb1: Float = rb / 2
        val lb1: Float = lb / 2
        // The polygon runs along the edges, stepping in to each arc centre at the corners, so it
        // covers everything except the quarter-circle areas the arcs already filled. A value of 0
        // puts the step at the very corner and leaves it square.
        val path = Path()
        path.moveTo(0f, lt1)
        path.moveTo(lt1, lt1)
        path.moveTo(lt1, 0f)
        path.lineTo(width - rt1, 0f)
        path.lineTo(width - rt1, rt1)
        path.lineTo(width, rt1)
        path.lineTo(width, height - rb1)
        path.lineTo(width - rb1, height - rb1)
        path.lineTo(width - rb1, height)
        path.lineTo(lb1, height)
        path.lineTo(lb1, height - lb1)
        path.lineTo(0f, height - lb1)
        path.lineTo(0f, lt1)
        path.close()
        canvas.drawPath(path, paint)
        return target
    }

    /**
     * 保存Thumbnail图
     *
     * @param context    上下文
     * @param bitmapId   缩略图需要用到的原图Id
     * @param targetPath 保存的文件路径
     * @return 保存成功返回文件路径，失败返回null
     */
    fun saveThumbnail(context: Context, bitmapId: Int, targetPath: String?): String? {
        // Requests the MediaStore MINI_KIND thumbnail of the given image id in RGB_565 (2 bytes
        // per pixel, no alpha), then writes it as JPEG. A null thumbnail throws on the !!. The
        // target path is returned on success and null on IOException.
        val bitmapOptions: BitmapFactory.Options = BitmapFactory.Options()
        bitmapOptions.inDither = false //设置为不进行抖动处理
        bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565 //设置加载图片的颜色数为16bit
        val cr: ContentResolver = context.contentResolver

        val bm: Bitmap? = MediaStore.Images.Thumbnails.getThumbnail(cr, bitmapId.toLong(), MediaStore.Images.Thumbnails.MINI_KIND, bitmapOptions)
        return SaveBitmapJpegPath(bm!!, targetPath)
    }

    /**
     * 将Bitmap图片转存为本地的jpg图片
     *
     * @param bitmap     原图
     * @param targetPath 目标文件路径
     */
    fun SaveBitmapJpeg(bitmap: Bitmap?, targetPath: String?) {
        // Writes JPEG at quality 80, creating or truncating the target file. A null bitmap still
        // leaves an empty file, because only compress is skipped.
        val filePic: File = File(targetPath)
        try {
            FileOutputStream(filePic).use { fos ->
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                fos.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns targetPath once the stream has been written and closed; only an IOException leads to
     * null.
     */
    fun SaveBitmapJpegPath(bitmap: Bitmap, targetPath: String?): String? {
        val filePic = File(targetPath)
        try {
            FileOutputStream(filePic).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                fos.flush()
            }
            return targetPath
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * A null bitmap shows the R.string.Cs toast and saves nothing. Only API levels above Q take
     * the MediaStore branch, which stores PNG; Android 10 and lower get a JPEG file.
     */
    fun saveImageToGallery(context: Context, bitmap: Bitmap?, filename: String) {
        if (bitmap == null) {
            Toast.makeText(context, context.getString(R.string.Cs), Toast.LENGTH_LONG).show()
            return
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) saveImageMediaStore(context, bitmap, filename) else  //Android 10及以下
            saveImageLegacy(context, bitmap, filename)
    }

    /**
     * decodeByteArray returns null for data it cannot decode, and saveImageToGallery then takes
     * its null branch.
     */
    fun saveImageBytes(context: Context, jpegData: ByteArray, filename: String) {
        val bitmap = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.size)
        saveImageToGallery(context, bitmap, filename)
    }

    /**
     * Android 10及以下存储图片的方法
     *
     * @param context
     * @param bitmap
     * @param filename
     */
    fun saveImageLegacy(context: Context, bitmap: Bitmap, filename: String) {
        // The ".JPEG" suffix is appended to the given name, and an existing file with that name is
        // overwritten.
        val avatarName = "$filename.JPEG"
        val path: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera"
        val dirPath = File(path)

        //创建该路径下文件夹
        if (!dirPath.exists()) {
            // mkdir creates only the last directory level, and its result is not checked; a
            // missing DCIM surfaces as an exception on the write below.
            dirPath.mkdir()
        }

        //创建图片存放File对象
        val avatarFile = File(dirPath, avatarName)
        try {
            // The use block yields compress's result. That result decides between the Ds and Cs
            // toasts, but the scan broadcast is sent either way.
            val boolean: Boolean = FileOutputStream(avatarFile).use { outputStream ->
                val result = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                outputStream.flush()
                result
            }
            println("发送广播通知系统图库刷新数据")
            val uri = Uri.fromFile(avatarFile)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            if (boolean) {
                Toast.makeText(context, context.getString(R.string.Ds), Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(context, context.getString(R.string.Cs), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            // Any exception, not only IOException, ends in the Cs toast and is not logged.
            Toast.makeText(context, context.getString(R.string.Cs), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Android 11及以上存储图片
     *
     * @param context
     * @param bitmap
     * @param name
     */
    fun saveImageMediaStore(context: Context, bitmap: Bitmap, name: String) {
        // A MediaStore row is inserted first, and the PNG bytes are then streamed into the URI it
        // returns. The quality value of 90 does not affect PNG output.
        val contentValues: ContentValues = ContentValues()
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "${name}.png")
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        contentValues.put(MediaStore.MediaColumns.TITLE, "${System.currentTimeMillis()}.png")

        //android Q中不再使用DATA字段，而用RELATIVE_PATH代替
        //RELATIVE_PATH是相对路径不是绝对路径
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera")
        val insertUri: Uri? = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        // If the insert returns null, nothing is written and no toast is shown.
        if (insertUri != null) {
            var out: OutputStream? = null
            try {
                out = context.contentResolver.openOutputStream(insertUri)
                if (out != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                }
                // Reached whenever no IOException occurred, including when openOutputStream
                // returned null and nothing was written.
                Toast.makeText(context, context.getString(R.string.Ds), Toast.LENGTH_LONG).show()
            } catch (e: IOException) {
                e.message?.let { Log.e(TAG, it) }
                Toast.makeText(context, context.getString(R.string.Cs), Toast.LENGTH_LONG).show()
            } finally {
                if (out != null) {
                    try {
                        out.close()
                    } catch (e: IOException) {
                        e.message?.let { Log.e(TAG, it) }
                    }
                }
            }
        }
    }

    /**
     * Copies the file's bytes unchanged into DCIM/Camera under the given name, overwriting any
     * file already there, and then asks the media scanner to index it. Any exception is logged and
     * shown as the Cs toast.
     */
    fun copyFileToCamera(context: Context, srcFile: String?, name: String?) {

        val DCIM: String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
        val path = "$DCIM/Camera"
        val dirPath = File(path)

        //创建该路径下文件夹
        if (!dirPath.exists()) {
            dirPath.mkdir()
        }
        val destFile = File(dirPath, name)
        try {
            //读取源文件内容
            val file = File(srcFile)
            // Copied in chunks, so a large file is never held in memory whole.
            FileInputStream(file).use { inputStream ->
                FileOutputStream(destFile).use { outputStream -> inputStream.copyTo(outputStream) }
            }
            println("发送广播通知系统图库刷新数据")
            val uri: Uri = Uri.fromFile(destFile)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            Toast.makeText(context, context.getString(R.string.Ds), Toast.LENGTH_LONG).show()
        } catch (e: java.lang.Exception) {
            e.message?.let { Log.e(TAG, it) }
            Toast.makeText(context, context.getString(R.string.Cs), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns silently when the source file is missing. The row records both an absolute DATA path
     * and, on Q and above, RELATIVE_PATH, then the video bytes are streamed into the inserted URI.
     * SIZE is taken from the source file's length.
     */
    fun saveVideoToGallery(context: Context, sourcePath: String?, videohName: String?) {
        val currentTime = System.currentTimeMillis()
        val sourceFile = File(sourcePath)
        if (!sourceFile.exists()) {
            return
        }
        val cameraDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
        if (!cameraDir.exists()) {
            cameraDir.mkdirs()
        }
        val mImageDetails = ContentValues()
        mImageDetails.put(MediaStore.Video.Media.DISPLAY_NAME, videohName)
        mImageDetails.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        mImageDetails.put(MediaStore.Video.Media.DATA, File(cameraDir, videohName).absolutePath)
        mImageDetails.put(MediaStore.Video.Media.TITLE, "${System.currentTimeMillis()}.mp4")
        mImageDetails.put(MediaStore.Video.Media.DATE_TAKEN, currentTime)
        mImageDetails.put(MediaStore.Video.Media.DATE_MODIFIED, currentTime)
        mImageDetails.put(MediaStore.Video.Media.DATE_ADDED, currentTime)
        mImageDetails.put(MediaStore.Video.Media.SIZE, sourceFile.length())
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            //android Q中不再使用DATA字段，而用RELATIVE_PATH代替
            //RELATIVE_PATH是相对路径不是绝对路径
            mImageDetails.put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/Camera")
        }
        val insert: Uri? = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mImageDetails)
        // With a null insert result, the video is not copied and no toast is shown.
        if (insert != null) {
            var out: OutputStream? = null
            try {
                out = context.contentResolver.openOutputStream(insert)
                //将mp4源文件写入目标
                FileInputStream(sourceFile).use { inputStream ->
                    out?.let { inputStream.copyTo(it) }
                }
                out?.flush()
                out?.close()
                Toast.makeText(context, context.getString(R.string.Ds), Toast.LENGTH_LONG).show()
            } catch (e: IOException) {
                e.message?.let { Log.e(TAG, it) }
                // A failed copy shows the Fs toast, while a failed close in the finally block
                // shows Cs.
                Toast.makeText(context, context.getString(R.string.Fs), Toast.LENGTH_LONG).show()
            } finally {
                if (out != null) {
                    try {
                        out.close()
                    } catch (e: IOException) {
                        e.message?.let { Log.e(TAG, it) }
                        Toast.makeText(context, context.getString(R.string.Cs), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * 缩放到指定宽高
     */
    fun scaleBitmap(bm: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        // Scales x and y separately, so the aspect ratio is not kept: 200x100 to 100x100 gives
        // scaleX 0.5 and scaleY 1.0. Multiplying by 1.0f makes the division floating-point;
        // otherwise 100/200 would truncate to 0. The default Paint has no FILTER_BITMAP_FLAG, so
        // scaled pixels are not smoothed.
        val width = bm.width
        val height = bm.height
        val matrix = Matrix()
        val scaleX: Float = (1.0f * targetWidth) / width
        val scaleY: Float = (1.0f * targetHeight) / height
        matrix.postScale(scaleX, scaleY, 0f, 0f)
        val targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(targetBitmap)
        val paint = Paint()
        canvas.drawBitmap(bm, matrix, paint)
        return targetBitmap
    }
}
