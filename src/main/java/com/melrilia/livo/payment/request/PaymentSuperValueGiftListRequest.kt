/*
 * Fetches the super value gift list from /superValueGift/getList. The request takes no input, and
 * the reply is read as a BizInfo holding a list of PaymentGiftListInfo.
 */
package com.melrilia.livo.payment.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.data.PaymentGiftListInfo
import org.json.JSONObject

/**
 * 获取超值礼包列表
 */
class PaymentSuperValueGiftListRequest : BasePaymentRequest() {


    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/superValueGift/getList");
    }

    override fun getBody(): String {
        // The body is an empty JSON object, "{}", still passed through decrypt like the other
        // bodies built here.
        val jb = JSONObject()
        return decrypt(jb.toString())
    }

    override fun parseResponse(data: String?): BizInfo<List<PaymentGiftListInfo>>? {
        val dataString = encrypt(data)
        val jsonType = object : TypeToken<BizInfo<List<PaymentGiftListInfo>>>() {}.type
        return gson.fromJson<BizInfo<List<PaymentGiftListInfo>>>(dataString, jsonType)
    }

    companion object {
        fun create(): PaymentSuperValueGiftListRequest {
            return PaymentSuperValueGiftListRequest()
        }
    }
}
