/*
 * Holds one recharge tier: coin amount plus bonus, its id, name and description, a price in the
 * local currency and in a default currency, and Int flags for recommended, default-selected and
 * first-charge tiers. getCurrencyIdentifier turns currentCurrency into the symbol shown beside the
 * price.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 每个充值档位：packinfo
 */
@SuppressLint("ParcelCreator")
class PaymentChargePackInfo : BizDataInfo() {
    var amount: Long = 0
    var bonusAmount: Long = 0
    var group: Int? = 0
    var pack_id: String? = ""      //档位唯一标识
    var pack_name: String? = ""      //档位名
    var pack_desc: String? = ""      //档位描述
    var currentPrice: Double = 0.0     //当前本币价格
    var currentCurrency: String = ""     //当前本币名
    var defaultPrice: Double = 0.0     //默认价格
    var defaultCurrency: String = ""         //默认币种名
    var recommend: Int = 0               //是否推荐
    var icon: String = ""            //充值档位图标
    var rmb: Double = 0.0            //人民币数量
    var selected: Int = 0            //是否默认选中
    var isFirstCharge: Int = 0       //是否是首充档位
    var payChannel: Int = 1          //支付渠道

    /**
     * Matching is exact and case-sensitive: "USD" gives "$" and "BRL" gives "R$", while "usd" or
     * "EUR" fall through and come back unchanged.
     */
    fun getCurrencyIdentifier() = when (currentCurrency) {
        "USD" -> "$"
        "SGD" -> "S$"
        "MYR" -> "RM"
        "IDR" -> "Rp"
        "THB" -> "฿"
        "BRL" -> "R$"
        else -> "$currentCurrency"
    }
}
