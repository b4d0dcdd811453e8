/*
 * Requests the first-charge product gift list from the payment host and maps the reply to
 * BizInfo<BizFirstChargeInfo>.
 */
package com.melrilia.livo.payment.request

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.data.BizFirstChargeInfo

class BizIMFirstChargeRequest : BasePaymentRequest() {

    companion object {
        fun newInstance() = BizIMFirstChargeRequest()
    }

    override fun getUrlBuilder() = super.getUrlBuilder()
        .path("/firstCharge/getProductGiftListV3")

    /**
     * The reply goes through encrypt before Gson parses it, unlike the wallet requests that parse
     * the raw text.
     */
    override fun parseResponse(data: String?): BizInfo<BizFirstChargeInfo>? {
        return gson.fromJson(
            encrypt(data),
            object : TypeToken<BizInfo<BizFirstChargeInfo>>() {}.type
        )
    }


}
