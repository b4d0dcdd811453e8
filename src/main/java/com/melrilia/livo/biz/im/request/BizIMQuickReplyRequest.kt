/*
 * Sends a quick reply to one user through /chat/quickReply on the message base request. targetUid
 * and commonGreetBatchId are set by the with methods and then sent twice, as params and in a JSON
 * body; the reply is parsed as BizInfo of String.
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import org.json.JSONObject
import java.lang.reflect.Type

class BizIMQuickReplyRequest : BizMsgBaseRequest() {
    companion object {
        fun create(): BizIMQuickReplyRequest = BizIMQuickReplyRequest()
    }


    var targetUid: String? = ""
        private set


    /**
     * Stays 0 when withCommonGreetBatchId is never called.
     */
    var commonGreetBatchId = 0
        private set


    fun withCommonGreetBatchId(commonGreetBatchId: Int): BizIMQuickReplyRequest {
        this.commonGreetBatchId = commonGreetBatchId
        return this
    }


    fun withTargetUid(targetUid: String?): BizIMQuickReplyRequest {
        this.targetUid = targetUid
        return this
    }


    override fun getParams(): Map<String, String> {
        addParam("targetUid", targetUid)
        // Params carry the batch id as text, so 12 becomes "12", while getBody writes it as a JSON
        // number.
        addParam("commonGreetBatchId", commonGreetBatchId.toString())
        return super.getParams()

    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/chat/quickReply")
    }

    override fun getBody(): String {
        val jsonObject = JSONObject()
        jsonObject.put("targetUid", targetUid)
        jsonObject.put("commonGreetBatchId", commonGreetBatchId)
        return jsonObject.toString()
    }

    override fun parseResponse(data: String?): BizInfo<String>? {
        val type: Type = object : TypeToken<BizInfo<String>?>() {}.type
        return gson.fromJson(data, type)
    }
}
