/*
 * Builds a parameterless request for the room's lucky draw information and parses the reply into a
 * BizInfo of RoomLuckyPanInfo. Only the path is set here; everything else is inherited from
 * BizPromotionBaseRequest.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPromotionBaseRequest
import com.melrilia.livo.room.data.RoomLuckyPanInfo
import java.lang.reflect.Type

class RoomLuckyPanRequest : BizPromotionBaseRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/draw/room/luckyDrawInfo")
    }

    /**
     * The TypeToken preserves the BizInfo type argument so Gson can fill the nested
     * RoomLuckyPanInfo.
     */
    override fun parseResponse(data: String?): BizInfo<RoomLuckyPanInfo>? {
        val jsonType: Type =
            object : TypeToken<BizInfo<RoomLuckyPanInfo>>() {}.type
        return gson.fromJson(data, jsonType)
    }

    companion object {
        fun create() = RoomLuckyPanRequest()
    }
}
