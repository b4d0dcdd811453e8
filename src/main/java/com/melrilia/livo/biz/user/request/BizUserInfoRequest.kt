/*
 * Fetches one user's profile by uid from /user/getUserInfo and parses the JSON into
 * BizInfo<BizUserInfo>.
 */
package com.melrilia.livo.biz.user.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import org.json.JSONException

class BizUserInfoRequest: BizUserBaseRequest() {
    companion object {
        fun create(): BizUserInfoRequest {
            return BizUserInfoRequest()
        }
    }
    private var uid :String?= ""
    /**
     * The safe calls make this return null when the superclass gives no builder. uid is sent as
     * given and defaults to an empty string.
     */
    override fun getUrlBuilder(): Uri.Builder?
    {
        return super.getUrlBuilder()?.path("/user/getUserInfo")?.appendQueryParameter("uid",uid)
    }
    @Throws(JSONException::class)
    override fun parseResponse(s: String?): BizInfo<BizUserInfo>? {
        val type = object :TypeToken<BizInfo<BizUserInfo>>() {}.type
        return gson.fromJson(s,type) as BizInfo<BizUserInfo>
    }
    fun withUid(uid :String?): BizUserInfoRequest {
        return this.apply {
            this.uid = uid;
        }
    }
}
