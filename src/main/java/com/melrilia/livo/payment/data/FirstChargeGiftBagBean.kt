/*
 * Holds gift-bag fields: a popped flag kept as an Int, a remaining count with its text, a
 * countdown, a goods id and a goto target.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class FirstChargeGiftBagBean : BizDataInfo() {

    var firstPopped: Int = 0

    var goto: String? = ""

    var leftCount: Int = 0

    var goodId: String? = ""

    var countdown: Int = 0

    var leftCountDesc: String = ""

}
