package com.melrilia.livo.main.message.intimacy.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizImPassportBaseRequest
import com.melrilia.livo.main.message.intimacy.bean.IntimacyListInfo

class IntimacyListRequest : BizImPassportBaseRequest() {
    var uid = ""
    var offset : Int = 0

    companion object {
        fun newInstance(): IntimacyListRequest {
            return IntimacyListRequest()
        }
    }

    /**
     * Fetches one page of up to 20 entries starting at offset. Nothing here advances offset, so
     * callers pass 0, then 20, then 40 for later pages.
     */
    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/userIntimacy/getUserIntimacyList")
            ?.appendQueryParameter("uid", uid)
            ?.appendQueryParameter("offset", offset.toString())
            ?.appendQueryParameter("num", "20")
    }

    override fun parseResponse(response: String?): BizInfo<IntimacyListInfo>? {
        return gson.fromJson(response, object : TypeToken<BizInfo<IntimacyListInfo>>(){}.type)
    }

    fun withUid(uid: String?): IntimacyListRequest  {
        // Null becomes an empty string, so the uid query parameter is always present.
        this.uid = uid ?: ""
        return this
    }

    fun withOffset(offset: Int) : IntimacyListRequest {
        this.offset = offset
        return this
    }
}
