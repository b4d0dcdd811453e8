/*
 * Asks /manage/kick to remove user uid from room liveId. The three with-methods fill the fields,
 * getParams hands them to the base params map, and the reply is kept as an untyped JsonArray
 * inside BizInfo.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest

class RoomKickRequest : BizMsgBaseRequest() {
    var liveId: String? = ""
    var uid: String? = ""
    /**
     * Sent as its decimal text, so the default 1 goes out as is_temporary=1 unless withIsTemporary
     * changes it.
     */
    var isTemporary: Int = 1

    fun withLiveId(liveId: String?): RoomKickRequest {
        this.liveId = liveId
        return this
    }

    fun withIsTemporary(isTemporary: Int): RoomKickRequest {
        this.isTemporary = isTemporary
        return this
    }

    fun withUid(uid: String?): RoomKickRequest {
        this.uid = uid
        return this
    }
    /**
     * Each call adds all three values before the base map is returned. A null liveId or uid is
     * passed to addParam as is, unlike the URL-based requests that replace null with an empty
     * string.
     */
    override fun getParams(): MutableMap<String, String> {
        addParam("live_id", liveId)
            .addParam("uid", uid)
            .addParam("is_temporary", isTemporary.toString())
        return super.getParams()
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/manage/kick")
    }

    override fun parseResponse(content: String?): BizInfo<JsonArray>? {
        val type = object : TypeToken<BizInfo<JsonArray>>() {}.type!!
        return gson.fromJson(content, type)
    }

    companion object {
        fun create(): RoomKickRequest {
            return RoomKickRequest()
        }
    }
}
