/*
 * Sends a purchase for one decoration by id and returns the server's reply as BizInfo<String>. Set
 * the id with withDecorationId before the base request builds the URL.
 */
package com.melrilia.livo.main.my.decoration.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.request.BasePaymentRequest

/**
 * 购买装饰
 */
class DecoBuyRequest : BasePaymentRequest() {

    /**
     * Stays 0 unless withDecorationId is called, so the query then carries decorationId=0.
     */
    private var decorationId = 0 // 装饰ID

    fun withDecorationId(decorationId: Int) = apply {
        this.decorationId = decorationId
    }

    override fun getUrlBuilder(): Uri.Builder = super.getUrlBuilder()
        .path("/decoration/buyDecoration")
        .appendQueryParameter("decorationId", decorationId.toString())

    override fun parseResponse(data: String?): BizInfo<String>? {
        // The raw body passes through the inherited encrypt call before Gson reads it.
        val json = encrypt(data)
        val jsonType = object : TypeToken<BizInfo<String>>() {}.type
        return gson.fromJson(json, jsonType)
    }

    companion object {
        fun create(): DecoBuyRequest = DecoBuyRequest()
    }
}
