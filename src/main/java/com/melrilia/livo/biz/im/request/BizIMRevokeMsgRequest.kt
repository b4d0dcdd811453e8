/*
 * Recalls a sent message by id through /message/msgRecall on the message base request, and parses
 * the reply as BizInfo of String.
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import org.json.JSONObject
import java.lang.reflect.Type

class BizIMRevokeMsgRequest : BizMsgBaseRequest() {
    companion object {
        fun create(): BizIMRevokeMsgRequest = BizIMRevokeMsgRequest()
    }


    /**
     * Set by withMsgId before sending. It goes out both as a param and in the JSON body, and stays
     * empty if never set.
     */
    var msgId: String = ""


    fun withMsgId(msgId: String): BizIMRevokeMsgRequest {
        this.msgId = msgId
        return this
    }

    override fun getParams(): Map<String, String> {
        addParam("msgId", msgId)
        return super.getParams()
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/message/msgRecall")
    }

    override fun getBody(): String {
        val jsonObject = JSONObject()
        jsonObject.put("msgId", msgId)
        return jsonObject.toString()
    }

    override fun parseResponse(data: String?): BizInfo<String>? {
        val type: Type = object : TypeToken<BizInfo<String>?>() {}.type
        return gson.fromJson(data, type)
    }
}
