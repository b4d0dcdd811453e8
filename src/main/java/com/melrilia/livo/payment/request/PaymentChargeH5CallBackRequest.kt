/*
 * Asks the server at /charge/check about one charge order, sending only its orderId and reading
 * the reply as a BizInfo holding a string.
 */
package com.melrilia.livo.payment.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import org.json.JSONObject

class PaymentChargeH5CallBackRequest : BasePaymentRequest() {

    var orderId: String? = ""

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/charge/check")
    }

    override fun getBody(): String {
        val jb = JSONObject()
        // A null orderId makes JSONObject drop the key, so the body is {}; the default empty
        // string is still sent as a value.
        jb.put("orderId", orderId)
        return decrypt(jb.toString())
    }

    override fun parseResponse(data: String?): BizInfo<String>? {
        val dataString = encrypt(data)
        val jsonType = object : TypeToken<BizInfo<String>>() {}.type
        return gson.fromJson<BizInfo<String>>(dataString, jsonType)
    }
}
