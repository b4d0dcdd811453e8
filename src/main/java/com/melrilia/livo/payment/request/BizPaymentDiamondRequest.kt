/*
 * Requests the user's wallet diamond data from the payment host and parses the raw reply text into
 * BizInfo<DiamondBean>.
 */
package com.melrilia.livo.payment.request

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.data.wallet.DiamondBean

/**
 * 我的钱包-钻石
 */
class BizPaymentDiamondRequest : BasePaymentRequest() {

    companion object {
        fun newInstance() = BizPaymentDiamondRequest()
    }

    override fun getUrlBuilder() = super.getUrlBuilder().path("/pocket/getMyPocketDiamond")

    /**
     * The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds a
     * DiamondBean inside BizInfo.
     */
    override fun parseResponse(data: String?): BizInfo<DiamondBean>? {
        return gson.fromJson<BizInfo<DiamondBean>>(
            data,
            object : TypeToken<BizInfo<DiamondBean>>() {}.type
        )
    }
}
