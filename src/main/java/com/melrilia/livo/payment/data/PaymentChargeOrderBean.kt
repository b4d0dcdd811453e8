/*
 * Holds an order id together with its callback and redirect URLs, all nullable and starting empty.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class PaymentChargeOrderBean : BizDataInfo() {

    var orderId: String? = ""

    var callbackUrl: String? = ""    //回调地址

    var redirectUrl: String? = ""    //外跳页地址

}
