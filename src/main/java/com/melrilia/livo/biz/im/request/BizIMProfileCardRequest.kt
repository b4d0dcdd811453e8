/*
 * Fetches a user's profile card from /user/profileCard, with uid as a query value, and parses the
 * reply into BizInfo of BizImProfileCardInfo.
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.data.BizImProfileCardInfo
import java.lang.reflect.Type

class BizIMProfileCardRequest : BizImPassportBaseRequest() {

    // user uid
    private var uid: String? = ""

    fun setUid(uid: String?): BizIMProfileCardRequest {
        this.uid = uid
        return this
    }

    override fun getUrlBuilder(): Uri.Builder? {
        // uid is appended as given, so call setUid before the URL is built or the empty default is
        // sent.
        return super.getUrlBuilder()?.path("/user/profileCard")?.
        appendQueryParameter("uid", uid)
    }

    override fun parseResponse(data: String?): BizInfo<BizImProfileCardInfo>? {

        val type : Type = object : TypeToken<BizInfo<BizImProfileCardInfo>?>() {}.type
        return gson.fromJson<BizInfo<BizImProfileCardInfo>>(data, type)

    }
}
