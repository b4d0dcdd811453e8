/*
 * Pairs an integer pack type with a nullable string of pack data.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class ChargePackInfo : BizDataInfo() {

    var chargePackType: Int = 0
    var chargePackInfo: String? = ""

}
