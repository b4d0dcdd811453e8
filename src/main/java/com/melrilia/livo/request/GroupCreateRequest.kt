/*
 * Requests a group chat id from the message service: only the path is set here, with no parameters
 * or body, and the reply is parsed into a BizInfo holding GroupCreateInfo.
 */
package com.melrilia.livo.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.bean.GroupCreateInfo
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest

class GroupCreateRequest : BizMsgBaseRequest() {

    companion object {
        fun create(): GroupCreateRequest = GroupCreateRequest()
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/groupChat/getId")
    }

    override fun parseResponse(json: String?): BizInfo<GroupCreateInfo>? {
        val jsonType = object : TypeToken<BizInfo<GroupCreateInfo>>() {}.type
        return gson.fromJson(json, jsonType)
    }
}
