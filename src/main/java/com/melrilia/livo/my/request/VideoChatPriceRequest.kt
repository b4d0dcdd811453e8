/*
 * Builds the video call price settings lookup. The URL carries the current uid and a businessType
 * value, and the reply is parsed into a BizInfo holding a ChatPriceBean. Call withBusinessType
 * before the URL is built, because getUrlBuilder reads the field then.
 */
package com.melrilia.livo.my.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.user.request.BizUserBaseRequest
import com.melrilia.livo.my.model.ChatPriceBean

class VideoChatPriceRequest : BizUserBaseRequest() {

    /**
     * Sent as "1" unless withBusinessType changes it.
     */
    private var businessType: String = "1"

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/chatPrice/getVideoCallPriceSettingV2")
            .appendQueryParameter("uid", BizUtils.getUid())
            .appendQueryParameter("businessType", businessType)
    }


    override fun parseResponse(data: String?): BizInfo<ChatPriceBean>? {

        val type = object : TypeToken<BizInfo<ChatPriceBean>>() {}.type
        return gson.fromJson(data, type)
    }

    fun withBusinessType(businessType: String?): VideoChatPriceRequest {
        // Null becomes an empty string, so "businessType=" is still sent, with no value.
        this.businessType = businessType ?: ""
        return this
    }

    companion object {
        fun create(): VideoChatPriceRequest {
            return VideoChatPriceRequest()
        }
    }


}
