/*
 * Requests one page of a user's followers from /follow/getFollowers by numeric uid and offset,
 * with a fixed page size of 20. The reply is parsed into BizInfo<BizUserFollowersResultInfo>.
 */
package com.melrilia.livo.biz.user.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserFollowersResultInfo

class BizUserFollowersRequest : BizUserBaseRequest() {
    /**
     * An unset uid is sent as "0".
     */
    var uid: Int = 0
    var offset = 0

    /**
     * For example, withUid(12).withOffset(20) yields uid=12&offset=20&num=20.
     */
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
                .path("/follow/getFollowers")
                .appendQueryParameter("uid", uid.toString())
                .appendQueryParameter("offset", offset.toString())
                .appendQueryParameter("num", "20")
    }

    /**
     * The TypeToken keeps BizUserFollowersResultInfo as the generic argument for gson.
     */
    override fun parseResponse(s: String?): BizInfo<BizUserFollowersResultInfo>? {
        val type = object : TypeToken<BizInfo<BizUserFollowersResultInfo>>() {

        }.type
        return gson.fromJson(s, type)
    }

    fun withUid(uid: Int): BizUserFollowersRequest {
        this.uid = uid
        return this
    }

    fun withOffset(offset: Int): BizUserFollowersRequest {
        this.offset = offset
        return this
    }

    companion object {

        fun newInstance(): BizUserFollowersRequest {
            return BizUserFollowersRequest()
        }
    }
}
