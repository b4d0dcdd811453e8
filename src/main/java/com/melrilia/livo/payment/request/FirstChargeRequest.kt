/*
 * Requests the first-charge gift info from the payment host, passes the reply through encrypt,
 * then has Gson parse it into BizInfo<BizFirstChargeInfo>.
 */
package com.melrilia.livo.payment.request

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.data.BizFirstChargeInfo

class FirstChargeRequest : BasePaymentRequest() {

    companion object {
        fun newInstance() = FirstChargeRequest()
    }

    override fun getUrlBuilder() = super.getUrlBuilder()
        .path("/charge/getFirstChargeGiftInfo")

    override fun parseResponse(data: String?): BizInfo<BizFirstChargeInfo>? {
        return gson.fromJson(
            encrypt(data),
            object : TypeToken<BizInfo<BizFirstChargeInfo>>() {}.type
        )
    }


}
