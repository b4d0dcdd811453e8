/*
 * Builds a request for a user's decoration board on the decorationWall endpoint and reads the
 * reply into BizInfo holding a DecorationBoardBean. Callers chain withType and withQueryUid on a
 * fresh instance, and the inherited base then builds the URL through getUrlBuilder and passes the
 * raw response to parseResponse.
 */
package com.melrilia.livo.main.my.decoration.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.main.my.decoration.bean.DecorationBoardBean
import com.melrilia.livo.payment.request.BasePaymentRequest

class DecoBoardRequest : BasePaymentRequest() {

    /**
     * Defaults to 2, the same value as TYPE_2.
     */
    var type = 2
    /**
     * Stays empty unless withQueryUid is called, and the empty value is still appended as the
     * queryUid parameter.
     */
    var queryUid = ""

    override fun parseResponse(data: String?): BizInfo<DecorationBoardBean>? {
        // The raw body goes through the inherited encrypt call before Gson reads it.
        val json = encrypt(data)
        // The anonymous TypeToken subclass keeps the generic arguments, which a plain class
        // literal would erase.
        val jsonType = object : TypeToken<BizInfo<DecorationBoardBean>>() {}.type
        return gson.fromJson(json, jsonType)
    }

    fun withQueryUid(queryUid: String) = apply {
        this.queryUid = queryUid
    }

    fun withType(type: Int) = apply {
        this.type = type
    }

    override fun getUrlBuilder(): Uri.Builder = super.getUrlBuilder()
        .path("/decorationWall/userDecorationBoard")
        .appendQueryParameter("type", type.toString())
        .appendQueryParameter("queryUid", queryUid)

    companion object {

        const val TYPE_1 = 1

        const val TYPE_2 = 2

        const val TYPE_3 = 3

        const val TYPE_4 = 4

        const val TYPE_5 = 5

        const val TYPE_6 = 6

        fun create(): DecoBoardRequest = DecoBoardRequest()
    }
}
