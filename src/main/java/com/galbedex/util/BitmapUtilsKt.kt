/*
 * Wraps the Luban compressor in two entry points with the same setup: load one path, set an
 * ignoreBy threshold, write into the "compress" folder from BitmapUtils.getExternalDirectory, and
 * filter out GIF paths. compress reports through a callback run on the main thread, while
 * compressSingle suspends until Luban calls back. Both show RLoadingDialog when Luban starts, and
 * cancel it on every success and error path before passing on the result.
 */
package com.galbedex.util

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.galbedex.widget.RLoadingDialog
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.zibin.luban.CompressionPredicate
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 鲁班 Luban 压缩图片，跳过 gif，结果在主线程回调 block
 *
 * @param maxSize 传给 ignoreBy 的阈值
 */
fun compress(context: Context, srcPath: String, maxSize: Int = 3 * 1024 * 1024, block: (File?, Throwable?) -> Unit) {
    // The builder runs from an IO coroutine, and each Luban callback below is re-posted to
    // Dispatchers.Main so that the dialog calls and block run on the main thread.
    CoroutineScope(Dispatchers.IO).launch {
        Luban.with(context)
            .load(srcPath)
            .ignoreBy(maxSize)
            .setTargetDir(BitmapUtils.getExternalDirectory(context, "compress").absolutePath)
            .filter(object : CompressionPredicate {
                override fun apply(path: String): Boolean {
                    // Returns false for an empty path or a path containing ".gif" in any letter
                    // case, such as "a/B.GIF", so Luban does not compress those paths.
                    return !(TextUtils.isEmpty(path) || path.lowercase(Locale.getDefault()).contains(".gif"))
                }
            })
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    CoroutineScope(Dispatchers.Main).launch {
                        RLoadingDialog.show(context, false)
                    }
                }

                override fun onSuccess(file: File) {
                    CoroutineScope(Dispatchers.Main).launch {
                        RLoadingDialog.cancel()
                        // Exactly one argument is non-null: the compressed file here, or the error
                        // in onError.
                        block(file, null)
                    }
                }

                override fun onError(e: Throwable) {
                    CoroutineScope(Dispatchers.Main).launch {
                        RLoadingDialog.cancel()
                        block(null, e)
                    }
                }
            }).launch()
    }
}

/**
 * 压缩单张图片，png/jpeg 结果重新保存到 compress 目录后返回
 */
suspend fun compressSingle(context: Context, file: File, maxSize: Int = 300): File =
    suspendCoroutine<File> { continuation ->
        Luban.with(context)
            .load(file.absolutePath)
            .ignoreBy(maxSize)
            .setTargetDir(BitmapUtils.getExternalDirectory(context, "compress").absolutePath)
            .filter(object : CompressionPredicate {
                // Uses the same GIF rule as compress.
                override fun apply(path: String): Boolean {
                    return !(TextUtils.isEmpty(path) || path.lowercase(Locale.getDefault()).contains(".gif"))
                }
            })
            .setCompressListener(object : OnCompressListener {
                // These callbacks switch to no dispatcher, so they run on whatever thread Luban
                // calls them from.
                override fun onStart() {
                    RLoadingDialog.show(context, false)
                }

                override fun onSuccess(compressImg: File) {
                    try {
                        // The extension is the text after the last dot, matched only in all-lower
                        // or all-upper case. "IMG_1.png" is re-saved, but "IMG_1.jpg" and
                        // "IMG_1.Png" fall to the last branch and return Luban's file unchanged.
                        val suffix = compressImg.path.split(".")
                        if (suffix[suffix.size - 1] == "png"
                            || suffix[suffix.size - 1] == "PNG"
                        ) {
                            val bitmap =
                                BitmapFactory.decodeFile(compressImg.path)
                            val filepath = BitmapUtils.getExternalDirectory(
                                context,
                                "compress"
                            ).absolutePath + File.separator + compressImg.nameWithoutExtension + ".png"
                            // Writes a PNG named after the compressed file's base name, so
                            // "123.png" becomes "<compress>/123.png". If decoding gives null,
                            // bitmap!! throws and the catch below reports it.
                            BitmapUtils.saveAsPng(
                                bitmap!!,
                                filepath
                            )
                            RLoadingDialog.cancel()
                            continuation.resume(File(filepath))
                        } else if (suffix[suffix.size - 1] == "jpeg"
                            || suffix[suffix.size - 1] == "JPEG"
                        ) {
                            val bitmap =
                                BitmapFactory.decodeFile(compressImg.path)
                            val filepath = BitmapUtils.getExternalDirectory(
                                context,
                                "compress"
                            ).absolutePath + File.separator + compressImg.nameWithoutExtension + ".jpg"
                            // JPEG results are saved with the ".jpg" extension, so "123.jpeg"
                            // becomes "<compress>/123.jpg".
                            BitmapUtils.saveAsJpeg(
                                bitmap!!,
                                filepath
                            )
                            RLoadingDialog.cancel()
                            continuation.resume(File(filepath))
                        } else {
                            RLoadingDialog.cancel()
                            continuation.resume(compressImg)
                        }
                    } catch (e: Exception) {
                        // Any failure while decoding or saving cancels the dialog and resumes the
                        // caller with that exception instead of a file.
                        RLoadingDialog.cancel()
                        continuation.resumeWithException(e)
                    }
                }

                override fun onError(e: Throwable) {
                    RLoadingDialog.cancel()
                    continuation.resumeWithException(e)
                }
            }).launch()
    }
