/*
 * Fetches the heat value of one room from /heatValue/getRoomHeatValue and parses it into
 * RoomHotInfo. Set the room with withLiveId before the URL and body are built, because both read
 * liveId.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPromotionBaseRequest
import com.melrilia.livo.room.data.RoomHotInfo

/**
 * @Des:获取房间热度值
 */
class RoomGetHotRequest: BizPromotionBaseRequest() {
    var liveId: String = ""

    override fun parseResponse(response: String?): BizInfo<RoomHotInfo>? {
        val type = object : TypeToken<BizInfo<RoomHotInfo>>() {

        }.type
        return gson.fromJson<BizInfo<RoomHotInfo>>(response, type)
    }

    fun withLiveId(liveId: String):RoomGetHotRequest{
        this.liveId = liveId
        return this
    }

    override fun buildBodyParams(): Map<String, String> {
        // liveId goes into the body here and, in getUrlBuilder, into the query string too.
        addParam("liveId", liveId)
        return super.buildBodyParams()
    }
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/heatValue/getRoomHeatValue")
            .appendQueryParameter("liveId", liveId)
    }
    companion object {
        fun create(): RoomGetHotRequest {
            return RoomGetHotRequest()
        }

    }
}
