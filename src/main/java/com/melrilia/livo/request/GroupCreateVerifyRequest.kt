/*
 * Calls the message service's group-creation check path with no fields set here; the reply is
 * parsed as BizInfo<Any>, which leaves the payload untyped.
 */
package com.melrilia.livo.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest

class GroupCreateVerifyRequest : BizMsgBaseRequest() {

    companion object {
        fun create(): GroupCreateVerifyRequest = GroupCreateVerifyRequest()
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/groupChat/createCheck")
    }

    override fun parseResponse(json: String?): BizInfo<Any>? {
        val jsonType = object : TypeToken<BizInfo<Any>>() {}.type
        return gson.fromJson(json, jsonType)
    }
}
