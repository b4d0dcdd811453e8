/*
 * Sends a room id and a huajiao id to the roleUsers/add path of the public room API, with both
 * values in the request body. Callers chain create(), withRoomId and withHuajiaoId, and the base
 * request then calls the overrides below to build the URL and body and to parse the reply.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizLiveBaseRequest

class RoomAddAdminRequest : BizLiveBaseRequest() {

    var roomId: String? = ""
    var huajiaoId: String? = ""

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/PublicRoomV2/roleUsers/add")
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        // Both values are added before the super call returns the body map, so the withers must
        // run before the body is built.
        addParam("room_id",roomId).addParam("huajiao_id",huajiaoId)
        return super.buildBodyParams()
    }

    override fun parseResponse(json: String?): BizInfo<Any?>? {
        // The payload type is Any?, so callers can rely only on the BizInfo envelope.
        val type = object : TypeToken<BizInfo<Any?>?>() {}.type
        return gson.fromJson(json, type)
    }

    fun withRoomId(room_id: String?): RoomAddAdminRequest {
        roomId = room_id
        return this
    }

    fun withHuajiaoId(huajiao_id: String?): RoomAddAdminRequest {
        huajiaoId = huajiao_id
        return this
    }

    companion object {
        fun create(): RoomAddAdminRequest {
            return RoomAddAdminRequest()
        }
    }
}
