/*
 * Sends a like or an unlike for one moment. postId and type are set through the chained with
 * methods and posted as the "id" and "type" body fields to the like path. The reply is parsed as a
 * BizInfo with an untyped payload.
 */
package com.melrilia.livo.dynamic.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo

/**
 * 用户点赞
 */
class DynamicLikeRequest : BaseDynamicRequest() {
    var postId: String? = "";
    /**
     * Defaults to TYPE_LIKE, so a request built without withType likes the post.
     */
    var type:Int = TYPE_LIKE; //点赞类型
    companion object {
        @JvmStatic
        fun create(): DynamicLikeRequest {
            return DynamicLikeRequest()
        }
        const val TYPE_LIKE : Int = 1   //点赞
        const val TYPE_UNLIKE : Int = 2 //取消点赞
    }
    fun withPostId(id:String?) : DynamicLikeRequest {
        this.postId = id
        return this
    }

    /**
     * The value is not checked against TYPE_LIKE or TYPE_UNLIKE; any integer is sent as given.
     */
    fun withType(type:Int) : DynamicLikeRequest {
        this.type = type
        return this
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        addParam("id", postId.toString())
        // For example, withType(TYPE_UNLIKE) sends type=2.
        addParam("type", type.toString())
        return super.buildBodyParams()
    }
    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/moment/like")
    }
    override fun parseResponse(s: String?): BizInfo<Any>? {
        val jsonType: TypeToken<BizInfo<Any>> =
                object : TypeToken<BizInfo<Any>>() {
                }
        return gson.fromJson<BizInfo<Any>?>(s, jsonType.type)
    }
}
