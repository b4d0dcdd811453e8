/*
 * Turns the stranger chat switch on or off: the status set by withStatus goes with the uid both
 * into form body params and into a JSON body, and the reply data parses as a String.
 */
package com.melrilia.livo.my.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest
import org.json.JSONObject

class UpdateStrangerChatRequest : BizMsgBaseRequest() {
    override fun parseResponse(data: String?): BizInfo<String>? {
        val type = object : TypeToken<BizInfo<String>>() {}.type
        return gson.fromJson(data, type)
    }

    override fun getUrlBuilder(): Uri.Builder {
        val builder = super.getUrlBuilder().path("/AllowStranger/switch");
        return builder
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        // Same two fields as getBody; change both together.
        addParam("userid", BizUtils.getUid())
        addParam("status", status.toString())
        return super.buildBodyParams()
    }


    override fun getBody(): String {
        var jo = JSONObject()
        jo.put("userid", BizUtils.getUid())
        // Status is sent as a string, e.g. withStatus(1) gives "status":"1", not a number.
        jo.put("status", status.toString())
        return jo.toString()
    }

    /**
     * Read when the body is built; stays 0 if withStatus is never called.
     */
    var status: Int = 0
    fun withStatus(status: Int): UpdateStrangerChatRequest {
        this.status = status
        return this
    }

    companion object {
        fun create(): UpdateStrangerChatRequest = UpdateStrangerChatRequest()
    }
}
