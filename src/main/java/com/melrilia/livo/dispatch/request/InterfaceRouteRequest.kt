/*
 * Holds a request whose endpoint is set at runtime through the chainable setUrl, and getBaseUrl
 * returns an empty string when that URL is null. parseResponse uses the inherited gson to turn the
 * body into BizInfo wrapping a raw JsonObject.
 */
package com.melrilia.livo.dispatch.request

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizBaseRequest
import org.json.JSONException

class InterfaceRouteRequest : BizBaseRequest() {

    private var url: String? = ""

    override fun getBaseUrl(): String = url ?: ""

    @Throws(JSONException::class)
    override fun parseResponse(s: String?): BizInfo<JsonObject>? {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
        // BizInfo<JsonObject> instead of an erased BizInfo.
        val type = object : TypeToken<BizInfo<JsonObject>>() {}.type
        return gson.fromJson(s, type)
    }

    fun setUrl(url: String?): InterfaceRouteRequest {
        this.url = url
        return this
    }

    companion object {

        @JvmStatic
        fun newInstance(): InterfaceRouteRequest = InterfaceRouteRequest()
    }
}
