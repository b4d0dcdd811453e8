/*
 * Fetches forbidden-function details from a passport-based endpoint and parses the reply into
 * BizInfo of BizFunctionForbiddenInfo; callers build it through create().
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizFunctionForbiddenInfo
import com.melrilia.livo.biz.base.request.BizPassportBaseRequest
import java.lang.reflect.Type

class BizChatForBiddenRequest : BizPassportBaseRequest() {
    companion object {
        fun create(): BizChatForBiddenRequest =
            BizChatForBiddenRequest()
    }

    /**
     * Keeps the base URL and replaces its path, and the businessType query value is fixed, so
     * every instance asks about the same type.
     */
    override fun getUrlBuilder(): Uri.Builder? =
        super.getUrlBuilder()?.path("/forbidden/getForbiddenDetailWitService")?.
        appendQueryParameter("businessType", "8")



    override fun parseResponse(data: String?): BizInfo<BizFunctionForbiddenInfo>? {

        val type: Type = object : TypeToken<BizInfo<BizFunctionForbiddenInfo>?>() {}.type
        return gson.fromJson<BizInfo<BizFunctionForbiddenInfo>>(data, type)
    }
}
