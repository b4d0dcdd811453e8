/*
 * Sets the user's video call price: withPrice and withBusinessType fill fields that getUrlBuilder
 * writes into the query with the uid, and the reply parses into ChatPriceBean.
 */
package com.melrilia.livo.my.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.user.request.BizUserBaseRequest
import com.melrilia.livo.my.model.ChatPriceBean

class UpdateVideoChatPriceRequest : BizUserBaseRequest() {
    override fun parseResponse(data: String?): BizInfo<ChatPriceBean>? {
        val type = object : TypeToken<BizInfo<ChatPriceBean>>() {}.type
        return gson.fromJson(data, type)
    }

    override fun getUrlBuilder(): Uri.Builder {
        val builder = super.getUrlBuilder().path("/chatPrice/updateUserVideoCallPrice")
            .appendQueryParameter("uid", BizUtils.getUid())
            .appendQueryParameter("price", price.toString())
            .appendQueryParameter("businessType", businessType)
        return builder
    }

    var price: Int = 0
    var businessType = "1"
    fun withBusinessType(businessType: String?): UpdateVideoChatPriceRequest {
        // A null argument becomes an empty string, sent as an empty businessType value.
        this.businessType = businessType ?: ""
        return this
    }

    fun withPrice(price: Int): UpdateVideoChatPriceRequest {
        this.price = price
        return this
    }


    companion object {
        fun create(): UpdateVideoChatPriceRequest = UpdateVideoChatPriceRequest()
    }
}
