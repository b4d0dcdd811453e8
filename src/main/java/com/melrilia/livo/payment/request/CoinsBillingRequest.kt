/*
 * Fetches one page of coin bill records from /pocket/bill, with a fixed page size of 20 and
 * currency fixed to coin. Callers set billType, offset and lastDataTimestamp through the chainable
 * with* setters before the URL is built, because getUrlBuilder reads the fields at that moment.
 */
package com.melrilia.livo.payment.request

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.data.wallet.BillingBean

/**
 * 金币账单记录
 */
class CoinsBillingRequest : BasePaymentRequest() {

    companion object {
        fun newInstance() = CoinsBillingRequest()
        /**
         * These are the intended billType values, but withBillType takes any Int and sends it
         * unchecked.
         */
        const val TYPE_INCOME = 0
        const val TYPE_EXPENSE = 1
    }

    var offset: Int = 0
    var lastDataTimestamp: Long = 0
    var billType: Int = 0

    fun withBillType(billType: Int): CoinsBillingRequest {
        this.billType = billType
        return this
    }

    fun withLastDataTimestamp(lastDataTimestamp: Long): CoinsBillingRequest {
        this.lastDataTimestamp = lastDataTimestamp
        return this
    }

    fun withOffset(offset: Int): CoinsBillingRequest {
        this.offset = offset
        return this
    }


    /**
     * Example: offset 40, timestamp 0 and TYPE_EXPENSE give
     * offset=40&num=20&lastDataTimestamp=0&billType=1&currencyType=coin.
     */
    override fun getUrlBuilder() = super.getUrlBuilder()
        .path("/pocket/bill")
        .appendQueryParameter("offset", offset.toString())
        .appendQueryParameter("num", "20")
        .appendQueryParameter("lastDataTimestamp", lastDataTimestamp.toString())
        .appendQueryParameter("billType", billType.toString())
        .appendQueryParameter("currencyType", "coin")

    override fun parseResponse(data: String?): BizInfo<BillingBean>? {
        return gson.fromJson(
            encrypt(data),
            object : TypeToken<BizInfo<BillingBean>>() {}.type
        )
    }
}
