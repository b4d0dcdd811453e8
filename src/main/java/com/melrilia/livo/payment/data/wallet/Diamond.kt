/*
 * Holds a diamond balance, default 0; toString prints it under the label PocketBean, not Diamond.
 */
package com.melrilia.livo.payment.data.wallet

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class Diamond : BizDataInfo() {
    var diamond_balance: Long = 0
    override fun toString(): String {
        return "PocketBean{" +
                ", diamond_balance=" + diamond_balance +
                '}'.toString()
    }
}
