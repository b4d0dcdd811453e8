/*
 * Reads the caller's permissions in a room from /PublicRoomV2/getMyPermission. The roomId set by
 * withRoomId is sent as room_id in the query, and the reply becomes BizInfo of
 * RoomMyPermissionResultInfo.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.link.request.BizLinkBaseRequest
import com.melrilia.livo.room.data.RoomMyPermissionResultInfo

class RoomMyPermissionRequest : BizLinkBaseRequest() {
    var roomId: String? = ""

    companion object {
        fun create(): RoomMyPermissionRequest {
            return RoomMyPermissionRequest()
        }
    }

    override fun getUrlBuilder(): Uri.Builder? {
        // roomId is appended with no null fallback, so whatever withRoomId stored, including null,
        // goes straight to appendQueryParameter.
        return super.getUrlBuilder().path("/PublicRoomV2/getMyPermission")
            .appendQueryParameter("room_id", roomId)
    }

    override fun parseResponse(content: String?): BizInfo<RoomMyPermissionResultInfo>? {
        val type = object : TypeToken<BizInfo<RoomMyPermissionResultInfo>>() {}.type!!
        return gson.fromJson(content, type)
    }

    fun withRoomId(roomId: String?): RoomMyPermissionRequest {
        this.roomId = roomId
        return this
    }

}
