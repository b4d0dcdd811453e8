/*
 * Requests a page of followings from /follow/getFollowings for the uid returned by
 * BizUtils.getUid(), not a caller-set uid. It parses the reply into
 * BizInfo<BizUserFollowersResultInfo>, and only the offset can be set.
 */
package com.melrilia.livo.biz.user.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserFollowersResultInfo
import com.melrilia.livo.biz.base.utils.BizUtils

class BizUserIntimacyRequest: BizUserBaseRequest() {
    companion object {
        fun create(): BizUserIntimacyRequest {
            return BizUserIntimacyRequest()
        }
    }
    private var offset = 0
    fun getOffset(): Int {
        return offset
    }
    /**
     * BizUtils.getUid() is called on each build, so the uid is whatever it returns at that moment.
     * With offset 20, the query asks for num=20 starting at offset 20.
     */
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/follow/getFollowings")
            .appendQueryParameter("uid", BizUtils.getUid())
            .appendQueryParameter("offset", offset.toString())
            .appendQueryParameter("num", "20")
    }
    override fun parseResponse(s: String?): BizInfo<BizUserFollowersResultInfo>? {
        val type = object :TypeToken<BizInfo<BizUserFollowersResultInfo>>() {}.type
        return gson.fromJson(s,type)as BizInfo<BizUserFollowersResultInfo>
    }
    fun withOffset(offset: Int): BizUserIntimacyRequest {
        return this.apply {
            this.offset = offset
            //this就当做返回了
        }
    }
    fun setOffset(offset: Int) {
        this.offset = offset
    }
}
