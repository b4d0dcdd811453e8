/*
 * Builds the request for a room's ranking info. The caller gets an instance from create() and sets
 * liveId with withLiveId(). getUrlBuilder() then adds liveId as a query parameter on the base URL,
 * and parseResponse() turns the JSON reply into BizInfo<RoomGiftHeatRankInfo> using the inherited
 * gson.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.link.request.BizLinkBaseRequest
import com.melrilia.livo.room.data.RoomGiftHeatRankInfo
import java.lang.reflect.Type

class RoomRankRequest : BizLinkBaseRequest(){
    companion object{
        fun create() : RoomRankRequest{
            return RoomRankRequest();
        }
    }

    var liveId : String ?= ""

    override fun getUrlBuilder(): Uri.Builder
       = super.getUrlBuilder()
                .path("/publicRoomV2/roomRankingInfo")
                .appendQueryParameter("liveId",liveId ?: "")

    override fun parseResponse(data: String?): BizInfo<RoomGiftHeatRankInfo>? {
        val jsonType: Type = object : TypeToken<BizInfo<RoomGiftHeatRankInfo>>(){}.type
        return gson.fromJson(data,jsonType)
    }

    fun withLiveId(liveId: String?) = apply { this.liveId = liveId }
}
