/*
 * A page of transfer records plus a display switch: checkShow is true only when show equals 1, and
 * hasMore returns the more flag as is.
 */
package com.melrilia.livo.payment.data.wallet

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BillingTransferInfo : BizDataInfo() {

    var show: Int = 0
    var more: Boolean = false
    var offset: Int = 0
    var list: ArrayList<TransferInfo>? = null

    fun checkShow(): Boolean {
        return show == 1
    }

    fun hasMore(): Boolean {
        return more
    }

    @SuppressLint("ParcelCreator")
    class TransferInfo : BizDataInfo() {
        var title: String? = null
        var transferTimestamp: Long? = null
        var fromNo: String? = null
        var diamond: Long? = null
        var amount: Long? = null
        var icon: String? = null
    }
}
