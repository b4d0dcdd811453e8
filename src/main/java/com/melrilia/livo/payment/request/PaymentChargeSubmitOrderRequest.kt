/*
 * Submits a charge order for one pack and pay channel. superValueGift only switches the endpoint,
 * so the same JSON body goes to either /charge/submitSuperValueGiftOrder or /charge/submitOrder.
 * The reply is read as a BizInfo holding PaymentChargeOrderBean.
 */
package com.melrilia.livo.payment.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.data.PaymentChargeOrderBean
import org.json.JSONObject

/**
 * 创建充值订单信息
 */
class PaymentChargeSubmitOrderRequest : BasePaymentRequest() {

    var payChannel: Int = 1
    var chargePackId: String? = ""
    var superValueGift: Boolean = false

    override fun getUrlBuilder(): Uri.Builder {
        // Set the flag before the URL is built; it never enters the body, so only the path marks
        // which kind of order this is.
        if (superValueGift) {
            return super.getUrlBuilder().path("/charge/submitSuperValueGiftOrder")
        }
        return super.getUrlBuilder().path("/charge/submitOrder")
    }

    override fun getBody(): String {
        val jb = JSONObject()
        jb.put("payChannel", payChannel)
        jb.put("chargePackId", chargePackId)
        return decrypt(jb.toString())
    }

    override fun parseResponse(data: String?): BizInfo<PaymentChargeOrderBean>? {
        val dataString = encrypt(data)
        val jsonType = object : TypeToken<BizInfo<PaymentChargeOrderBean>>() {}.type
        return gson.fromJson<BizInfo<PaymentChargeOrderBean>>(dataString, jsonType)
    }
}
