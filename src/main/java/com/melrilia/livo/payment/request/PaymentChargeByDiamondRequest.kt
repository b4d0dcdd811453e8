package com.melrilia.livo.payment.request

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.data.wallet.Diamond2CoinResult
import org.json.JSONObject

/**
 * 获取钻石比例
 */
class PaymentChargeByDiamondRequest : BasePaymentRequest() {

    companion object {
        fun newInstance() = PaymentChargeByDiamondRequest()
    }

    override fun getUrlBuilder() = super.getUrlBuilder()
        .path("/pocket/getDiamond2CoinList")

    /**
     * The body is an empty JSON object "{}" passed through decrypt (which encrypts), since the request carries no
     * parameters.
     */
    override fun getBody(): String {
        return decrypt(JSONObject().toString())
    }

    /**
     * The response is parsed without going through encrypt.
     */
    override fun parseResponse(data: String?): BizInfo<Diamond2CoinResult>? {
        return gson.fromJson<BizInfo<Diamond2CoinResult>>(
            data,
            object : TypeToken<BizInfo<Diamond2CoinResult>>() {}.type
        )
    }
}
