/*
 * Fetches the intimacy config between two users and parses the reply as BizInfo of
 * BizImIntimacyInfo. Both ids go as query parameters on the passport host that
 * BizImPassportBaseRequest picks.
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.im.data.BizImIntimacyInfo

class BizIMUserIntimacyRequest:BizImPassportBaseRequest() {
    private var targetUid: String? = ""

    override fun parseResponse(data: String?): BizInfo<BizImIntimacyInfo>? {
        return gson.fromJson(data,object:TypeToken<BizInfo<BizImIntimacyInfo>>(){}.type)
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()
            ?.path("/userIntimacy/getIntimacyConfig")
            ?.appendQueryParameter("uid", BizUtils.getUid())
            ?.appendQueryParameter("targetUid",targetUid)
    }

    fun withTargetUid(targetUid:String?):BizIMUserIntimacyRequest{
        this.targetUid = targetUid
        return this
    }



}
