/*
 * Wraps a nullable GameCoins account; toString embeds the account's own toString, or prints
 * "account=null" while it is unset.
 */
package com.melrilia.livo.payment.data.wallet

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class GameCoinsBean : BizDataInfo() {
    var account: GameCoins? = null
    override fun toString(): String {
        return "GameCoinsBean{" +
                "account=" + account +
                '}'.toString()
    }
}
