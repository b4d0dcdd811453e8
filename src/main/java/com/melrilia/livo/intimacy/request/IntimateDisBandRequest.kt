/*
 * Dissolves the partnership with the user given by partnerUid, the only field. The same uid goes
 * into the form parameters and the JSON body but not the URL, which only gets the disband path.
 * The reply is parsed as BizInfo wrapping a String.
 */
package com.melrilia.livo.intimacy.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import org.json.JSONObject
import java.lang.reflect.Type

/** 散伙 */
class IntimateDisBandRequest : BizImPassportBaseRequest() {

    companion object {
        fun create() = IntimateDisBandRequest()
    }

    var partnerUid: String = ""

    override fun parseResponse(data: String?): BizInfo<String>? {
        val jsonType: Type = object : TypeToken<BizInfo<String>>() {}.type
        return gson.fromJson(data, jsonType)
    }

    /**
     * With the default empty partnerUid, both body forms carry an empty string, such as
     * {"partnerUid":""}.
     */
    fun withPartnerUid(partnerUid: String): IntimateDisBandRequest {
        this.partnerUid = partnerUid
        return this
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        addParam("partnerUid", partnerUid)
        return super.buildBodyParams()
    }
    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/lovePartner/disband")
    }

    override fun getBody(): String {
        val body = JSONObject()
        body.put("partnerUid", partnerUid)
        return body.toString()
    }
}
