/*
 * Fetches the decoration list for one type, with no user parameter, and parses it into BizInfo
 * holding an ArrayList of DecorationBean. withType is the only setter, and the base request then
 * calls getUrlBuilder and parseResponse.
 */
package com.melrilia.livo.main.my.decoration.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.payment.request.BasePaymentRequest

class DecoListRequest : BasePaymentRequest() {

    /**
     * Defaults to 2, matching TYPE_2. withType accepts any Int, not only TYPE_1 to TYPE_6.
     */
    var type = 2

    override fun parseResponse(data: String?): BizInfo<ArrayList<DecorationBean>>? {
        val json = encrypt(data)
        val jsonType = object : TypeToken<BizInfo<ArrayList<DecorationBean>>>() {}.type
        return gson.fromJson(json, jsonType)
    }

    fun withType(type: Int) = apply {
        this.type = type
    }


    override fun getUrlBuilder(): Uri.Builder = super.getUrlBuilder()
        .path("/decoration/decorationList")
        .appendQueryParameter("type", type.toString())

    companion object {

        const val TYPE_1 = 1

        const val TYPE_2 = 2

        const val TYPE_3 = 3

        const val TYPE_4 = 4

        const val TYPE_5 = 5

        const val TYPE_6 = 6

        fun create(): DecoListRequest = DecoListRequest()
    }
}
