/*
 * Posts to the message service's clean-success path with no fields and reads the reply as a
 * BizInfo wrapping a string.
 */
package com.melrilia.livo.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest
import org.json.JSONObject

class ClearMsgSuccessRequest : BizMsgBaseRequest() {

    companion object {
        fun create(): ClearMsgSuccessRequest = ClearMsgSuccessRequest()
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/tim/cleanSuccess")
    }

    /**
     * The body is always the empty object "{}"; nothing is set on the request before sending.
     */
    override fun getBody(): String {
        val json = JSONObject()
        return json.toString()
    }

    override fun parseResponse(json: String?): BizInfo<String>? {
        val jsonType = object : TypeToken<BizInfo<String>>() {}.type
        return gson.fromJson(json, jsonType)
    }
}
