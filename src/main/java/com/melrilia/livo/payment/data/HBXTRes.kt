/*
 * Holds the nested result of HBXTInfo: order id, pay channel, status and a cdo string.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class HBXTRes : BizDataInfo() {

    var cdo: String? = null
    var order_id: String? = null
    var pay_channel: String? = null
    var status: Int = 0

}
