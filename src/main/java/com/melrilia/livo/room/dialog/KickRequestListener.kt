/*
 * Reports the result of a kick request with a toast. Success shows a fixed string. Failure shows
 * the server's error message, or a fixed fallback string when that message is empty. Both paths
 * also write an info log, but only when BizUtils.isFeatureDisabled() returns true.
 */
package com.melrilia.livo.room.dialog

import android.text.TextUtils
import com.google.gson.JsonArray
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.lib.utils.HLog

internal class KickRequestListener : SimpleModelRequestListener<JsonArray?>() {
    override fun onSuccess(response: BizInfo<JsonArray?>) {
        if (BizUtils.isFeatureDisabled()) {
            HLog.i("RoomUserProfileDialog", "doKickRequest:onResponse:data:" + response.data)
        }
        ToastUtils.showToastByText(StringUtils.getStringRes(R.string.XD))
    }

    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<JsonArray?>?) {
        if (BizUtils.isFeatureDisabled()) {
            HLog.i("RoomUserProfileDialog", "doKickRequest:onFailure:errCode:$errCode errMsg:$errMsg")
        }
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the string
        // resource.
        ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(R.string.IM) else errMsg)
    }
}
