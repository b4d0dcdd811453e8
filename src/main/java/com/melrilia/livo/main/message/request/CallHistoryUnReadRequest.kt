package com.melrilia.livo.main.message.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.user.request.BizUserBaseRequest
import com.melrilia.livo.main.message.bean.CallHistoryUnReadInfo

class CallHistoryUnReadRequest : BizUserBaseRequest() {
    companion object {
        fun newInstance(): CallHistoryUnReadRequest {
            return CallHistoryUnReadRequest()
        }
    }

    /**
     * Only the path is set; every other part of the URL is whatever the base builder supplies.
     */
    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/videoCall/getRecordUnRead")
    }

    override fun parseResponse(response: String?): BizInfo<CallHistoryUnReadInfo>? {
        // The TypeToken keeps the generic BizInfo<CallHistoryUnReadInfo> type so Gson can fill the
        // payload.
        return gson.fromJson(response, object : TypeToken<BizInfo<CallHistoryUnReadInfo>>(){}.type)
    }
}
