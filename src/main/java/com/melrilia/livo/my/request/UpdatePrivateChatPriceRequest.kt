/*
 * Sets the user's private message price: withPrice stores it, getUrlBuilder puts uid and price
 * into the query, and the reply parses into ChatPriceBean.
 */
package com.melrilia.livo.my.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest
import com.melrilia.livo.my.model.ChatPriceBean

class UpdatePrivateChatPriceRequest : BizMsgBaseRequest() {
    override fun parseResponse(data: String?): BizInfo<ChatPriceBean>? {
        val type = object : TypeToken<BizInfo<ChatPriceBean>>() {}.type
        return gson.fromJson(data, type)
    }

    override fun getUrlBuilder(): Uri.Builder {
        // price is read here, so withPrice must run before the URL is built; e.g. withPrice(30)
        // sends price=30, and without it price=0 is sent.
        val builder = super.getUrlBuilder().path("/chatPrice/updateUserPrivateMsgPrice")
            .appendQueryParameter("uid", BizUtils.getUid())
            .appendQueryParameter("price", price.toString())
        return builder
    }

    var price: Int = 0
    /**
     * Returns this so calls chain after create().
     */
    fun withPrice(price: Int): UpdatePrivateChatPriceRequest {
        this.price = price
        return this
    }


    companion object {
        fun create(): UpdatePrivateChatPriceRequest = UpdatePrivateChatPriceRequest()
    }
}
