/*
 * Fetches decoration info for one user from the decorationWall endpoint and parses it into
 * BizInfo<DecorationBoardBean>, the same result type the board request uses.
 */
package com.melrilia.livo.main.my.decoration.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.main.my.decoration.bean.DecorationBoardBean
import com.melrilia.livo.payment.request.BasePaymentRequest

class MedalInfoRequest : BasePaymentRequest() {

    /**
     * Stays empty unless withQueryUid is called, and the empty value is still sent as queryUid.
     */
    var queryUid = ""

    override fun parseResponse(data: String?): BizInfo<DecorationBoardBean>? {
        val json = encrypt(data)
        val jsonType = object : TypeToken<BizInfo<DecorationBoardBean>>() {}.type
        return gson.fromJson(json, jsonType)
    }

    fun withQueryUid(queryUid: String) = apply {
        this.queryUid = queryUid
    }

    /**
     * The type is fixed at 4 here and has no setter, unlike DecoBoardRequest.
     */
    override fun getUrlBuilder(): Uri.Builder = super.getUrlBuilder()
        .path("/decorationWall/userDecorationInfo")
        .appendQueryParameter("type", 4.toString())
        .appendQueryParameter("queryUid", queryUid)

    companion object {

        fun create(): MedalInfoRequest = MedalInfoRequest()
    }
}
