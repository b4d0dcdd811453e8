/*
 * Calls /withdraw/check and reads the reply as a BizInfo holding BizFunctionForbiddenInfo.
 */
package com.melrilia.livo.payment.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizFunctionForbiddenInfo

class WithdrawForBiddenCheckRequest : BasePaymentRequest() {

    /**
     * getBody is not overridden, so whatever body the base class builds is used unchanged.
     */
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/withdraw/check")
    }

    override fun parseResponse(data: String?): BizInfo<BizFunctionForbiddenInfo>? {
        // The anonymous TypeToken subclass keeps BizInfo's generic argument, which erasure would
        // otherwise drop, so Gson builds the nested object.
        val dataString = encrypt(data)
        val jsonType = object : TypeToken<BizInfo<BizFunctionForbiddenInfo>>() {}.type
        return gson.fromJson<BizInfo<BizFunctionForbiddenInfo>>(dataString, jsonType)
    }

    companion object {
        fun create(): WithdrawForBiddenCheckRequest {
            return WithdrawForBiddenCheckRequest()
        }
    }

}
