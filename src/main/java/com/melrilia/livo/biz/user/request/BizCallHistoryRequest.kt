/*
 * Requests one page of video-call history from /videoCall/getRecord. Chained with* setters fill
 * the query, and getUrlBuilder sends uid, answer and offset with a fixed page size of 20. The JSON
 * reply is parsed by gson into BizInfo<BizCallHistoryInfo>.
 */
package com.melrilia.livo.biz.user.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizCallHistoryInfo
import com.melrilia.livo.biz.base.data.BizInfo

class BizCallHistoryRequest : BizUserBaseRequest() {
    var uid = ""
    var answer = 0
    var offset = 0
    var lastId = 0

    /**
     * The anonymous TypeToken subclass keeps the nested generic type at runtime, so gson can build
     * BizCallHistoryInfo inside BizInfo rather than a plain map.
     */
    override fun parseResponse(s: String?): BizInfo<BizCallHistoryInfo>? {
        val type = object : TypeToken<BizInfo<BizCallHistoryInfo>>() {

        }.type

        return gson.fromJson(s, type)
    }

    fun withUid(uid: String?): BizCallHistoryRequest {
        // A null uid is stored as "", so the query gets "uid=" with an empty value.
        this.uid = uid.orEmpty()
        return this
    }

    fun withAnswer(answer: Int): BizCallHistoryRequest {
        this.answer = answer
        return this
    }

    fun withOffset(offset: Int): BizCallHistoryRequest {
        this.offset = offset
        return this
    }

    fun withLastId(lastId: Int): BizCallHistoryRequest {
        this.lastId = lastId
        return this
    }

    /**
     * For example, withUid("7").withAnswer(1).withOffset(40) yields
     * uid=7&answer=1&offset=40&num=20 on the /videoCall/getRecord path.
     */
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/videoCall/getRecord")
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("answer", answer.toString())
                .appendQueryParameter("offset", offset.toString())
                .appendQueryParameter("num", "20")
    }

    companion object {
        fun create(): BizCallHistoryRequest {
            return BizCallHistoryRequest()
        }
    }
}
