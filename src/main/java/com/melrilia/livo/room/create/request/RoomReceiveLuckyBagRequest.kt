/*
 * Builds the request that claims a lucky bag through the heat receive path and parses the reply
 * into a BizInfo of RoomLuckyBagReceiveInfo. The relateId, redEnvelopeId and roomToken values
 * travel twice, as form parameters through buildBodyParams and as a JSON object through getBody,
 * so both methods must list the same keys. Set the fields before the request is built, because
 * each method reads them at call time.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPromotionBaseRequest
import com.melrilia.livo.room.data.RoomLuckyBagReceiveInfo
import org.json.JSONObject
import java.lang.reflect.Type

class RoomReceiveLuckyBagRequest : BizPromotionBaseRequest() {
    var relateId = ""
    var redEnvelopeId = ""
    /**
     * Private, so it can only be set through withRoomToken.
     */
    private var roomToken = ""

    /**
     * Adds all three fields before the base class builds its map, so values set later are not
     * seen; empty fields are sent as empty strings.
     */
    override fun buildBodyParams(): Map<String, String> {
        addParam("relateId", relateId)
        addParam("redEnvelopeId", redEnvelopeId)
        addParam("roomToken", roomToken)
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/redEnvelope/receiveFromHeat")
    }

    /**
     * Built fresh from the current fields on each call, giving a JSON object with the same three
     * keys as buildBodyParams.
     */
    override fun getBody(): String {
        return JSONObject().apply {
            put("relateId", relateId)
            put("redEnvelopeId", redEnvelopeId)
            put("roomToken", roomToken)
        }.toString()
    }

    override fun parseResponse(data: String?): BizInfo<RoomLuckyBagReceiveInfo>? {
        val jsonType: Type =
            object : TypeToken<BizInfo<RoomLuckyBagReceiveInfo>>() {}.type
        return gson.fromJson(data, jsonType)
    }

    fun withRedEnvelopeId(redEnvelopeId: String): RoomReceiveLuckyBagRequest {
        this.redEnvelopeId = redEnvelopeId
        return this
    }

    fun withRoomToken(roomToken: String): RoomReceiveLuckyBagRequest {
        this.roomToken = roomToken
        return this
    }

    /**
     * Stores its argument in relateId whatever the parameter is named.
     */
    fun withRelateId(liveId: String): RoomReceiveLuckyBagRequest {
        relateId = liveId
        return this
    }

    companion object {
        fun create() = RoomReceiveLuckyBagRequest()
    }
}
