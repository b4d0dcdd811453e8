/*
 * Holds a deduction type and an amount, both as strings, on the shared BizDataInfo base; the
 * companion defines two currency-type values, coin and diamond.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
data class SenderDeductionInfo(
    var deductionType: String,
    var nums: String,
): BizDataInfo() {
    companion object {
        /** 币 */
        const val CURRENCY_TYPE_COIN: String = "coin"

        /** 钻石 */
        const val CURRENCY_TYPE_DIAMOND: String = "diamond"
    }
}
