/*
 * Pairs a Diamond account with a withdraw-entry flag and a link; isShowWithdraw is true only when
 * showWithdraw equals 1, and toString prints just the account under the label WalletBean.
 */
package com.melrilia.livo.payment.data.wallet

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class DiamondBean : BizDataInfo() {
    var account: Diamond? = null
    // 是否显示Diamond提现入口 0=否  1=是
    var showWithdraw = 0
    var link = ""

    val isShowWithdraw: Boolean
        get() = showWithdraw == 1

    override fun toString(): String {
        return "WalletBean{" + "account=" + account + '}'.toString()
    }
}
