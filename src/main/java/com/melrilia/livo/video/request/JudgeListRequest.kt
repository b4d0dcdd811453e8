/*
 * Builds a request for the videoCallStatExtends/judgeList path with callId as a query parameter,
 * and parses the reply into a BizInfo of CheckNoFace; callId is read when the URL is built, so
 * withCallId must run first.
 */
package com.melrilia.livo.video.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import com.melrilia.livo.video.bean.CheckNoFace

class JudgeListRequest : BizImPassportBaseRequest() {
    var callId: String = ""

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/videoCallStatExtends/judgeList")?.appendQueryParameter("callId", callId)
    }

    override fun parseResponse(data: String?): BizInfo<CheckNoFace>? {
        // An anonymous TypeToken subclass keeps the generic argument, so Gson builds CheckNoFace
        // inside BizInfo.
        val jsonType = object : TypeToken<BizInfo<CheckNoFace>>(){}.type
        return gson.fromJson(data, jsonType)
    }

    fun withCallId(callId: String): JudgeListRequest {
        this.callId = callId
        return this
    }

    companion object {
        fun create() = JudgeListRequest()
    }
}
