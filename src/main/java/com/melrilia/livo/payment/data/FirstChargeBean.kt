/*
 * Holds two nullable display texts, both starting as empty strings.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class FirstChargeBean : BizDataInfo() {

    var text: String? = ""
    var incentiveText: String? = ""

}
