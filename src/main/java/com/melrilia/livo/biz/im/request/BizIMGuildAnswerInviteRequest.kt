/*
 * Answers a guild invite. withInviteId and withAction set the fields, getUrlBuilder picks the host
 * and path, and getBody sends both fields as JSON; the reply is parsed as BizInfo holding a plain
 * String.
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizBaseRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import org.json.JSONObject
import java.lang.reflect.Type

class BizIMGuildAnswerInviteRequest : BizBaseRequest() {
    /**
     * Sent unchanged as the JSON action field, and stays 1 when withAction is never called.
     */
    var action: Int = 1

    var inviteId: String = ""

    companion object {
        fun create(): BizIMGuildAnswerInviteRequest = BizIMGuildAnswerInviteRequest()
    }

    fun withAction(action: Int): BizIMGuildAnswerInviteRequest {
        this.action = action
        return this
    }

    fun withInviteId(inviteId: String): BizIMGuildAnswerInviteRequest {
        this.inviteId = inviteId
        return this
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().apply {
            // The host is picked on each call from BizUtils.isFeatureDisabled(), so a flag change
            // between two requests sends them to different servers.
            authority(if (BizUtils.isFeatureDisabled()) "api.primary.example" else "api.secondary.example")
            path("/guild/manage/answerInvite")
        }
    }

    override fun getBody(): String {
        val jsonObject = JSONObject()
        jsonObject.put("inviteId", inviteId)
        jsonObject.put("action", action)
        return jsonObject.toString()
    }

    override fun parseResponse(data: String?): BizInfo<String>? {
        val type: Type = object : TypeToken<BizInfo<String>>() {}.type
        return gson.fromJson(data, type)
    }
}
