/*
 * Turns the reply to a report request from the chat screen into a toast: a fixed string on
 * success, or the server's message on failure.
 */
package com.melrilia.livo.biz.im

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.lib.utils.HLog

/**
 * ## 一句话说明文件用途
 *
 * - 举报结果通知
 *
 * ## package 名称
 *
 * - com.melrilia.livo.biz.im
 *
 */
class BizImChatViewDoReportRequestListener : ModelRequestListener<String> {

    override fun onSuccess(response: BizInfo<String>?) {
        // Only debug builds log the response; the toast is shown either way.
        if (BizUtils.isDebug()) {
            HLog.i(
                "BizImChatView", "doReportRequest:onResponse:response:${response}"
            )
        }
        ToastUtils.showToastByText(StringUtils.getStringRes(R.string.t9))
    }

    /**
     * Left empty, so all user feedback on success comes from onSuccess.
     */
    override fun onResponse(response: BizInfo<String>?) {
    }

    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String>?) {
        if (BizUtils.isDebug()) {
            HLog.i(
                "BizImChatView", "doReportRequest:onFailure:errCode:$errCode errMsg:$errMsg"
            )
        }
        // A null or empty errMsg falls back to the R.string.oL text.
        ToastUtils.showToastByText(if (errMsg.isNullOrEmpty()) StringUtils.getStringRes(R.string.oL) else errMsg)
    }
}
