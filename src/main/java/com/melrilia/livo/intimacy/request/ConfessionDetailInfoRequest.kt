/*
 * Fetches the details of one application, identified by applyId, and parses the reply as BizInfo
 * wrapping a ConfessionBean. applyId travels only as a query parameter, so it must be set before
 * the URL is built.
 */
package com.melrilia.livo.intimacy.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import com.melrilia.livo.intimacy.bean.ConfessionBean
import java.lang.reflect.Type

/** 申请详情请求 */
class ConfessionDetailInfoRequest : BizImPassportBaseRequest() {

    companion object {
        fun create() = ConfessionDetailInfoRequest()
    }

    var applyId: Int = 0

    override fun parseResponse(data: String?): BizInfo<ConfessionBean>? {
        val jsonType: Type = object : TypeToken<BizInfo<ConfessionBean>>() {}.type
        return gson.fromJson(data, jsonType)
    }

    fun withApplyId(id: Int): ConfessionDetailInfoRequest {
        this.applyId = id
        return this
    }

    /**
     * A null base builder yields null, and an unset applyId goes out as applyId=0.
     */
    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/lovePartner/applyDetail")?.appendQueryParameter("applyId", applyId.toString())
    }
}
