/*
 * One page of billing records with an offset and a more flag, which hasMore returns unchanged.
 */
package com.melrilia.livo.payment.data.wallet

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BillingBean : BizDataInfo() {
    var more: Boolean = false
    var offset: Int = 0
    var list: ArrayList<Billing>? = null

    fun hasMore(): Boolean = more
}
