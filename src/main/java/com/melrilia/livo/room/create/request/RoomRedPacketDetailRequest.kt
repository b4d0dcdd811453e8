/*
 * Requests the receive records of one red envelope and decodes the reply as BizInfo holding
 * RoomRedPacketDetail. A caller gets an instance from create(), sets the id with
 * withRedEnvelopeId, and the base request works through the overridden getUrlBuilder and
 * parseResponse.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPromotionBaseRequest
import com.melrilia.livo.room.data.RoomRedPacketDetail

class RoomRedPacketDetailRequest : BizPromotionBaseRequest() {
    var redEnvelopeId: String = ""

    /**
     * Uri.Builder.path replaces whatever path the base builder carried. An id left at its empty
     * default is still appended, as "redEnvelopeId=".
     */
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/redEnvelope/getReceiveRecord")
            .appendQueryParameter("redEnvelopeId", redEnvelopeId)
    }

    override fun parseResponse(data: String?): BizInfo<RoomRedPacketDetail>? {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson fills
        // RoomRedPacketDetail inside BizInfo instead of leaving an untyped map.
        return gson.fromJson(data, object : TypeToken<BizInfo<RoomRedPacketDetail>>(){}.type)
    }

    fun withRedEnvelopeId(redEnvelopeId: String): RoomRedPacketDetailRequest {
        this.redEnvelopeId = redEnvelopeId
        return this
    }

    companion object {
        fun create(): RoomRedPacketDetailRequest {
            return RoomRedPacketDetailRequest()
        }
    }
}
