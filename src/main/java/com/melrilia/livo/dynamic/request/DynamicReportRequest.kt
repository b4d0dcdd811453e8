/*
 * Reports one moment. postId and reason are set through chained with methods and posted as the
 * "id" and "reason" body fields to the report path. The reply is parsed as a BizInfo with an
 * untyped payload.
 */
package com.melrilia.livo.dynamic.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo

/**
 * 动态举报请求
 */
class DynamicReportRequest : BaseDynamicRequest() {

    //动态id
    var postId: String? = "";

    //举报理由
    var reason: String? = "";
    companion object {
        @JvmStatic
        fun create(): DynamicReportRequest {
            return DynamicReportRequest()
        }
    }
    fun withPostId(id:String?) : DynamicReportRequest {
        this.postId = id
        return this
    }

    fun withReason(reason: String?) : DynamicReportRequest {
        this.reason = reason
        return this
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        // postId passes through toString, so null becomes "null", while reason is handed to
        // addParam as it is, even when it is null.
        addParam("id", postId.toString())
        addParam("reason", reason)
        return super.buildBodyParams()
    }
    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/moment/report")
    }
    override fun parseResponse(s: String?): BizInfo<Any>? {
        val jsonType: TypeToken<BizInfo<Any>> =
                object : TypeToken<BizInfo<Any>>() {
                }
        return gson.fromJson<BizInfo<Any>?>(s, jsonType.type)
    }
}
