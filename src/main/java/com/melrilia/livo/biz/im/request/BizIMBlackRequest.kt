/*
 * Sends a passport-authenticated request that puts the given uid on /blocked/add and parses the
 * reply as BizInfo of BizIMBlackResultInfo. setUid has to run before the base class reads
 * getParams, because uid defaults to an empty string.
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.data.BizIMBlackResultInfo
import java.lang.reflect.Type

class BizIMBlackRequest : BizImPassportBaseRequest() {

    // user uid
    private var uid: String? = ""

    fun setUid(uid: String?): BizIMBlackRequest {
        this.uid = uid
        return this
    }

    override fun getParams(): Map<String, String> {
        addParam("uid", uid)
        return super.getParams()
    }

    override fun getUrlBuilder(): Uri.Builder? {
        val builder = super.getUrlBuilder()
        builder?.path("/blocked/add")
        return builder
    }


    override fun parseResponse(data: String?): BizInfo<BizIMBlackResultInfo>? {

        val type : Type = object : TypeToken<BizInfo<BizIMBlackResultInfo>?>() {}.type
        return gson.fromJson<BizInfo<BizIMBlackResultInfo>>(data, type)

    }
}
