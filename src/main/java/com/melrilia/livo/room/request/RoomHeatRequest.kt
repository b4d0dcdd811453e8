/*
 * Requests the heat value of a live room from /PublicRoomV2/getRoomFever, passing the liveId set
 * by withLiveId and decoding the reply into BizInfo of RoomHeatInfo.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.link.request.BizLinkBaseRequest
import com.melrilia.livo.room.data.RoomHeatInfo

class RoomHeatRequest : BizLinkBaseRequest() {
    var liveId: String? = ""

    override fun getUrlBuilder(): Uri.Builder {
        // Unlike the heartbeat call, the key here is liveid with no underscore; a null liveId is
        // sent as an empty value, not dropped.
        return super.getUrlBuilder().path("/PublicRoomV2/getRoomFever")
            .appendQueryParameter("liveid", liveId ?: "")
    }

    override fun parseResponse(content: String?): BizInfo<RoomHeatInfo>? {
        val type = object : TypeToken<BizInfo<RoomHeatInfo>>() {}.type!!
        return gson.fromJson(content, type)
    }

    /**
     * Returns this so create().withLiveId(id) can be chained; the value is read only when
     * getUrlBuilder runs.
     */
    fun withLiveId(liveId: String?): RoomHeatRequest {
        this.liveId = liveId
        return this
    }

    companion object {
        fun create(): RoomHeatRequest {
            return RoomHeatRequest()
        }
    }
}
