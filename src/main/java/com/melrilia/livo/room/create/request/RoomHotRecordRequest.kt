/*
 * Builds a paged request for red-packet records from the heat source and parses the reply into a
 * BizInfo of RoomRedPacketRecordBean. The offset and fromId values, set directly or through the
 * chained with-methods, are read only when getUrlBuilder runs, so they must be set before the URL
 * is built.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPromotionBaseRequest
import com.melrilia.livo.room.data.RoomRedPacketRecordBean
import java.lang.reflect.Type

class RoomHotRecordRequest : BizPromotionBaseRequest() {

    /**
     * Sent as given in the offset query parameter, while the page size num is fixed at 20 in
     * getUrlBuilder.
     */
    var offset = 0
    var fromId = ""

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/redEnvelope/getRecordFromHeat")
            .appendQueryParameter("offset", offset.toString())
            .appendQueryParameter("num", "20")
            .appendQueryParameter("fromId", fromId)
    }

    override fun parseResponse(data: String?): BizInfo<RoomRedPacketRecordBean>? {
        val jsonType: Type =
            object : TypeToken<BizInfo<RoomRedPacketRecordBean>>() {}.type
        return gson.fromJson(data, jsonType)
    }

    fun withOffset(offset: Int): RoomHotRecordRequest {
        this.offset = offset
        return this
    }

    /**
     * Stores its argument in fromId; the parameter name does not change which field is set.
     */
    fun withFromId(liveId: String): RoomHotRecordRequest {
        fromId = liveId
        return this
    }

    companion object {
        const val MODE_ONE = 1
        const val MODE_TWO = 2

        fun create() = RoomHotRecordRequest()
    }
}
