/*
 * Builds a request for one user's following list, paged by offset, and parses the JSON reply into
 * a BizInfo holding a BizUserFollowersResultInfo. Callers set uid and offset first, through the
 * chaining with* methods or the plain setters. getUrlBuilder reads both fields only at the moment
 * it runs.
 */
package com.melrilia.livo.biz.user.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserFollowersResultInfo

class BizUserFollowingsRequest: BizUserBaseRequest() {

    private var uid = 0

    private var offset = 0

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    fun withUid(uid: Int): BizUserFollowingsRequest {
        return this.apply {
            this.uid = uid;
        }
    }

    fun setUid(uid: Int) {
        this.uid = uid
    }

    companion object{
        fun create(): BizUserFollowingsRequest {
            return BizUserFollowingsRequest()
        }
    }

    /**
     * Example: create().withUid(7).withOffset(40) gives uid=7, offset=40 and num=20. num stays
     * fixed at 20 for every page, so the caller moves through the list only by changing offset.
     */
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/follow/getFollowings")
            .appendQueryParameter("uid", uid.toString())
            .appendQueryParameter("offset", offset.toString())
            .appendQueryParameter("num", "20")
    }

    fun getOffset(): Int {
        return offset
    }

    fun getUid(): Int {
        return uid
    }

    override fun parseResponse(s: String?): BizInfo<BizUserFollowersResultInfo>? {
        val type = object :TypeToken<BizInfo<BizUserFollowersResultInfo>>() {}.type
        return gson.fromJson(s,type)as BizInfo<BizUserFollowersResultInfo>
    }

    fun withOffset(offset: Int): BizUserFollowingsRequest {
        return this.apply {
            this.offset = offset
        }

    }
}
