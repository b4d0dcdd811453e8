/*
 * Posts a new red envelope from the user, with its amount, share count, related id, countdown
 * option and global-notice flag. Callers chain the with-setters after create(). The same five
 * fields feed both the form map from buildBodyParams and the JSON string from getBody, so a new
 * field has to be added to both. The reply is decoded as BizInfo carrying a plain string.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPromotionBaseRequest
import org.json.JSONObject

class RoomSendRedPacketRequest : BizPromotionBaseRequest() {
    /**
     * All numeric fields default to 0 and relateId to an empty string, and unset values are sent
     * as those defaults.
     */
    var amount: Int = 0
    var num: Int = 0
    var relateId: String = ""
    var countdownOption: Int = 0
    var enableGlobalNotice: Int = 0

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/redEnvelope/userSend")
    }

    /**
     * Registers each field through addParam before the base builds the map, so the values are read
     * at call time and must be set first.
     */
    override fun buildBodyParams(): Map<String, String> {
        addParam("amount", amount.toString())
            .addParam("num", num.toString())
            .addParam("relateId", relateId)
            .addParam("countdownOption", countdownOption.toString())
            .addParam("enableGlobalNotice", enableGlobalNotice.toString())
        return super.buildBodyParams()
    }

    /**
     * Puts the ints as JSON numbers, unlike buildBodyParams, which turns them into strings; for
     * example, amount 100 becomes 100 here but "100" in the map.
     */
    override fun getBody(): String {
        val body = JSONObject()
        body.put("amount", amount)
        body.put("num", num)
        body.put("relateId", relateId)
        body.put("countdownOption", countdownOption)
        body.put("enableGlobalNotice", enableGlobalNotice)
        return body.toString()
    }

    /**
     * The data in BizInfo is taken as a String, so any structured payload is not parsed here.
     */
    override fun parseResponse(data: String?): BizInfo<String>? {
        return gson.fromJson(data, object : TypeToken<BizInfo<String>>(){}.type)
    }

    fun withAmount(amount: Int): RoomSendRedPacketRequest {
        this.amount = amount
        return this
    }

    fun withNum(num: Int): RoomSendRedPacketRequest {
        this.num = num
        return this
    }

    fun withRelateId(relateId: String): RoomSendRedPacketRequest {
        this.relateId = relateId
        return this
    }

    fun withCountdownOption(countdownOption: Int): RoomSendRedPacketRequest {
        this.countdownOption = countdownOption
        return this
    }

    fun withEnableGlobalNotice(enableGlobalNotice: Int): RoomSendRedPacketRequest {
        this.enableGlobalNotice = enableGlobalNotice
        return this
    }

    companion object {
        fun create(): RoomSendRedPacketRequest {
            return RoomSendRedPacketRequest()
        }
    }
}
