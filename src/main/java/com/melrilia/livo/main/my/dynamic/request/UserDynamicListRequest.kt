/*
 * Builds a paged request for one user's dynamics and parses the JSON reply into a typed result.
 * The chainable setters fill offset, num and uid, which getUrlBuilder reads as query parameters.
 */
package com.melrilia.livo.main.my.dynamic.request

import android.net.Uri

import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.dynamic.request.BaseDynamicRequest
import com.melrilia.livo.main.my.dynamic.bean.UserDynamicListResultBean

import org.json.JSONException

class UserDynamicListRequest : BaseDynamicRequest() {
    var offset = 0
    var num = 20
    var uid: String? = ""

    /**
     * Each setter returns this so calls can be chained after newInstance.
     */
    fun withUid(uid: String?): UserDynamicListRequest {
        this.uid = uid
        return this
    }

    fun withOffset(offset: Int): UserDynamicListRequest {
        this.offset = offset
        return this
    }

    fun withNum(num: Int): UserDynamicListRequest {
        this.num = num
        return this
    }

    /**
     * The safe calls mean a null base builder yields null with no parameters added; with the
     * defaults the query gains offset=0 and num=20.
     */
    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()
            ?.path("/moment/userList")
            ?.appendQueryParameter("offset", offset.toString())
            ?.appendQueryParameter("num", num.toString())
            ?.appendQueryParameter("uid", uid)
    }

    @Throws(JSONException::class)
    override fun parseResponse(json: String?): BizInfo<UserDynamicListResultBean>? {
        // The anonymous TypeToken subclass keeps the generic arguments that a plain class
        // reference would erase, so Gson can build the nested result bean.
        val jsonType = object : TypeToken<BizInfo<UserDynamicListResultBean>>() {

        }.type
        return gson.fromJson(json, jsonType)
    }

    companion object {
        fun newInstance(): UserDynamicListRequest {
            return UserDynamicListRequest()
        }
    }
}
