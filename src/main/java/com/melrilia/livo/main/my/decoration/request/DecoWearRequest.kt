/*
 * Wears or removes one decoration. The action field picks between two endpoints, the decoration id
 * is sent either way, and the reply is parsed as BizInfo<String>.
 */
package com.melrilia.livo.main.my.decoration.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.payment.request.BasePaymentRequest

/**
 * 佩戴或取消佩戴
 */
class DecoWearRequest : BasePaymentRequest() {

    private var decorationId = 0 // 装饰Id
    /**
     * Defaults to WEAR, so a request built without withAction goes to the use endpoint.
     */
    private var action = WEAR // 1.佩戴, 2. 取消

    fun withDecorationId(decorationId: Int?) = apply {
        // A null id is stored as 0, so the request then sends decorationId=0.
        this.decorationId = decorationId ?: 0
    }

    /**
     * The value is not checked against WEAR or CANCEL here; the choice is made in getUrlBuilder.
     */
    fun withAction(wearOrCancel: Int) = apply {
        this.action = wearOrCancel
    }

    /**
     * Only WEAR selects the use path. CANCEL and every other value select the cancel path.
     */
    override fun getUrlBuilder(): Uri.Builder = super.getUrlBuilder()
        .path(if (action == WEAR) "/decoration/useDecorationByUid" else "/decoration/cancelUseDecorationByUid")
        .appendQueryParameter("decorationId", decorationId.toString())

    override fun parseResponse(data: String?): BizInfo<String>? {
        val json = encrypt(data)
        val jsonType = object : TypeToken<BizInfo<String>>() {}.type
        return gson.fromJson(json, jsonType)
    }

    companion object {
        const val WEAR = 1
        const val CANCEL = 2

        fun create(): DecoWearRequest = DecoWearRequest()
    }
}
