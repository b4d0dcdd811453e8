/*
 * Calls the live service path that clears the user's link status; it takes no fields of its own
 * and reads the reply as BizInfo<Any>, so the payload type is left open.
 */
package com.melrilia.livo.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizLiveBaseRequest

class ClearUserLinkStatusRequest : BizLiveBaseRequest() {

    companion object {
        @JvmStatic
        fun create(): ClearUserLinkStatusRequest = ClearUserLinkStatusRequest()
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/publicRoomV2/clearUserLinkStatus")
    }

    override fun parseResponse(json: String?): BizInfo<Any>? {
        val jsonType = object : TypeToken<BizInfo<Any>>() {}.type
        return gson.fromJson(json, jsonType)
    }
}
