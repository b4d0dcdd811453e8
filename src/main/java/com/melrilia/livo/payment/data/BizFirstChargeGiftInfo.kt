/*
 * Holds one gift entry of a first-charge offer as plain mutable fields, and is reused as the list
 * element in the pack, socket and SVIP models.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizFirstChargeGiftInfo : BizDataInfo() {

    var duration: Long = 0L
    var type: Int = 0
    var num: Int = 0
    var name: String? = ""
    var title: String? = ""
    var icon: String? = ""
    var numDesc: String? = ""
    var coinIcon: String? = ""
    var coinDesc: String? = ""
    var desc: String? = ""

}
