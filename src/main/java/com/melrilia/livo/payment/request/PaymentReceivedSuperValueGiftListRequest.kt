/*
 * Claims one super value gift. setGiftId stores the id and returns the request, so calls can chain
 * after create(). getBody sends it to /superValueGift/receiveGift, and the reply is read as a
 * BizInfo holding a list of PaymentGiftListInfo.
 */
package com.melrilia.livo.payment.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.data.PaymentGiftListInfo
import org.json.JSONObject

/**
 * 领取超值礼包
 */
class PaymentReceivedSuperValueGiftListRequest : BasePaymentRequest() {

    /**
     * Only setGiftId can change it. With no call, the default 0 goes out as the string "0", since
     * getBody sends the id as text; for example, id 7 becomes "7".
     */
    var giftId: Int = 0
        private set

    fun setGiftId(id: Int): PaymentReceivedSuperValueGiftListRequest {
        giftId = id
        return this
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/superValueGift/receiveGift");
    }

    override fun getBody(): String {
        val jb = JSONObject()
        jb.put("id", giftId.toString())
        return decrypt(jb.toString())
    }

    override fun parseResponse(data: String?): BizInfo<List<PaymentGiftListInfo>>? {
        val dataString = encrypt(data)
        val jsonType = object : TypeToken<BizInfo<List<PaymentGiftListInfo>>>() {}.type
        return gson.fromJson<BizInfo<List<PaymentGiftListInfo>>>(dataString, jsonType)
    }

    companion object {
        fun create(): PaymentReceivedSuperValueGiftListRequest {
            return PaymentReceivedSuperValueGiftListRequest()
        }
    }
}
