/*
 * Wraps a response with an error code, description, serial number and a nested HBXTRes result that
 * may be null.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class HBXTInfo : BizDataInfo() {

    var err: Int = 0
    var desc: String? = null
    var res: HBXTRes? = null
    var sn: String? = null

}
