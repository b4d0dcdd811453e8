/*
 * Sends a follow request to /follow/add with the target uid in the request body. The reply is
 * parsed generically as BizInfo<Any>, of which BizUserFollowManager reads only errno.
 */
package com.melrilia.livo.biz.user.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo

class BizUserFollowRequest : BizUserBaseRequest() {
    /**
     * Defaults to "", but withUid can store null.
     */
    var uid: String? = ""

    /**
     * The uid is added through addParam before delegating, so the map the base returns is built
     * after the uid has been added.
     */
    override fun buildBodyParams(): Map<String, String> {
        addParam("uid", uid)
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
                .path("/follow/add")
    }

    /**
     * Any as the payload type means gson keeps the data field in its generic form.
     */
    override fun parseResponse(s: String?): BizInfo<Any>? {
        val type = object : TypeToken<BizInfo<Any>>() {

        }.type
        return gson.fromJson(s, type)
    }

    fun withUid(uid: String?): BizUserFollowRequest {
        this.uid = uid
        return this
    }

    companion object {
        fun newInstance(): BizUserFollowRequest {
            return BizUserFollowRequest()
        }
    }
}
