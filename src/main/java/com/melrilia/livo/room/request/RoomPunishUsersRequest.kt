/*
 * Pages through the punished users of a room at /publicRoomV2/punish/users. The with-methods set
 * roomId, the punishment type and an offset, all sent as query parameters, and each page is parsed
 * into BizInfo of RoomAdminsResultBean.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizLiveBaseRequest
import com.melrilia.livo.room.manager.manage.bean.RoomAdminsResultBean

class RoomPunishUsersRequest : BizLiveBaseRequest() {
    var roomId: String? = ""
    var type: String? = ""
    /**
     * Starts at 0 and is sent as its decimal text; for example, withOffset(20) gives offset=20.
     * The caller chooses the offset for the next page.
     */
    var offset = 0

    companion object {

        /**
         * Candidate values for withType; nothing here checks that type is one of them.
         */
        const val SILENCE = "silence"
        const val KICK = "kick"

        fun create(): RoomPunishUsersRequest {
            return RoomPunishUsersRequest()
        }
    }

    fun withOffset(offset: Int): RoomPunishUsersRequest {
        this.offset = offset
        return this
    }

    fun withRoomId(roomId: String?) : RoomPunishUsersRequest {
        this.roomId = roomId
        return this
    }

    fun withType (type: String?) : RoomPunishUsersRequest {
        this.type = type
        return this
    }

    override fun getUrlBuilder(): Uri.Builder {
        // This path starts with a lowercase publicRoomV2, unlike the other PublicRoomV2 paths. A
        // null roomId or type is passed to appendQueryParameter as is.
        return super.getUrlBuilder().path("/publicRoomV2/punish/users")
            .appendQueryParameter("room_id", roomId)
            .appendQueryParameter("type", type)
            .appendQueryParameter("offset", "$offset")
    }

    override fun parseResponse(content: String?): BizInfo<RoomAdminsResultBean>? {
        // This local type shadows the type property, so the filter value plays no part in parsing.
        val type =
            object : TypeToken<BizInfo<RoomAdminsResultBean>>() {}.type
        return gson.fromJson(content, type)
    }
}
