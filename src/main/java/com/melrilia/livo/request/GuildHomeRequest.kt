/*
 * Fetches the guild home data: the host and path are set here, the body is an empty JSON object,
 * and the reply is parsed into a BizInfo holding GuildHomeInfo.
 */
package com.melrilia.livo.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.bean.GuildHomeInfo
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizBaseRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import org.json.JSONObject

class GuildHomeRequest : BizBaseRequest() {

    companion object {
        fun create(): GuildHomeRequest = GuildHomeRequest()
    }

    override fun getUrlBuilder(): Uri.Builder {
        val builder = super.getUrlBuilder()
        // The host is chosen each time this runs: user.alpha.example when
        // BizUtils.isFeatureDisabled() is true, otherwise user.beta.example.
        builder.authority(if (BizUtils.isFeatureDisabled()) "user.alpha.example" else "user.beta.example")
        builder.path("/guild/home")
        return builder
    }

    override fun getBody(): String {
        val json = JSONObject()
        return json.toString()
    }

    override fun parseResponse(json: String?): BizInfo<GuildHomeInfo>? {
        val jsonType = object : TypeToken<BizInfo<GuildHomeInfo>>() {}.type
        return gson.fromJson(json, jsonType)
    }
}
