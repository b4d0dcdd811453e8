/*
 * Fetches the role users of a room from the roleUsers path one page at a time, and parses the
 * reply into a RoomAdminsResultBean inside BizInfo. Unlike the add request, both inputs travel as
 * URL query parameters rather than body fields.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizLiveBaseRequest
import com.melrilia.livo.room.manager.manage.bean.RoomAdminsResultBean

class RoomAdminsRequest : BizLiveBaseRequest() {

    var roomId: String? = ""
    var offset: Int = 0

    override fun getUrlBuilder(): Uri.Builder {
        // Query values are read when the URL is built, so withRoomId and withOffset must be called
        // first; an untouched offset is sent as "0", while withOffset(20) yields offset=20.
        return super.getUrlBuilder().path("/PublicRoomV2/roleUsers")
            .appendQueryParameter("room_id",roomId)
            .appendQueryParameter("offset",offset.toString())
    }

    override fun parseResponse(json: String?): BizInfo<RoomAdminsResultBean?>? {
        val type = object : TypeToken<BizInfo<RoomAdminsResultBean?>?>() {}.type
        return gson.fromJson(json, type)
    }

    fun withRoomId(room_id: String?): RoomAdminsRequest {
        roomId = room_id
        return this
    }

    fun withOffset(offset: Int): RoomAdminsRequest {
        this.offset = offset
        return this
    }

    companion object {
        fun create(): RoomAdminsRequest {
            return RoomAdminsRequest()
        }
    }
}
