/*
 * Describes one purchasable first-charge pack with prices, currency, channel and its bundled
 * gifts; callers can ask it for a currency symbol and whether it is flagged as a super-value pack.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.StringAttrs

@SuppressLint("ParcelCreator")
class BizFirstChargePackInfo : BizDataInfo() {

    var superValueGiftIcon: String? = ""
    var superValueGiftUrl: String = ""
    var currentPrice: Double = 0.0
    var originPrice: Double = 0.0
    var isSuperValueGift: Int = 0
    var payChannel: Int = 1
    var amount: Int = 0
    var giftDesc: String? = ""
    var packId: String? = ""
    var selected: Int = 0
    var channelName: String = ""
    var currentCurrency: String = ""
    var rewardDesc: String = ""
    var name: String? = ""
    var title: String? = ""
    var icon: String? = ""
    var numDesc: String? = ""
    var giveAmount: Int = 0
    var totalAmount: Int = 0
    var giftDescAttrs: Map<String, StringAttrs>? = null
    var group: Int = 0
    var giftList: MutableList<BizFirstChargeGiftInfo> = mutableListOf()

    /**
     * Maps six currency codes to their symbols, e.g. "BRL" gives "R$"; matching is exact and
     * case-sensitive, so "usd" falls through.
     */
    fun getCurrencyIdentifier(): String {
        return when (this.currentCurrency) {
            "BRL" -> "R$"
            "IDR" -> "Rp"
            "MYR" -> "RM"
            "SGD" -> "S$"
            "THB" -> "฿"
            "USD" -> "$"
            else -> {
                // Any other code is returned unchanged, e.g. "EUR" stays "EUR", so the raw code
                // serves as its own label.
                this.currentCurrency
            }
        }
    }

    /**
     * Only the value 1 counts; the default 0 or any other number yields false.
     */
    fun isSpecialProduct(): Boolean {
        return isSuperValueGift == 1
    }

}
