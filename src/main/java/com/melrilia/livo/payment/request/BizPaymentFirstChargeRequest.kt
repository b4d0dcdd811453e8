/*
 * Requests the recharge incentive text from the payment host and parses the raw reply into
 * BizInfo<FirstChargeBean>, with no encrypt step before Gson.
 */
package com.melrilia.livo.payment.request

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.data.FirstChargeBean

class BizPaymentFirstChargeRequest : BasePaymentRequest() {

    companion object {
        fun newInstance() = BizPaymentFirstChargeRequest()
    }

    override fun getUrlBuilder() = super.getUrlBuilder()
        .path("/pocket/rechargeIncentiveText")

    override fun parseResponse(data: String?): BizInfo<FirstChargeBean>? {
        return gson.fromJson<BizInfo<FirstChargeBean>>(
            data,
            object : TypeToken<BizInfo<FirstChargeBean>>() {}.type
        )
    }
}
