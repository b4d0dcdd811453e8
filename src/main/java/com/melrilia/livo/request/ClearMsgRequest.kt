/*
 * Asks the message service to clean messages for the uids given through withCleanUids, sending
 * them as one cleanUids string in a JSON body and reading the reply as a BizInfo of
 * BizImClearMsgInfo.
 */
package com.melrilia.livo.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.data.BizImClearMsgInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest
import org.json.JSONObject

class ClearMsgRequest : BizMsgBaseRequest() {

    companion object {
        fun create(): ClearMsgRequest = ClearMsgRequest()
    }

    /**
     * Sent as-is; without withCleanUids the body carries an empty cleanUids string.
     */
    private var cleanUids: String = ""

    fun withCleanUids(ids: String): ClearMsgRequest {
        this.cleanUids = ids
        return this
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/tim/clean")
    }

    override fun getBody(): String {
        val json = JSONObject()
        json.put("cleanUids", cleanUids)
        return json.toString()
    }

    override fun parseResponse(json: String?): BizInfo<BizImClearMsgInfo>? {
        val jsonType = object : TypeToken<BizInfo<BizImClearMsgInfo>>() {}.type
        return gson.fromJson(json, jsonType)
    }
}
