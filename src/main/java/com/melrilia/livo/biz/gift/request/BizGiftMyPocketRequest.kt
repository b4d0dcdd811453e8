/*
 * Requests /pocket/getMyPocket on the host picked by BizGiftPaymentBaseRequest. Gson parses the
 * response string directly into BizInfo<WalletBean>, without the encrypt step the gift requests
 * apply.
 */
package com.melrilia.livo.biz.gift.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.data.wallet.WalletBean
import java.lang.reflect.Type

class BizGiftMyPocketRequest : BizGiftPaymentBaseRequest() {

    override fun getUrlBuilder(): Uri.Builder? {
        val builder = super.getUrlBuilder()
        // The safe call returns null when the parent supplies no builder.
        return builder?.path("/pocket/getMyPocket")
    }

    override fun parseResponse(data: String?): BizInfo<WalletBean>? {
        val type: Type = object : TypeToken<BizInfo<WalletBean>>() {}.type
        return gson.fromJson(data, type)
    }

    companion object {
        fun newInstance(): BizGiftMyPocketRequest {
            return BizGiftMyPocketRequest()
        }
    }
}
