/*
 * Fetches the list of charge packs. The caller sets source and target, and getBody packs them with
 * a fixed packPlatform of 21 into JSON sent to /chargePack/list. The reply is read into a BizInfo
 * holding PaymentChargePackResultInfo.
 */
package com.melrilia.livo.payment.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.data.PaymentChargePackResultInfo
import org.json.JSONObject

/**
 * 获取充值套餐列表
 */
class PaymentChargePackRequest : BasePaymentRequest() {

    /**
     * Meant to hold SOURCE_TYPE_ONE or SOURCE_TYPE_TWO from the companion; it defaults to the
     * first and is sent unchanged as the source field.
     */
    var source: Int = SOURCE_TYPE_ONE
    var target: String = ""

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/chargePack/list");
    }

    override fun getBody(): String {
        val jb = JSONObject()
        jb.put("packPlatform", 21)
        jb.put("source", source)
        jb.put("target", target)
        return decrypt(jb.toString())
    }

    override fun parseResponse(data: String?): BizInfo<PaymentChargePackResultInfo>? {
        val dataString = encrypt(data)
        val jsonType = object : TypeToken<BizInfo<PaymentChargePackResultInfo>>() {}.type
        return gson.fromJson<BizInfo<PaymentChargePackResultInfo>>(dataString, jsonType)
    }

    companion object {
        const val SOURCE_TYPE_ONE = 1
        const val SOURCE_TYPE_TWO = 2

        fun create(): PaymentChargePackRequest {
            return PaymentChargePackRequest()
        }
    }
}
