/*
 * Asks the payment service for SVIP gift info through /charge/getSvipGiftInfo and turns the reply
 * into BizInfo of FirstSVIPInfo.
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.data.FirstSVIPInfo
import com.melrilia.livo.payment.request.BasePaymentRequest
import java.lang.reflect.Type

class BizIMFirstSVIPRequest : BasePaymentRequest() {
    companion object {
        fun create(): BizIMFirstSVIPRequest = BizIMFirstSVIPRequest()
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/charge/getSvipGiftInfo")
    }

    override fun parseResponse(data: String?): BizInfo<FirstSVIPInfo>? {
        // The raw response first goes through the base class's encrypt, and Gson parses that
        // call's result rather than data itself.
        val decrypt = encrypt(data)
        val type: Type = object : TypeToken<BizInfo<FirstSVIPInfo>?>() {}.type

        return gson.fromJson<BizInfo<FirstSVIPInfo>>(decrypt, type)
    }
}
