/*
 * One exchange level with get and use amounts, an exchangeId and an exchangeIcon; both amounts
 * default to 0.
 */
package com.melrilia.livo.payment.data.wallet

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class Diamond2Coin : BizDataInfo() {
    var get: Long = 0
    var use: Long = 0
    var exchangeIcon: String? = ""
    var exchangeId: Int = 0
}
