/*
 * Reports the picked media with the original-image flag, or an error.
 */
package com.galbedex

import com.galbedex.bean.MediaBean

fun interface SelectCallback {
    /**
     * @param origin: 是否选择原图
     */
    fun onResult(origin: Boolean, medias: List<MediaBean>?)
    fun onError(throwable: Throwable?) {}
}
