/*
 * Loads the privilege list for a partnership, parsed as BizInfo wrapping an ArrayList of
 * PrivilegeBean. partnerUid is copied into the form parameters, the query string and the JSON
 * body, and each copy is read only when the base request asks for it, so the uid must be set
 * first.
 */
package com.melrilia.livo.intimacy.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import com.melrilia.livo.intimacy.bean.PrivilegeBean
import org.json.JSONObject
import java.lang.reflect.Type

/** 情侣特权列表 */
class IntimatePrivilegeListRequest : BizImPassportBaseRequest() {

    companion object {
        fun create() = IntimatePrivilegeListRequest()
    }

    var partnerUid: String = ""

    override fun parseResponse(data: String?): BizInfo<ArrayList<PrivilegeBean>>? {
        val jsonType: Type = object : TypeToken<BizInfo<ArrayList<PrivilegeBean>>>() {}.type
        return gson.fromJson(data, jsonType)
    }

    fun withPartnerUid(partnerUid: String): IntimatePrivilegeListRequest {
        this.partnerUid = partnerUid
        return this
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        addParam("partnerUid", partnerUid)
        return super.buildBodyParams()
    }

    /**
     * path replaces whatever path the base builder held, and the uid is then appended as a query
     * parameter; a null base builder makes this return null.
     */
    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/lovePartner/privilege")?.appendQueryParameter("partnerUid", partnerUid)
    }

    override fun getBody(): String {
        val body = JSONObject()
        body.put("partnerUid", partnerUid)
        return body.toString()
    }
}
