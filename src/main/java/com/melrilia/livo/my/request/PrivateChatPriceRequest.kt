/*
 * Fetches the private message price settings and parses them with Gson into a BizInfo holding
 * ChatPriceBean, which carries the option list and current price.
 */
package com.melrilia.livo.my.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest
import com.melrilia.livo.my.model.ChatPriceBean

class PrivateChatPriceRequest : BizMsgBaseRequest() {
    override fun parseResponse(data: String?): BizInfo<ChatPriceBean>? {
        val type = object : TypeToken<BizInfo<ChatPriceBean>>() {}.type
        return gson.fromJson(data, type)
    }

    override fun getUrlBuilder(): Uri.Builder {
        // Only the path is set here; everything else comes from the base builder.
        val builder = super.getUrlBuilder().path("/chatPrice/getPrivateMsgPriceSettingV2")
        return builder
    }

    companion object {
        fun create(): PrivateChatPriceRequest = PrivateChatPriceRequest()
    }
}
