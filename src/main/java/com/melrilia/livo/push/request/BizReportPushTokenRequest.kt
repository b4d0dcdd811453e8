/*
 * Builds the request that reports a push token: the path is fixed, the token goes out as the
 * push_token parameter, and the reply is read as a BizInfo wrapping a string. Callers chain
 * create() and withPushToken() before the request is sent.
 */
package com.melrilia.livo.push.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.user.request.BizUserBaseRequest
import org.json.JSONException

class BizReportPushTokenRequest : BizUserBaseRequest() {

    companion object {
        @JvmStatic
        fun create(): BizReportPushTokenRequest = BizReportPushTokenRequest()
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/user/reportPushToken")
    }

    @Throws(JSONException::class)
    override fun parseResponse(json: String?): BizInfo<String>? {
        val jsonType = object : TypeToken<BizInfo<String>>() {}.type
        // Gson returns null here when json is null.
        return gson.fromJson(json, jsonType)
    }

    var pushToken: String? = ""

    override fun getParams(): Map<String, String> {
        addParam("push_token", pushToken)
        return super.getParams()
    }

    fun withPushToken(pushToken: String?): BizReportPushTokenRequest {
        this.pushToken = pushToken
        return this
    }
}
