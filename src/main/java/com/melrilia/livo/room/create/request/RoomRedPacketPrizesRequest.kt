/*
 * Requests the prize list of one red envelope and decodes the reply as BizInfo holding
 * RoomRedPacketPrizes. It is built like the detail request: create(), then withRedEnvelopeId, then
 * the base request uses the overridden URL builder and parser.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPromotionBaseRequest
import com.melrilia.livo.room.data.RoomRedPacketPrizes

class RoomRedPacketPrizesRequest : BizPromotionBaseRequest() {
    var redEnvelopeId: String = ""

    /**
     * Sets the prizes path over the base path. The id is sent even when empty, giving
     * "redEnvelopeId=".
     */
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/redEnvelope/getRedEnvelopePrizes")
            .appendQueryParameter("redEnvelopeId", redEnvelopeId)
    }

    override fun parseResponse(data: String?): BizInfo<RoomRedPacketPrizes>? {
        return gson.fromJson(data, object : TypeToken<BizInfo<RoomRedPacketPrizes>>(){}.type)
    }

    /**
     * Fluent setter that returns the same instance so calls can be chained after create().
     */
    fun withRedEnvelopeId(redEnvelopeId: String): RoomRedPacketPrizesRequest {
        this.redEnvelopeId = redEnvelopeId
        return this
    }

    companion object {
        fun create(): RoomRedPacketPrizesRequest {
            return RoomRedPacketPrizesRequest()
        }
    }
}
