/*
 * Fetches one page of the moment list. offset, topic and an optional topicId go into the query
 * string, not the body. Before Gson parses the reply, parseResponse turns a "data" field that is
 * an empty array into an empty object.
 */
package com.melrilia.livo.dynamic.request

import android.net.Uri
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.dynamic.bean.DynamicListResultBean
import org.json.JSONException
import org.json.JSONObject

class DynamicListRequest : BaseDynamicRequest() {

    /**
     * Paging position sent as "offset"; it starts at 0 for the first page.
     */
    var offset = 0;
    /**
     * Sent as "topic" and defaults to "1" when withTopic is not called.
     */
    var topic = "1"
    var topicId: String? = null
    companion object {
        @JvmStatic
        fun create(): DynamicListRequest {
            return DynamicListRequest()
        }
    }
    fun withOffset(offset:Int) : DynamicListRequest {
        this.offset = offset
        return this
    }

    fun withTopic(topic:String) : DynamicListRequest {
        this.topic = topic
        return this
    }

    fun withTopicId(topicId: String?): DynamicListRequest {
        this.topicId = topicId
        return this
    }

    override fun getUrlBuilder(): Uri.Builder? {
        val builder =super.getUrlBuilder()?.path("/moment/list")
                ?.appendQueryParameter("offset", offset.toString())
                ?.appendQueryParameter("topic", topic)
        // topic_id is added only for a non-empty id, so null and "" both leave it out.
        if(!TextUtils.isEmpty(topicId)) {
            builder?.appendQueryParameter("topic_id", topicId ?: "")
        }
        return builder
    }
    override fun parseResponse(s: String?): BizInfo<DynamicListResultBean>? {
        val jsonType: TypeToken<BizInfo<DynamicListResultBean>> =
                object : TypeToken<BizInfo<DynamicListResultBean>>() {
                }
        try {
            val data = JSONObject(s)
            // optString turns an empty array into "[]". Replacing it with {} lets Gson map "data"
            // onto DynamicListResultBean instead of failing because the JSON is an array where an
            // object is expected.
            if (TextUtils.equals("[]" , data.optString("data"))) {
                data.put("data", JSONObject())
                return gson.fromJson<BizInfo<DynamicListResultBean>?>(data.toString(), jsonType.type)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return  gson.fromJson<BizInfo<DynamicListResultBean>?>(s, jsonType.type)
    }
}
