/*
 * Fetches one page of a user's red envelope records. The type chooses between two endpoints, the
 * offset picks the page, and the reply is decoded into BizInfo holding RoomRedPacketRecordBean.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPromotionBaseRequest
import com.melrilia.livo.room.data.RoomRedPacketRecordBean

class RoomRedPacketRecordRequest() : BizPromotionBaseRequest() {
    /**
     * Defaults to the sent list, so a request built without withType queries sent records.
     */
    var type: Int = TYPE_USER_SENT
    var offset: Int = 0
    /**
     * 1是用户发出，2是用户收到
     */
    fun withType(type: Int): RoomRedPacketRecordRequest {
        this.type = type
        return this
    }

    /**
     * Only TYPE_USER_SENT maps to getRecordFromUser. Every other value, such as 2 or an unexpected
     * 5, gives null and falls back to getReceiveRecordList.
     */
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
                .path(when(type) {
                    TYPE_USER_SENT -> "/redEnvelope/getRecordFromUser"
                    else -> null
                } ?: "/redEnvelope/getReceiveRecordList")
                    .appendQueryParameter("offset", offset.toString())
                    .appendQueryParameter("num", "20")
    }

    override fun parseResponse(data: String?): BizInfo<RoomRedPacketRecordBean>? {
        return gson.fromJson(data, object : TypeToken<BizInfo<RoomRedPacketRecordBean>>(){}.type)
    }

    fun withOffset(offset: Int): RoomRedPacketRecordRequest {
        this.offset = offset
        return this
    }


    companion object {
        const val TYPE_USER_SENT = 1
        const val TYPE_RECEIVED = 2

        fun create(): RoomRedPacketRecordRequest {
            return RoomRedPacketRecordRequest()
        }
    }
}
