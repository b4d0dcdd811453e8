/*
 * Extends BizPassportBaseRequest rather than BizUserBaseRequest and asks /userInfo/getRandomName
 * for a random name. It adds no query parameters of its own and parses the reply into
 * BizInfo<RandomNameInfo>.
 */
package com.melrilia.livo.biz.user.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPassportBaseRequest
import com.melrilia.livo.biz.user.request.bean.RandomNameInfo

class BizUserNameRandomRequest:BizPassportBaseRequest(){
    companion object {
        fun create(): BizUserNameRandomRequest {
            return BizUserNameRandomRequest()
        }
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/userInfo/getRandomName")
    }

    /**
     * Passing the type argument to fromJson explicitly gives the right return type without the
     * cast the other requests use.
     */
    override fun parseResponse(s: String?): BizInfo<RandomNameInfo>? {
        val type = object : TypeToken<BizInfo<RandomNameInfo>>() {}.type
        return gson.fromJson<BizInfo<RandomNameInfo>>(s, type)
    }
}
