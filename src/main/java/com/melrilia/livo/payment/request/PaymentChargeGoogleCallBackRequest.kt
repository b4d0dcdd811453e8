/*
 * Reports a Google Play purchase to the notify endpoint. The caller fills the five fields first,
 * getBody packs them into JSON passed through decrypt, and parseResponse logs and parses the
 * reply.
 */
package com.melrilia.livo.payment.request

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.payment.data.ChargeBean
import org.json.JSONObject

class PaymentChargeGoogleCallBackRequest : BasePaymentRequest() {
    var orderId: String? = ""
    var signedData: String? = ""
    var signature: String? = ""
    var purchaseToken: String? = ""
    var channelOrderId: String? = ""

    override fun getUrlBuilder() = super.getUrlBuilder()
        .path("/charge/googlePayChargeNotify")

    override fun getBody(): String {
        val json = JSONObject()
        // If a field is null, JSONObject.put removes its key, so that name is left out of the
        // body; the defaults are empty strings.
        json.put("orderId", orderId)
        json.put("signedData", signedData)
        json.put("signature", signature)
        json.put("purchaseToken", purchaseToken)
        json.put("channelOrderId", channelOrderId)
        return decrypt(json.toString())
    }


    override fun parseResponse(data: String?): BizInfo<ChargeBean>? {
        val response = encrypt(data)
        val type = object : TypeToken<BizInfo<ChargeBean>>() {}.type
        // If encrypt returns null, the !! throws here before anything is logged or parsed.
        Timber.log(response!!.toString(), "googlePayChargeNotify")
        return gson.fromJson<BizInfo<ChargeBean>>(response, type)
    }
}
