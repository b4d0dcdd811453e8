/*
 * Coil interceptor that lets a request finish, then fails it if the decoded bitmap is larger than
 * maxSizeMB. Oversized images are reported through the upload service that ARouter finds, and the
 * exception is thrown after that.
 */
package com.melrilia.livo.biz.base.app

import android.graphics.drawable.BitmapDrawable
import android.util.Log
import coil.intercept.Interceptor
import coil.request.ImageResult
import coil.request.SuccessResult
import com.alibaba.android.arouter.launcher.ARouter
import com.melrilia.livo.biz.base.jump.arouter.UpLoadDataCenterBuriedService
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams

class SizeLimitInterceptor(
    private val maxSizeMB: Int = 30 // 默认限制30MB
) : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val request = chain.request
        val result = chain.proceed(request)

        if (result is SuccessResult) {
            val drawable = result.drawable
            // Only results backed by a BitmapDrawable are checked. Any other drawable is returned
            // unchanged.
            val bitmap = (drawable as? BitmapDrawable)?.bitmap

            bitmap?.let {
                // Integer division truncates, so a 50.9 MB bitmap counts as 50 and passes a 50 MB
                // limit.
                val sizeMB = it.byteCount / 1024 / 1024
                if (sizeMB > maxSizeMB) {
                    Log.e("CoilInterceptor", "⚠️ 图片过大(${sizeMB}MB): ${request.data}")
                    //拦截并自行记录  并抛出异常
                    ARouter.getInstance().build("/base/service/upload/data").navigation().apply {
                        (this as? UpLoadDataCenterBuriedService)?.uploadData(
                            TrackParams().apply {
                                biz = "limit_image"
                                bizType = "limit_image_size"
                                data = request.data.toString()
                            }
                        )
                    }
                    // This is a different class from
                    // SizeLimitBitmapDecoder.ImageTooLargeException, so catching one type does not
                    // catch the other.
                    throw ImageTooLargeException("Image exceeds ${maxSizeMB}MB limit")
                }
            }
        }

        return result
    }

    class ImageTooLargeException(message: String) : Exception(message)
}
