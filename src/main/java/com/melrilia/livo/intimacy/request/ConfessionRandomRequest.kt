/*
 * Asks for a random declaration text with no parameters of its own, and parses the reply as
 * BizInfo wrapping a RandomDeclarationBean.
 */
package com.melrilia.livo.intimacy.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import com.melrilia.livo.intimacy.bean.RandomDeclarationBean
import java.lang.reflect.Type

/** 随机宣言 */
class ConfessionRandomRequest : BizImPassportBaseRequest() {

    companion object {
        fun create() = ConfessionRandomRequest()
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson builds the nested bean
     * rather than a raw map.
     */
    override fun parseResponse(data: String?): BizInfo<RandomDeclarationBean>? {
        val jsonType: Type = object : TypeToken<BizInfo<RandomDeclarationBean>>() {}.type
        return gson.fromJson(data, jsonType)
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/lovePartner/getRandomDeclaration")
    }
}
