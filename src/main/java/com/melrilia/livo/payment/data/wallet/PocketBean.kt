/*
 * Holds one account's wallet figures: balances, incomes, frozen and charge amounts, a lock flag
 * and time strings. Numeric fields start at 0 and strings at null, so a value that was never set
 * reads as zero or null. incomeValue and toString only read these fields.
 */
package com.melrilia.livo.payment.data.wallet

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class PocketBean:BizDataInfo() {

    var uid: String? = null

    /**
     * These Long balances default to 0L, so a balance that was never set cannot be told from a
     * real zero balance.
     */
    var balance = 0L
    var balanceOuter = 0L
    var balance_p = 0L
    var balance_voice_coin = 0L
    var balance_play_coin = 0L


    var xsd_balance: Long = 0
    var voucher_balance: Long = 0   //代金券余额
    var income: Long = 0
    var income_b: Long = 0
    var moment_rank: Long = 0
    var frozen: Long = 0
    @Deprecated("")
    var income_p: Long = 0
    var sun_balance: Long = 0       //太阳值余额
    var sun_income: Long = 0        //太阳值收入
    var income_p_seven_days = 0L
    var charge: Float = 0.0f
    var dealwith: Long = 0
    var dealwith_rmb: Float = 0.0f
    var balance_play_bean = 0L
    var locked = 0
    var addtime: String? = null
    var modtime: String? = null

    var datetime: String? = null
    /**
     * Reads the seven-day field, not income or income_p; with income_p_seven_days = 120 and income
     * = 500, incomeValue is 120.
     */
    val incomeValue: Long
        get() =  income_p_seven_days

    /**
     * Prints most fields but leaves out balanceOuter, balance_voice_coin, balance_play_coin and
     * balance_play_bean.
     */
    override fun toString(): String {
        return "PocketBean{" +
                "uid='" + uid + '\'' +
                ", balance=" + balance +
                ", income=" + income +
                ", charge=" + charge +
                ", dealwith=" + dealwith +
                ", dealwith_rmb=" + dealwith_rmb +
                ", locked=" + locked +
                ", addtime='" + addtime + '\'' +
                ", modtime='" + modtime + '\'' +
                ", balance_p=" + balance_p +
                ", voucher_balance=" + voucher_balance +
                ", frozen=" + frozen +
                ", income_b=" + income_b +
                ", income_p=" + income_p +
                ", sun_balance=" + sun_balance +
                ", sun_income=" + sun_income +
                ", xsd_balance=" + xsd_balance +
                ", moment_rank=" + moment_rank +
                ", income_p_seven_days=" + income_p_seven_days +
                ", datatime='" + datetime + '\''.toString() +
                '}'.toString()
    }
}
