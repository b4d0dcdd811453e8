/*
 * Builds the request that toggles location through /profile/locationSwitch. It sends one integer
 * flag in the body and reads the reply as a BizInfo with an untyped payload.
 */
package com.melrilia.livo.main.my.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.user.request.BizUserBaseRequest

class UserLocationSwitchRequest : BizUserBaseRequest() {
    companion object {
        fun create(): UserLocationSwitchRequest {
            return UserLocationSwitchRequest()
        }
    }

    /**
     * Defaults to 1, so a request built without calling setEnabled sends enable=1.
     */
    private var enabled:Int = 1

    override fun buildBodyParams(): Map<String, String> {
        // The body key is enable, not enabled. The stored Int is sent unchanged, so 0 becomes "0".
        addParam("enable", "$enabled")
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/profile/locationSwitch")
    }

    override fun parseResponse(s: String?): BizInfo<Any>? {
        val jsonType = object : TypeToken<BizInfo<Any>>() {}.type
        return gson.fromJson(s, jsonType)
    }

    fun setEnabled(enable:Int): UserLocationSwitchRequest {
        this.enabled = enable
        return this
    }

}
