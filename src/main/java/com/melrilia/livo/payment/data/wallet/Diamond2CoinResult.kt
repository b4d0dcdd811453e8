/*
 * Wraps the Diamond2Coin level list; null until assigned, which is not the same as an empty list.
 */
package com.melrilia.livo.payment.data.wallet

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class Diamond2CoinResult : BizDataInfo() {
    var diamond2CoinLevels: ArrayList<Diamond2Coin>? = null
}
