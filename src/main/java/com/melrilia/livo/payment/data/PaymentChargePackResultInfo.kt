/*
 * Wraps the recharge tier list; pack_list is null until assigned, which is not the same as an
 * empty list.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class PaymentChargePackResultInfo : BizDataInfo() {

    var pack_list: ArrayList<PaymentChargePackInfo>? = null
}
