/*
 * Requests the user's coin and diamond balances from the payment host and parses the raw reply
 * into BizInfo<WalletBean>.
 */
package com.melrilia.livo.payment.request

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.data.wallet.WalletBean

/**
 * 获取用户金币钻石余额
 */
class BizPaymentMyWalletRequest : BasePaymentRequest() {

    companion object {
        fun newInstance() = BizPaymentMyWalletRequest()
    }

    override fun getUrlBuilder() = super.getUrlBuilder()
        .path("/pocket/getMyPocket")

    /**
     * The TypeToken keeps WalletBean as the generic argument so Gson does not fall back to a map.
     */
    override fun parseResponse(data: String?): BizInfo<WalletBean>? {
        return gson.fromJson<BizInfo<WalletBean>>(
            data,
            object : TypeToken<BizInfo<WalletBean>>() {}.type
        )
    }
}
