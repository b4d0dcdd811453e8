/*
 * Silences one user in a live room. uid and liveId are set through withUid() and withLiveId().
 * They are sent as the body params uid and live_id to /manage/silence on the chat base URL. The
 * reply payload is kept as a raw JsonArray.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest
import java.lang.reflect.Type

class RoomSilenceRequest : BizMsgBaseRequest(){
    companion object{
        fun create(): RoomSilenceRequest{
            return RoomSilenceRequest();
        }
    }

    var uid : String ?= ""
    var liveId : String ?= ""

    override fun buildBodyParams(): Map<String, String> {
        // Like the other body requests, the params are added before super.buildBodyParams() builds
        // the returned map.
        addParam("live_id",liveId)
            .addParam("uid",uid)
            return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder
       = super.getUrlBuilder()
                .path("/manage/silence")

    /**
     * No typed model is used: callers read the JsonArray payload directly through gson's tree API.
     */
    override fun parseResponse(data: String?): BizInfo<JsonArray>? {
        val jsonType: Type = object : TypeToken<BizInfo<JsonArray>>(){}.type
        return gson.fromJson(data,jsonType)
    }

    fun withUid(uid: String?) = apply { this.uid = uid }
    fun withLiveId(liveId: String?) = apply { this.liveId = liveId }

}
