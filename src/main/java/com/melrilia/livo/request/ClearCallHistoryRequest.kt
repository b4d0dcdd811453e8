/*
 * Asks the server to hide one call record for the current user. The uid and record id go out
 * twice, as parameters through getParams and as a JSON body through getBody, and the reply is read
 * as a BizInfo wrapping a string.
 */
package com.melrilia.livo.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import org.json.JSONObject

class ClearCallHistoryRequest : BizImPassportBaseRequest() {

    companion object {
        fun create(): ClearCallHistoryRequest = ClearCallHistoryRequest()
    }

    private var recordId: String? = ""

    fun withRecordId(id: String?): ClearCallHistoryRequest {
        this.recordId = id
        return this
    }

    override fun getParams(): Map<String, String> {
        addParam("uid", BizUtils.getUid())
        addParam("id", recordId)
        return super.getParams()
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/videoCall/hideRecord")
    }

    /**
     * org.json drops a key that is put with a null value, so a null recordId leaves "id" out of
     * the body.
     */
    override fun getBody(): String {
        val json = JSONObject()
        json.put("uid", BizUtils.getUid())
        json.put("id", recordId)
        return json.toString()
    }

    override fun parseResponse(json: String?): BizInfo<String>? {
        val jsonType = object : TypeToken<BizInfo<String>>() {}.type
        return gson.fromJson(json, jsonType)
    }
}
