/*
 * Reports a failed quick-reply greeting as a toast; a success needs no UI.
 */
package com.melrilia.livo.biz.im

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.showToast

/**
 * 打招呼观察
 */
class BizImChatViewGreetSendListener : SimpleModelRequestListener<String>() {
    override fun onSuccess(response: BizInfo<String>?) {

    }

    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String>?) {
        // Only a null errMsg falls back to R.string.oL; an empty message is shown as it is.
        showToast(errMsg ?: StringUtils.getStringRes(R.string.oL))
    }
}
