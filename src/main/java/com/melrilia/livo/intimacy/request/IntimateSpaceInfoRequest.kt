/*
 * Loads the partner-space details for one partner, parsed as BizInfo wrapping an
 * IntimateSpaceBean. partnerUid is the sole input and is sent three ways: as a form parameter, a
 * query parameter and a JSON field. Setting it through withPartnerUid before sending keeps all
 * three consistent.
 */
package com.melrilia.livo.intimacy.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import com.melrilia.livo.intimacy.bean.IntimateSpaceBean
import org.json.JSONObject
import java.lang.reflect.Type

/** 情侣空间信息 */
class IntimateSpaceInfoRequest : BizImPassportBaseRequest() {

    companion object {
        fun create() = IntimateSpaceInfoRequest()
    }

    var partnerUid: String = ""

    override fun parseResponse(data: String?): BizInfo<IntimateSpaceBean>? {
        val jsonType: Type = object : TypeToken<BizInfo<IntimateSpaceBean>>() {}.type
        return gson.fromJson(data, jsonType)
    }

    fun withPartnerUid(partnerUid: String): IntimateSpaceInfoRequest {
        this.partnerUid = partnerUid
        return this
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        addParam("partnerUid", partnerUid)
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/lovePartner/detailInfo")?.appendQueryParameter("partnerUid", partnerUid)
    }

    /**
     * JSONObject.toString yields compact JSON, such as {"partnerUid":"abc"} for uid abc.
     */
    override fun getBody(): String {
        val body = JSONObject()
        body.put("partnerUid", partnerUid)
        return body.toString()
    }
}
