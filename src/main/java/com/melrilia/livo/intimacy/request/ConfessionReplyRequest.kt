/*
 * Answers an application: applyId picks the application and respondType says accept or reject.
 * Fields are set through create() and the chained with* methods, then read by both buildBodyParams
 * and getBody. The reply is parsed as BizInfo wrapping a String.
 */
package com.melrilia.livo.intimacy.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * 申请回复 请求
 */
class ConfessionReplyRequest : BizImPassportBaseRequest() {

    /**
     * RESPOND_ACCEPT (1) is the default, so a request sent without withRespondType accepts;
     * RESPOND_REJECT is 2.
     */
    companion object {
        fun create() = ConfessionReplyRequest()
        const val RESPOND_ACCEPT = 1
        const val RESPOND_REJECT = 2
    }

    var applyId: Int = 0              // 申请ID
    var respondType: Int = RESPOND_ACCEPT  // 回复类型

    override fun parseResponse(data: String?): BizInfo<String>? {
        val jsonType: Type = object : TypeToken<BizInfo<String>>() {}.type
        return gson.fromJson(data, jsonType)
    }

    fun withApplyId(id: Int): ConfessionReplyRequest {
        this.applyId = id
        return this
    }

    fun withRespondType(type: Int): ConfessionReplyRequest {
        this.respondType = type
        return this
    }

    /**
     * Both ints become strings here, so applyId 15 rejected gives "15" and "2", while getBody
     * sends them as JSON numbers.
     */
    override fun buildBodyParams(): MutableMap<String, String> {
        addParam("applyId", applyId.toString())
        addParam("respondType", respondType.toString())
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/lovePartner/respondToApply")
    }

    override fun getBody(): String {
        val body = JSONObject()
        body.put("applyId", applyId)
        body.put("respondType", respondType)
        return body.toString()
    }
}
