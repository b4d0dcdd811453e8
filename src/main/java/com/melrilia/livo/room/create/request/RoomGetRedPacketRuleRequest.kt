/*
 * Builds a parameterless request for the red-packet sending rule and parses the reply into a
 * BizInfo holding a RoomRedPacketRuleInfo. Only the path is set here; the rest of the URL and the
 * sending come from BizPromotionBaseRequest.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPromotionBaseRequest
import com.melrilia.livo.room.data.RoomRedPacketRuleInfo
import java.lang.reflect.Type

class RoomGetRedPacketRuleRequest : BizPromotionBaseRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/redEnvelope/userSendRule")
    }

    /**
     * The TypeToken keeps the generic argument of BizInfo at runtime; Gson returns null when data
     * is null.
     */
    override fun parseResponse(data: String?): BizInfo<RoomRedPacketRuleInfo>? {
        val jsonType: Type =
            object : TypeToken<BizInfo<RoomRedPacketRuleInfo>>() {}.type
        return gson.fromJson(data, jsonType)
    }

    companion object {
        fun create() = RoomGetRedPacketRuleRequest()
    }
}
