/*
 * Requests the active popup list from the passport host and parses the JSON reply into a BizInfo
 * of ActivePopupInfo items, with the base class supplying the start of the URL and gson.
 */
package com.melrilia.livo.upgrade.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizBaseRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.upgrade.bean.ActivePopupInfo

/**
 * 获取活动弹窗信息
 */
class ActivePopupRequest : BizBaseRequest() {

    companion object {
        fun create(): ActivePopupRequest {
            return ActivePopupRequest()
        }
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()
            .authority(if (BizUtils.useAlternateHost()) "passport.service-b.example" else "passport.service-a.example")
            .path("/app/popup")
    }

    override fun parseResponse(response: String?): BizInfo<List<ActivePopupInfo>>? {
        // The anonymous TypeToken subclass keeps the nested List type that erasure would drop, so
        // Gson builds ActivePopupInfo items rather than maps.
        val bizInfoType = object : TypeToken<BizInfo<List<ActivePopupInfo>>>() {}.type
        return gson.fromJson(response, bizInfoType)
    }
}
