/*
 * Requests the user's game coin wallet data from the payment host and parses the raw reply into
 * BizInfo<GameCoinsBean>.
 */
package com.melrilia.livo.payment.request

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.data.wallet.GameCoinsBean

/**
 * 钱包-游戏币
 */
class BizPaymentGameCoinsRequest : BasePaymentRequest() {
    companion object {
        fun newInstance() = BizPaymentGameCoinsRequest()
    }

    override fun getUrlBuilder() = super.getUrlBuilder()
        .path("/pocket/getMyPocketGameCoins")

    /**
     * Gson reads the text as is; it is not passed through encrypt first.
     */
    override fun parseResponse(data: String?): BizInfo<GameCoinsBean>? {
        return gson.fromJson<BizInfo<GameCoinsBean>>(
            data,
            object : TypeToken<BizInfo<GameCoinsBean>>() {}.type
        )
    }

}
