/*
 * One billing record with amount (nums), balance, time, title and icon; currencyType is "coin"
 * unless something sets it.
 */
package com.melrilia.livo.payment.data.wallet

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class Billing : BizDataInfo() {
    var balance: Long = 0
    var nums: Long = 0
    var time: Long = 0
    var title: String? = ""
    var currencyType: String? = "coin"
    var icon: String? = ""
}
