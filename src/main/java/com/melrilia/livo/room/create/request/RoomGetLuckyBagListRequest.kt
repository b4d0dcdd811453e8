/*
 * Fetches the red envelope list of one room from /redEnvelope/getRoomHeatRedEnvelopes and parses
 * it into a list of RoomLuckyBagInfo. withLiveId sets the room, and that id goes into both the
 * body and the query string.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPromotionBaseRequest
import com.melrilia.livo.room.data.RoomLuckyBagInfo

/**
 * @Des:获取房间红包列表
 */
class RoomGetLuckyBagListRequest: BizPromotionBaseRequest() {
    var liveId: String = ""

    override fun parseResponse(response: String?): BizInfo<List<RoomLuckyBagInfo>>? {
        // The TypeToken keeps the List<RoomLuckyBagInfo> element type past erasure, so Gson builds
        // RoomLuckyBagInfo objects rather than plain maps.
        val type = object : TypeToken<BizInfo<List<RoomLuckyBagInfo>>>() {

        }.type
        return gson.fromJson<BizInfo<List<RoomLuckyBagInfo>>>(response, type)
    }

    /**
     * Returns this request as its own type so the call chains directly after create().
     */
    fun withLiveId(liveId: String):RoomGetLuckyBagListRequest{
        this.liveId = liveId
        return this
    }

    override fun buildBodyParams(): Map<String, String> {
        addParam("liveId", liveId)
        return super.buildBodyParams()
    }
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/redEnvelope/getRoomHeatRedEnvelopes")
            .appendQueryParameter("liveId", liveId)
    }
    companion object {
        fun create(): RoomGetLuckyBagListRequest {
            return RoomGetLuckyBagListRequest()
        }

    }
}
