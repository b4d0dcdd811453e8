/*
 * Fetches room information through /feed/getFeedInfo for a relateId, with an optional password.
 * Both values are stored by the with-methods and read only when the URL is built, so they must be
 * set before the request runs. The reply is parsed into BizInfo of RoomInfo.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.feed.request.BizFeedBaseRequest
import com.melrilia.livo.room.data.RoomInfo

/**
 * 访问直播间信息
 */
class RoomInfoRequest : BizFeedBaseRequest<RoomInfo>() {
    private var relateId: String? = ""
    private var password: String? = ""

    override fun getUrlBuilder(): Uri.Builder? {
        val builder = super.getUrlBuilder()
        builder.path("/feed/getFeedInfo")
            .appendQueryParameter("relateid", relateId)
        // Blank passwords are skipped, so null, "" or "  " leave the password key out, while
        // relateid is always appended.
        if (!password.isNullOrBlank()) {
            builder.appendQueryParameter("password", password)
        }
        return builder
    }

    override fun parseResponse(content: String?): BizInfo<RoomInfo>? {
        val type = object : TypeToken<BizInfo<RoomInfo>>() {}.type!!
        return gson.fromJson(content, type)
    }

    fun withRelateId(relateId: String?): RoomInfoRequest {
        this.relateId = relateId
        return this
    }

    fun withPassword(password:String?):RoomInfoRequest{
        this.password = password
        return this
    }
}
