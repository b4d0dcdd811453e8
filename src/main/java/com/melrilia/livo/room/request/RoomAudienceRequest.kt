/*
 * Requests one page of the online user list for a live session, sending the live id, offset and
 * page size in the body and parsing the reply into RoomAudienceResultInfo. Callers set the three
 * values through the chained withers before the request is built, and num and offset both start at
 * 0.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizLiveBaseRequest
import com.melrilia.livo.room.data.RoomAudienceResultInfo

class RoomAudienceRequest : BizLiveBaseRequest() {
    var liveId: String? = ""
    var num: Int = 0
    var offset:Int = 0

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/publicRoomV2/onlineUserList")
    }

    override fun buildBodyParams(): MutableMap<String, String> {
            // The Ints are turned into strings for the body, so withOffset(40).withNum(20) sends
            // offset "40" and num "20"; with neither call, both are sent as "0".
            addParam("live_id",liveId)
            .addParam("offset",offset.toString())
            .addParam("num",num.toString())
        return super.buildBodyParams()
    }

    override fun parseResponse(json: String?): BizInfo<RoomAudienceResultInfo>? {
        // The token's nullable type argument differs from the declared return type, but Kotlin
        // nullability is not part of the runtime Type, so Gson builds the same object either way.
        val type = object : TypeToken<BizInfo<RoomAudienceResultInfo?>?>() {}.type
        return gson.fromJson(json, type)
    }

    fun withLiveId(live_id: String?): RoomAudienceRequest {
        liveId = live_id
        return this
    }

    fun withNum(num: Int): RoomAudienceRequest {
        this.num = num
        return this
    }

    fun withOffset(offset: Int): RoomAudienceRequest {
        this.offset = offset
        return this
    }

    companion object {
        fun create(): RoomAudienceRequest {
            return RoomAudienceRequest()
        }
    }
}
