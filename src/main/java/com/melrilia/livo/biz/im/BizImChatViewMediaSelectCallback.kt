/*
 * Adapts a media picker SelectCallback to the chat view: the selected media and its origin flag go
 * to sendMediaMessages, and errors keep the default handling.
 */
package com.melrilia.livo.biz.im

import com.galbedex.SelectCallback
import com.galbedex.bean.MediaBean

/**
 * 媒体选择回调
 */
fun BizImChatViewMediaSelectCallback(view: BizImChatView) = object : SelectCallback {
    override fun onError(throwable: Throwable?) {
        super.onError(throwable)
    }

    override fun onResult(origin: Boolean, list: List<MediaBean>?) {
        view.sendMediaMessages(origin, list)
    }
}
