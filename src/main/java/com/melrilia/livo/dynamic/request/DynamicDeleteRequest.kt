/*
 * Builds the request that deletes one moment. The id is posted as the "id" body field to the
 * moment delete path, and the reply is parsed into a BizInfo with an untyped payload.
 */
package com.melrilia.livo.dynamic.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo

/**
 * 删除动态请求
 */
class DynamicDeleteRequest : BaseDynamicRequest() {
    //动态id
    var postId: String? = "";
    companion object {
        @JvmStatic
        fun create(): DynamicDeleteRequest {
            return DynamicDeleteRequest()
        }
    }
    fun withPostId(id:String?) : DynamicDeleteRequest {
        this.postId = id
        return this
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        // toString on a null postId sends the text "null", not an empty value.
        addParam("id", postId.toString())
        return super.buildBodyParams()
    }
    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/moment/delete")
    }
    override fun parseResponse(s: String?): BizInfo<Any>? {
        // The anonymous TypeToken subclass keeps the generic BizInfo<Any> type at runtime, so Gson
        // can parse the envelope.
        val jsonType: TypeToken<BizInfo<Any>> =
                object : TypeToken<BizInfo<Any>>() {
                }
        return gson.fromJson<BizInfo<Any>>(s, jsonType.type)
    }
}
