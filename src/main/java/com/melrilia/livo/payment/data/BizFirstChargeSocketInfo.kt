/*
 * Pairs an integer type with a list of first-charge gift entries, which starts empty and is never
 * null.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizFirstChargeSocketInfo : BizDataInfo() {

    var type: Int = 0
    var giftList: MutableList<BizFirstChargeGiftInfo> = mutableListOf()

}
