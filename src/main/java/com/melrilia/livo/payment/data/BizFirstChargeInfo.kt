/*
 * Holds first-charge offer state: a countdown, display texts and two pack lists, one for review
 * mode and one for normal mode, with the choice left to the caller.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizFirstChargeInfo : BizDataInfo() {

    var countDown: Long = 0L
    var onlineDuration: Int = 0
    var isFirstCharge: Boolean? = false
    var beautyAvatar: String? = ""
    var giftTitle: String? = ""
    var giftTips: String? = ""

    /**
     * Unlike the other strings here this one is non-null, starting as "default".
     */
    var style: String = "default"

    /** 审核时的产品列表*/
    var reviewModeProductGiftList: MutableList<BizFirstChargePackInfo> = mutableListOf()

    /** 非审核时的产品列表*/
    var normalModeProductGiftList: MutableList<BizFirstChargePackInfo> = mutableListOf()

}
