/*
 * Builds the /personalRoom/auth request on the live base request. It adds no parameters of its own
 * and parses the reply into BizInfo<PersonalRoomAuthInfo>.
 */
package com.melrilia.livo.biz.user.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizLiveBaseRequest
import com.melrilia.livo.biz.user.request.bean.PersonalRoomAuthInfo

class BizPersonalRoomAuthRequest : BizLiveBaseRequest() {

    /**
     * Uri.Builder.path replaces only the path, so the scheme, host and any query parameters from
     * the base builder stay.
     */
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
                .path("/personalRoom/auth")
    }

    /**
     * The TypeToken keeps PersonalRoomAuthInfo as the generic argument, so gson fills the typed
     * payload.
     */
    override fun parseResponse(s: String?): BizInfo<PersonalRoomAuthInfo>? {
        val type = object : TypeToken<BizInfo<PersonalRoomAuthInfo>>() {
        }.type

        return gson.fromJson(s, type)
    }

    companion object {
        @JvmStatic
        fun create(): BizPersonalRoomAuthRequest {
            return BizPersonalRoomAuthRequest()
        }
    }
}
