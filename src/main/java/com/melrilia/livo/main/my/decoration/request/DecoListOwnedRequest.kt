/*
 * Lists the decorations a user owns, filtered by type, and parses the reply into a list of
 * DecorationBean inside BizInfo. Both query values have defaults, so a bare create() already
 * yields a complete request for the current user with type 2.
 */
package com.melrilia.livo.main.my.decoration.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.payment.request.BasePaymentRequest

class DecoListOwnedRequest : BasePaymentRequest() {

    var type = 2
    /**
     * Read from BizUtils.getUid() when the object is constructed, not when the URL is built.
     * withQueryUid replaces it.
     */
    var queryUid: String = BizUtils.getUid()

    override fun parseResponse(data: String?): BizInfo<ArrayList<DecorationBean>>? {
        val json = encrypt(data)
        // Gson needs the full nested generic type so that each list element becomes a
        // DecorationBean rather than a map.
        val jsonType = object : TypeToken<BizInfo<ArrayList<DecorationBean>>>() {}.type
        return gson.fromJson(json, jsonType)
    }

    fun withQueryUid(queryUid: String) = apply {
        this.queryUid = queryUid
    }

    fun withType(type: Int) = apply {
        this.type = type
    }

    override fun getUrlBuilder(): Uri.Builder = super.getUrlBuilder()
        .path("/decoration/userDecorationList")
        .appendQueryParameter("queryUid", queryUid)
        .appendQueryParameter("type", type.toString())

    companion object {

        const val TYPE_1 = 1

        const val TYPE_2 = 2

        const val TYPE_3 = 3

        const val TYPE_4 = 4

        const val TYPE_5 = 5

        const val TYPE_6 = 6

        fun create(): DecoListOwnedRequest = DecoListOwnedRequest()
    }
}
