/*
 * Handles the result of a string request: both outcomes close the shared RLoadingDialog, and a
 * failure also shows a toast.
 */
package com.melrilia.livo.biz.im

import android.annotation.SuppressLint

import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.showToast

class RevokeMessageListener : ModelRequestListener<String> {

    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String>?) {
        RLoadingDialog.cancel()
        // The toast shows errMsg, or a string resource when errMsg is null.
        showToast(errMsg ?: StringUtils.getStringRes(R.string.oL))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess(response: BizInfo<String>?) {
        RLoadingDialog.cancel()
    }
}
