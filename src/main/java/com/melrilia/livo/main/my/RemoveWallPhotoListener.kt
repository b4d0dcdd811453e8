/*
 * Handles the server reply to removing a photo-wall photo. Success shows a fixed toast. Failure
 * shows the server's message as a long toast, or a fallback string resource when the message is
 * null.
 */
package com.melrilia.livo.main.my

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.showLongToast

/**
 * 删除照片墙照片后通知服务器的监听器
 */
class RemoveWallPhotoListener : SimpleModelRequestListener<Any?>() {
    override fun onSuccess(response: BizInfo<Any?>?) {
        ToastUtils.showToastByResId(R.string.jt)
    }

    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any?>?) {
        showLongToast(
            errMsg ?: StringUtils.getStringRes(R.string.IM)
        )

    }

}
