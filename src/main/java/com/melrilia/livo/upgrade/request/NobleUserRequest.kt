/*
 * Asks the passport host, via /app/isNobleUser, whether the user is noble, and parses the JSON
 * reply into a BizInfo wrapping one NobleUserInfo; create() gives the instance.
 */
package com.melrilia.livo.upgrade.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizBaseRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.upgrade.bean.NobleUserInfo

/**
 * 获取贵族用户信息
 */
class NobleUserRequest : BizBaseRequest() {

    companion object {
        fun create(): NobleUserRequest {
            return NobleUserRequest()
        }
    }

    /**
     * path() replaces any path the base builder set; when useAlternateHost() is true the call goes
     * to service-b instead of service-a.
     */
    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()
            .authority(if (BizUtils.useAlternateHost()) "passport.service-b.example" else "passport.service-a.example")
            .path("/app/isNobleUser")
    }

    override fun parseResponse(response: String?): BizInfo<NobleUserInfo>? {
        val bizInfoType = object : TypeToken<BizInfo<NobleUserInfo>>() {}.type
        return gson.fromJson(response, bizInfoType)
    }
}
