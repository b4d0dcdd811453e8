/*
 * Fetches one page of diamond bill records from the same /pocket/bill path as the coin bills, with
 * currencyType set to diamond and 20 records per page. The with* setters return this for chaining
 * and must run before getUrlBuilder, which reads the fields when called.
 */
package com.melrilia.livo.payment.request

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.data.wallet.BillingBean

/**
 * 钻石账单记录
 */
class DiamondBillingRequest : BasePaymentRequest() {

    companion object {
        fun newInstance() = DiamondBillingRequest()
        /**
         * These are the intended billType values; any other Int passed to withBillType is sent as
         * is.
         */
        const val TYPE_INCOME = 0
        const val TYPE_EXPENSE = 1
    }

    var offset: Int = 0
    var lastDataTimestamp: Long = 0
    var billType: Int = 0

    fun withBillType(billType: Int): DiamondBillingRequest {
        this.billType = billType
        return this
    }

    fun withLastDataTimestamp(lastDataTimestamp: Long): DiamondBillingRequest {
        this.lastDataTimestamp = lastDataTimestamp
        return this
    }

    fun withOffset(offset: Int): DiamondBillingRequest {
        this.offset = offset
        return this
    }


    /**
     * Example: offset 20, timestamp 0 and TYPE_INCOME give
     * offset=20&num=20&lastDataTimestamp=0&billType=0&currencyType=diamond.
     */
    override fun getUrlBuilder() = super.getUrlBuilder()
        .path("/pocket/bill")
        .appendQueryParameter("offset", offset.toString())
        .appendQueryParameter("num", "20")
        .appendQueryParameter("lastDataTimestamp", lastDataTimestamp.toString())
        .appendQueryParameter("billType", billType.toString())
        .appendQueryParameter("currencyType", "diamond")

    override fun parseResponse(data: String?): BizInfo<BillingBean>? {
        return gson.fromJson(
            encrypt(data),
            object : TypeToken<BizInfo<BillingBean>>() {}.type
        )
    }
}
