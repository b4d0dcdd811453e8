/*
 * Sends the in-room heartbeat for one live room: the caller sets liveId through withLiveId,
 * getUrlBuilder puts it into the query string, and parseResponse reads the reply into BizInfo of
 * RoomHeartInfo.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest
import com.melrilia.livo.room.data.RoomHeartInfo

class RoomHeartRequest : BizMsgBaseRequest() {
    var liveId: String? = ""

    override fun getUrlBuilder(): Uri.Builder {
        // A null liveId becomes an empty string, so the live_id key is always present; for
        // example, withLiveId(null) yields live_id with no value.
        return super.getUrlBuilder().path("/room/inRoomHeart")
            .appendQueryParameter("live_id", liveId ?: "")
    }

    /**
     * Gson returns null when content is null, which is why the result type is nullable.
     */
    override fun parseResponse(content: String?): BizInfo<RoomHeartInfo>? {
        val type = object : TypeToken<BizInfo<RoomHeartInfo>>() {}.type!!
        return gson.fromJson(content, type)
    }

    fun withLiveId(liveId: String?): RoomHeartRequest {
        this.liveId = liveId
        return this
    }

    companion object {
        fun create(): RoomHeartRequest {
            return RoomHeartRequest()
        }
    }
}
