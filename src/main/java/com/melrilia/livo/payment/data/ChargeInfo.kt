/*
 * Flat record of one charge order; amount and price are kept as nullable strings, so callers must
 * parse them themselves.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class ChargeInfo : BizDataInfo() {

    var amount: String? = null
    var price_rmb: String? = null
    var sn: String? = null
    var status: Int = 0
    var ts_id: String? = null
    var type: Int = 0
    var uid: String? = null
    var source: Int = 0

}
