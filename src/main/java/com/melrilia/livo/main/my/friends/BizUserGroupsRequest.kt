/*
 * Requests one page of the groups a user has joined and turns the reply into a BizInfo wrapping
 * BizUserGroupsResultInfo. Callers set uid and offset through the fluent with-methods or the
 * setters, and the base request then builds the URL from them. Each page asks for a fixed 20
 * entries.
 */
package com.melrilia.livo.main.my.friends

import android.net.Uri
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest
import org.json.JSONException
import org.json.JSONObject

class BizUserGroupsRequest : BizMsgBaseRequest() {

    private var uid = 0

    private var offset = 0

    /**
     * Returns this, so it can be chained after create() with withUid.
     */
    fun withOffset(offset: Int): BizUserGroupsRequest {
        this.offset = offset
        return this
    }

    /**
     * uid and offset are read only when the URL is built, so set them before this runs; uid stays
     * 0 if it is never set.
     */
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/groupChat/joinedGroup")
            .appendQueryParameter("uid", uid.toString())
            .appendQueryParameter("offset", offset.toString())
            .appendQueryParameter("num", "20")
    }

    fun withUid(uid: Int): BizUserGroupsRequest {
        this.uid = uid
        return this
    }

    fun getOffset(): Int {
        return offset
    }

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    fun getUid(): Int {
        return uid
    }

    fun setUid(uid: Int) {
        this.uid = uid
    }

    override fun parseResponse(s: String?): BizInfo<BizUserGroupsResultInfo>? {
        val jsonType =
            object : TypeToken<BizInfo<BizUserGroupsResultInfo>>() {}.getType()
        try {
            // A null body becomes an empty object with no data key, so the check below fails and
            // the plain Gson parse runs.
            val js = JSONObject(s ?: "{}")
            // An empty "data" array is replaced by an empty object so it maps onto the result type
            if (TextUtils.equals("[]", js.optString("data"))) {
                js.put("data", JSONObject())
                return gson.fromJson(js.toString(), jsonType)
            }
        } catch (e: JSONException) {
            // Malformed JSON is only logged here, and the raw string still goes to Gson below.
            e.printStackTrace()
        }
        return gson.fromJson(s, jsonType)
    }

    companion object {
        fun create(): BizUserGroupsRequest {
            return BizUserGroupsRequest()
        }
    }
}
