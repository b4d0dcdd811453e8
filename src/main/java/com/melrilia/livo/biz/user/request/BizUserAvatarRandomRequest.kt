/*
 * Asks the passport service at /userInfo/getRandomAvatar for an avatar, sending the nickname as a
 * query parameter. The reply is parsed into BizInfo<RandomNameInfo>. The URL builder is nullable
 * here, so a null base builder makes the whole request URL null.
 */
package com.melrilia.livo.biz.user.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPassportBaseRequest
import com.melrilia.livo.biz.user.request.bean.RandomNameInfo

/**
 * 随机生成一个用户头像信息
 */
class BizUserAvatarRandomRequest : BizPassportBaseRequest() {
    /**
     * An unset or null nickname is sent as an empty value, "nickname=".
     */
    var nickname: String? = null

    /**
     * The safe calls stop at the first null, so a null base builder returns null without setting
     * the path or the parameter.
     */
    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/userInfo/getRandomAvatar")
            ?.appendQueryParameter("nickname", nickname ?: "")
    }

    /**
     * The payload type is RandomNameInfo, and gson maps the JSON fields onto it.
     */
    override fun parseResponse(s: String?): BizInfo<RandomNameInfo>? {
        val type = object : TypeToken<BizInfo<RandomNameInfo>>() {

        }.type
        return gson.fromJson(s, type)
    }

    fun withNickname(nickname: String?): BizUserAvatarRandomRequest {
        this.nickname = nickname
        return this
    }

    companion object {

        fun newInstance(): BizUserAvatarRandomRequest {
            return BizUserAvatarRandomRequest()
        }
    }
}
