/*
 * Checks for an app upgrade: callers start from create() and chain the with* setters, which change
 * this instance and return it; getUrlBuilder() reads the fields, so setters must run first. The
 * live host comes from UpgradeBaseRequest, and the JSON reply becomes a BizInfo of UpgradeInfo.
 */
package com.melrilia.livo.upgrade.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.upgrade.bean.UpgradeInfo

/**
 * 检查升级
 */
class UpgradeCheckRequest : UpgradeBaseRequest() {
    /**
     * Token, platform, version and channel start as empty strings, except platform as "android",
     * and each is sent as a query parameter of the same name.
     */
    var token: String? = ""
    var platform: String? = "android"
    var version: String? = ""
    var channel: String? = ""
    var noSign: Int = 0

    companion object {
        fun create(): UpgradeCheckRequest {
            return UpgradeCheckRequest()
        }
    }

    fun withToken(value: String?): UpgradeCheckRequest {
        token = value
        return this
    }

    fun withPlatform(value: String?): UpgradeCheckRequest {
        platform = value
        return this
    }

    fun withVersion(value: String?): UpgradeCheckRequest {
        version = value
        return this
    }

    fun withChannel(value: String?): UpgradeCheckRequest {
        channel = value
        return this
    }

    fun withNoSign(value: Int): UpgradeCheckRequest {
        noSign = value
        return this
    }

    /**
     * A null base builder makes this return null; otherwise parameters are appended in the order
     * token, platform, version, channel.
     */
    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/upgrade/check")
                ?.appendQueryParameter("token", token)
                ?.appendQueryParameter("platform", platform)
                ?.appendQueryParameter("version", version)
                ?.appendQueryParameter("channel", channel)
    }

    override fun parseResponse(response: String?): BizInfo<UpgradeInfo>? {
        val bizInfoType = object : TypeToken<BizInfo<UpgradeInfo>>() {}.type
        return gson.fromJson(response, bizInfoType)
    }
}
