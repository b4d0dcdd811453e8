/*
 * Sends a store purchase to /googlePay/valid for checking. The four purchase fields set by the
 * caller go into a JSON body with snake_case keys, and the reply is read as a BizInfo holding a
 * ChargeBean.
 */
package com.melrilia.livo.payment.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.data.ChargeBean
import org.json.JSONObject

class PaymentChargeVerifyRequest : BasePaymentRequest() {

    var productId: String? = ""
    var orderId: String? = ""
    var purchaseToken: String? = ""
    var packageName: String? = ""

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/googlePay/valid")
    }

    override fun getBody(): String {
        val jb = JSONObject()
        // Keys here are snake_case; a field left null is dropped from the JSON rather than sent.
        jb.put("order_id", orderId)
        jb.put("product_id", productId)
        jb.put("package_name", packageName)
        jb.put("purchase_token", purchaseToken)
        return decrypt(jb.toString())
    }

    override fun parseResponse(data: String?): BizInfo<ChargeBean>? {
        val dataString = encrypt(data)
        val jsonType = object : TypeToken<BizInfo<ChargeBean>>() {}.type
        return gson.fromJson<BizInfo<ChargeBean>>(dataString, jsonType)
    }
}
