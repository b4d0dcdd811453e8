/*
 * Requests /gift/getList on the host chosen by BizGiftBaseRequest. It sends a target body
 * parameter, which defaults to "3" and can be replaced through the chained withTarget. The
 * response passes through encrypt before Gson parses it.
 */
package com.melrilia.livo.biz.gift.request

import android.net.Uri
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import java.lang.reflect.Type

class BizGiftListRequest : BizGiftBaseRequest() {

    private var target = "3"

    fun withTarget(target: String): BizGiftListRequest {
        this.target = target
        return this
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        addParam("target", target)
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder {
        val then = super.getUrlBuilder()
        return then.path("/gift/getList")
    }

    override fun parseResponse(data: String?): BizInfo<JsonObject> {
        val decryptData = encrypt(data)
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
        // BizInfo<JsonObject> rather than a raw type.
        val type: Type = object : TypeToken<BizInfo<JsonObject>>() {}.type
        return gson.fromJson(decryptData, type)
    }

    companion object {
        @JvmStatic
        fun create(): BizGiftListRequest {
            return BizGiftListRequest()
        }
    }
}
