/*
 * Posts a live id and a user id to the adminAssignLinkIn path, going through the link base request
 * rather than the live one. The reply payload is kept as a raw Gson JsonObject, so callers read
 * its fields by name.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.link.request.BizLinkBaseRequest

/**
 *
 * 麦位下发接口
 */
class RoomAssignLinkInRequest : BizLinkBaseRequest() {

    var liveId: String? = ""
    var uid: String? = ""

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/publicRoomV2/adminAssignLinkIn")
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        // The live id is sent under the key liveid, unlike the live_id key that the audience, kick
        // and silence requests use.
        addParam("liveid",liveId).addParam("uid",uid)
        return super.buildBodyParams()
    }

    override fun parseResponse(json: String?): BizInfo<JsonObject?>? {
        val type = object : TypeToken<BizInfo<JsonObject?>?>() {}.type
        return gson.fromJson(json, type)
    }


    fun withLiveId(live_id: String?): RoomAssignLinkInRequest {
        liveId = live_id
        return this
    }


    fun withUid(uid: String?): RoomAssignLinkInRequest {
        this.uid = uid
        return this
    }

    companion object {
        fun create(): RoomAssignLinkInRequest {
            return RoomAssignLinkInRequest()
        }
    }
}
