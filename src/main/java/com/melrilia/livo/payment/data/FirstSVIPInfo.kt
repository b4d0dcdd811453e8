/*
 * Holds first-SVIP offer data: a Long remaining time, header texts, a goto target and gift
 * entries, reusing BizFirstChargeGiftInfo for each one.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class FirstSVIPInfo : BizDataInfo() {

    var remainingTime: Long = 0L

    var topIcon: String? = ""
    var topTips: String? = ""
    var topDescription: String? = ""
    var giftDescription: String? = ""

    var goto: String? = ""

    var giftConfig: MutableList<BizFirstChargeGiftInfo> = mutableListOf()

}
