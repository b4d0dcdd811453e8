/*
 * Reports a cropped image with its original flag, or an error.
 */
package com.galbedex

import com.galbedex.bean.ImageBean

interface UCropCallback {
    /**
     * @param origin 是否是原图
     */
    fun onCropped(origin: Boolean, media: ImageBean)
    fun onError(throwable: Throwable)
}
