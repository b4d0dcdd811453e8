/*
 * Builds the request that asks for the result of a lucky-bag claim and parses the reply into a
 * BizInfo of RoomLuckyBagReceiveInfo, the same type RoomReceiveLuckyBagRequest returns. The
 * redEnvelopeId value goes out in three places: the form parameters, the query string and the JSON
 * body, and each of these reads the field at call time.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPromotionBaseRequest
import com.melrilia.livo.room.data.RoomLuckyBagReceiveInfo
import org.json.JSONObject
import java.lang.reflect.Type

class RoomReceiveLuckyBagResultRequest : BizPromotionBaseRequest() {
    var redEnvelopeId = ""

    /**
     * Adds redEnvelopeId before delegating, so the base map includes it; an unset id is sent as an
     * empty string.
     */
    override fun buildBodyParams(): Map<String, String> {
        addParam("redEnvelopeId", redEnvelopeId)
        return super.buildBodyParams()
    }

    /**
     * Also appends redEnvelopeId to the query string, so the id reaches the URL even when the body
     * is ignored.
     */
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/redEnvelope/getUserReceivedInfo")
            .appendQueryParameter("redEnvelopeId", redEnvelopeId)
    }

    /**
     * Builds a one-key JSON object from the current field, matching the key used in the form and
     * query parameters.
     */
    override fun getBody(): String {
        return JSONObject().apply {
            put("redEnvelopeId", redEnvelopeId)
        }.toString()
    }

    override fun parseResponse(data: String?): BizInfo<RoomLuckyBagReceiveInfo>? {
        val jsonType: Type =
            object : TypeToken<BizInfo<RoomLuckyBagReceiveInfo>>() {}.type
        return gson.fromJson(data, jsonType)
    }

    fun withRedEnvelopeId(redEnvelopeId: String): RoomReceiveLuckyBagResultRequest {
        this.redEnvelopeId = redEnvelopeId
        return this
    }

    companion object {
        fun create() = RoomReceiveLuckyBagResultRequest()
    }
}
