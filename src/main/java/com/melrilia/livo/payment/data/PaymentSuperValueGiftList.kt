/*
 * Wraps the gift bundle list; list is null until assigned, which is not the same as empty.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class PaymentSuperValueGiftList : BizDataInfo() {

    var list: ArrayList<PaymentGiftListInfo>? = null
}
