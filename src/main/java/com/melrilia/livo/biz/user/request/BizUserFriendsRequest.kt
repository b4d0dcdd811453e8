/*
 * Builds the same paged uid/offset/num query as the followings request, but against
 * /follow/getFriends, and parses the reply into the same BizInfo<BizUserFollowersResultInfo>
 * shape. Both fields default to 0 and are read only when getUrlBuilder runs, so set them before
 * building.
 */
package com.melrilia.livo.biz.user.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserFollowersResultInfo

class BizUserFriendsRequest: BizUserBaseRequest () {
    companion object {
        fun create(): BizUserFriendsRequest {
            return BizUserFriendsRequest()
        }
    }
    private var uid = 0

    private var offset = 0

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    fun withUid(uid: Int): BizUserFriendsRequest {
        return this.apply {
            this.uid = uid;
        }
    }

    fun setUid(uid: Int) {
        this.uid = uid
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/follow/getFriends")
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

    /**
     * The anonymous TypeToken subclass keeps the full generic type at runtime. Gson needs that
     * type to fill the nested result object rather than produce a raw map.
     */
    override fun parseResponse(s: String?): BizInfo<BizUserFollowersResultInfo>? {
        val type = object :TypeToken<BizInfo<BizUserFollowersResultInfo>>() {}.type
        return gson.fromJson(s,type)as BizInfo<BizUserFollowersResultInfo>
    }

    fun withOffset(offset: Int): BizUserFriendsRequest {
        return this.apply {
            this.offset = offset
        }

    }
}
