/*
 * Joins a live room through /room/cliJoin. liveid and an optional join_from go through getParams
 * rather than the URL, and the reply is kept as a raw JsonArray inside BizInfo.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest

class RoomJoinRequest : BizMsgBaseRequest() {
    var liveId: String? = ""
    var joinFrom: String? = null

    fun withLiveId(liveId: String?): RoomJoinRequest {
        this.liveId = liveId
        return this
    }

    /**
     * Adds this request's values with addParam before returning the base map, so the returned map
     * already holds them. liveid is added even when empty, and join_from only when it has been
     * set.
     */
    override fun getParams(): MutableMap<String, String> {
        addParam("liveid", liveId)
        if (null != joinFrom) {
            addParam("join_from", joinFrom!!)
        }
        return super.getParams()
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/room/cliJoin")
    }

    override fun parseResponse(content: String?): BizInfo<JsonArray>? {
        val type = object : TypeToken<BizInfo<JsonArray>>() {}.type!!
        return gson.fromJson(content, type)
    }

    /**
     * Null or empty input is ignored, so an earlier non-empty joinFrom stays; for example,
     * withJoinFrom("a").withJoinFrom("") keeps "a".
     */
    fun withJoinFrom(joinFrom: String?): RoomJoinRequest {
        if (!TextUtils.isEmpty(joinFrom)) {
            this.joinFrom = joinFrom
        }
        return this
    }

    companion object {
        fun create(): RoomJoinRequest {
            return RoomJoinRequest()
        }
    }
}
