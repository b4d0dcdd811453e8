/*
 * Builds a request to /userPortrait/apply on top of BizUserBaseRequest and parses the JSON reply
 * into BizInfo<UserPortrait>. Callers chain setResources and setPortraitId before the base class
 * asks for params. getParams adds those values to the inherited parameter map and then returns the
 * base result.
 */
package com.melrilia.livo.virtual.request

import android.net.Uri
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.UserPortrait
import com.melrilia.livo.biz.user.request.BizUserBaseRequest

class PortraitApplyRequest: BizUserBaseRequest() {


    private var resources = ""

    private var portraitId = ""


    override fun getParams(): MutableMap<String, String> {
        addParam("resources", resources)
        // The id is sent only when it is non-empty, while resources is always sent, even as an
        // empty string.
        if (!TextUtils.isEmpty(portraitId)) {
            addParam("id", portraitId)
        }
        return super.getParams()
    }

    override fun getUrlBuilder(): Uri.Builder {
        val builder = super.getUrlBuilder()
        builder!!.path("/userPortrait/apply")
        return builder
    }
    override fun parseResponse(response: String): BizInfo<UserPortrait> {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson can build the
        // nested UserPortrait type.
        val jsonType = object : TypeToken<BizInfo<UserPortrait>>() {}.type
        return gson.fromJson(response, jsonType)
    }


    fun setResources(resources: String): PortraitApplyRequest {
        this.resources = resources
        return this
    }

    fun setPortraitId(id: String): PortraitApplyRequest {
        this.portraitId = id
        return this
    }

    companion object{
        fun newInstance(): PortraitApplyRequest {
            return PortraitApplyRequest()
        }
    }
}
