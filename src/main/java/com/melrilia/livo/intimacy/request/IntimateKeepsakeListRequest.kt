/*
 * Loads the keepsakes available for a partner, parsing the reply as BizInfo wrapping an ArrayList
 * of KeepsakeBean. partnerUid is the only input and is written to three places: the form
 * parameters, the query string and the JSON body. It must therefore be set before the base request
 * builds any of them.
 */
package com.melrilia.livo.intimacy.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import com.melrilia.livo.intimacy.bean.KeepsakeBean
import org.json.JSONObject
import java.lang.reflect.Type

/** 信物列表 */
class IntimateKeepsakeListRequest : BizImPassportBaseRequest() {

    companion object {
        fun create() = IntimateKeepsakeListRequest()
    }

    var partnerUid: String = ""

    override fun parseResponse(data: String?): BizInfo<ArrayList<KeepsakeBean>>? {
        val jsonType: Type = object : TypeToken<BizInfo<ArrayList<KeepsakeBean>>>() {}.type
        return gson.fromJson(data, jsonType)
    }

    fun withPartnerUid(partnerUid: String): IntimateKeepsakeListRequest {
        this.partnerUid = partnerUid
        return this
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        addParam("partnerUid", partnerUid)
        return super.buildBodyParams()
    }

    /**
     * appendQueryParameter encodes the uid, and an empty uid still adds partnerUid= to the URL.
     */
    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/lovePartner/keepsakeList")?.appendQueryParameter("partnerUid", partnerUid)
    }

    override fun getBody(): String {
        val body = JSONObject()
        body.put("partnerUid", partnerUid)
        return body.toString()
    }
}
