/*
 * Holds a game coin balance, default 0; for a balance of 5, toString gives "GameCoins{,
 * balance=5}".
 */
package com.melrilia.livo.payment.data.wallet

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class GameCoins : BizDataInfo() {
    var balance: Long = 0
    override fun toString(): String {
        return "GameCoins{" +
                ", balance=" + balance +
                '}'.toString()
    }
}
