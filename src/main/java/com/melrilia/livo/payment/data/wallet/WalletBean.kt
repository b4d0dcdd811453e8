/*
 * Groups the withdraw and exchange flags with two PocketBean snapshots and yesterday's income.
 * MyWalletManager accepts a wallet only when account is non-null.
 */
package com.melrilia.livo.payment.data.wallet

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class WalletBean:BizDataInfo() {

    var enable_anchor_withdraw = false
    var enable_family_withdraw = false
    var enable_play_withdraw = false
    var enable_voice_withdraw = false
    var enable_exchange = false
    var account: PocketBean? = null
    var pocket: PocketBean? = null
    var yesterday_income: Long = 0

    /**
     * Leaves out the five enable flags.
     */
    override fun toString(): String {
        return "WalletBean{" +
                "account=" + account +
                ", yesterday_income=" + yesterday_income +
                ", pocket=" + pocket +
                '}'.toString()
    }
}
