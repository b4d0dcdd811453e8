/*
 * Builds the request that fetches the red packets for one live session and parses the reply into a
 * BizInfo wrapping a list of RoomRedPacketInfo. The liveId value, set directly or through
 * withLiveId, goes out both as a body parameter and as a query parameter, so it must be set before
 * either is built.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPromotionBaseRequest
import com.melrilia.livo.room.data.RoomRedPacketInfo
import java.lang.reflect.Type

class RoomGetRedPacketListRequest : BizPromotionBaseRequest() {
    var liveId: String = ""

    /**
     * Adds liveId through addParam before the base class assembles its map, so the value present
     * at build time is the one sent; an unset liveId goes out as an empty string.
     */
    override fun buildBodyParams(): Map<String, String> {
        addParam("liveId", liveId)
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/redEnvelope/getUserRedEnvelopes")
            .appendQueryParameter("liveId", liveId)
    }

    /**
     * The anonymous TypeToken subclass keeps the List type argument that erasure would drop, so
     * Gson can build the nested RoomRedPacketInfo list.
     */
    override fun parseResponse(data: String?): BizInfo<List<RoomRedPacketInfo>>? {
        val jsonType: Type =
            object : TypeToken<BizInfo<List<RoomRedPacketInfo>>>() {}.type
        return gson.fromJson(data, jsonType)
    }

    /**
     * Returns the same instance so the call can chain after create().
     */
    fun withLiveId(liveId: String): RoomGetRedPacketListRequest {
        this.liveId = liveId
        return this
    }

    companion object {
        fun create() = RoomGetRedPacketListRequest()
    }
}
