/*
 * Requests the love-partner chat widget for one partner and parses it into BizInfo of
 * BizIntimateEnterInfo. partnerUid goes out three ways, as a param, as a URL query value and
 * inside the JSON body, and each is read when the request is built.
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.data.BizIntimateEnterInfo
import org.json.JSONObject
import java.lang.reflect.Type

class BizIMIntimateEnterRequest : BizImPassportBaseRequest() {

    companion object {
        fun create(): BizIMIntimateEnterRequest = BizIMIntimateEnterRequest()
    }

    /**
     * Empty until withPartnerUid is called, and an unset request sends the empty string in all
     * three places.
     */
    var partnerUid: String = ""

    override fun getParams(): Map<String, String> {
        addParam("partnerUid", partnerUid)
        return super.getParams()
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/lovePartner/chatWidget")
            ?.appendQueryParameter("partnerUid", partnerUid)
    }

    override fun getBody(): String {
        val jobj = JSONObject()
        jobj.put("partnerUid", partnerUid)
        return jobj.toString()
    }

    fun withPartnerUid(partnerUid: String): BizIMIntimateEnterRequest {
        this.partnerUid = partnerUid
        return this
    }

    override fun parseResponse(data: String?): BizInfo<BizIntimateEnterInfo>? {
        val type: Type = object : TypeToken<BizInfo<BizIntimateEnterInfo>?>() {}.type
        return gson.fromJson(data, type)
    }
}
