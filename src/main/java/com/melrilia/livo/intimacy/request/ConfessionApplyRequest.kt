/*
 * Submits an application to a partner, carrying the partner uid, an application type, a keepsake
 * id and declaration text. After create(), callers set fields directly or through the chained
 * with* methods. buildBodyParams and getBody both read those fields, so the fields must be set
 * before the base request calls either one. The reply is parsed as BizInfo wrapping a String.
 */
package com.melrilia.livo.intimacy.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * 申请/宣誓 请求
 */
class ConfessionApplyRequest : BizImPassportBaseRequest() {

    /**
     * applyType defaults to TYPE_NORMAL (1) and TYPE_PRIORITY is 2; any other Int is sent as
     * given.
     */
    companion object {
        fun create() = ConfessionApplyRequest()
        const val TYPE_NORMAL = 1
        const val TYPE_PRIORITY = 2
    }

    var partnerUid: String = ""           // 目标用户ID
    var applyType: Int = TYPE_NORMAL      // 申请类型
    var keepsakeId: Int = 0               // 信物ID
    var declarationText: String = ""      // 宣言文字

    override fun parseResponse(data: String?): BizInfo<String>? {
        val jsonType: Type = object : TypeToken<BizInfo<String>>() {}.type
        return gson.fromJson(data, jsonType)
    }

    fun withPartnerUid(uid: String): ConfessionApplyRequest {
        this.partnerUid = uid
        return this
    }

    fun withApplyType(type: Int): ConfessionApplyRequest {
        this.applyType = type
        return this
    }

    fun withKeepsakeId(id: Int): ConfessionApplyRequest {
        this.keepsakeId = id
        return this
    }

    fun withDeclarationText(text: String): ConfessionApplyRequest {
        this.declarationText = text
        return this
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        addParam("partnerUid", partnerUid)
        addParam("applyType", applyType.toString())
        addParam("keepsakeId", keepsakeId.toString())
        addParam("declarationText", declarationText)
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/lovePartner/apply")
    }

    /**
     * The JSON body keeps numbers as numbers, so a priority request with the default keepsake
     * gives "applyType":2 and "keepsakeId":0, while buildBodyParams sends the same values as
     * strings such as "2".
     */
    override fun getBody(): String {
        val body = JSONObject()
        body.put("partnerUid", partnerUid)
        body.put("applyType", applyType)
        body.put("keepsakeId", keepsakeId)
        body.put("declarationText", declarationText)
        return body.toString()
    }
}
