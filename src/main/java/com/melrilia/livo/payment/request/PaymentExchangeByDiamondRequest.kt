/*
 * Requests the exchange at /exchange/d2c. The caller sets exchangeId and dcsn, through the update
 * methods or the properties, then getBody puts both into JSON, and the reply is read as a BizInfo
 * holding a string.
 */
package com.melrilia.livo.payment.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import org.json.JSONObject

class PaymentExchangeByDiamondRequest : BasePaymentRequest() {

    /**
     * Starts null; if no id is set before getBody runs, JSONObject leaves the exchangeId key out
     * entirely.
     */
    var exchangeId: Int? = null
    var dcsn: String? = ""

    fun updateDcsn(dcsn: String) {
        this.dcsn = dcsn
    }

    fun updateExchangeId(exchangeId: Int) {
        this.exchangeId = exchangeId
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/exchange/d2c")
    }

    override fun getBody(): String {
        val jb = JSONObject()
        jb.put("exchangeId", exchangeId)
        jb.put("dcsn", dcsn)
        return decrypt(jb.toString())
    }

    override fun parseResponse(data: String?): BizInfo<String>? {
        val dataString = encrypt(data)
        val jsonType = object : TypeToken<BizInfo<String>>() {}.type
        return gson.fromJson<BizInfo<String>>(dataString, jsonType)
    }

    companion object {
        fun create(): PaymentExchangeByDiamondRequest {
            return PaymentExchangeByDiamondRequest()
        }
    }

}
