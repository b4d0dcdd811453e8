/*
 * Builds a paged request for red-packet send records from the heat source, returning a BizInfo of
 * RoomRedPacketRecordBean. It follows the same flow as RoomHotRecordRequest, but targets the
 * send-record path; offset and fromId are read into the query string only when getUrlBuilder runs.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPromotionBaseRequest
import com.melrilia.livo.room.data.RoomRedPacketRecordBean
import java.lang.reflect.Type

class RoomHotSendRecordRequest : BizPromotionBaseRequest() {

    /**
     * Passed through unchanged as the offset query value; num stays fixed at 20 whatever offset
     * is.
     */
    var offset = 0
    var fromId = ""

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/redEnvelope/getSendRecordFromHeat")
            .appendQueryParameter("offset", offset.toString())
            .appendQueryParameter("num", "20")
            .appendQueryParameter("fromId", fromId)
    }

    override fun parseResponse(data: String?): BizInfo<RoomRedPacketRecordBean>? {
        val jsonType: Type =
            object : TypeToken<BizInfo<RoomRedPacketRecordBean>>() {}.type
        return gson.fromJson(data, jsonType)
    }

    fun withOffset(offset: Int): RoomHotSendRecordRequest {
        this.offset = offset
        return this
    }

    /**
     * Writes fromId, and an empty value is still appended as an empty query parameter.
     */
    fun withFromId(liveId: String): RoomHotSendRecordRequest {
        fromId = liveId
        return this
    }

    companion object {
        fun create() = RoomHotSendRecordRequest()
    }
}
