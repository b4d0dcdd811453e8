/*
 * Builds the request for /app/resource and reads its JSON reply into BizInfo of
 * RoomDressUpResourcesInfo. It adds no parameters of its own, so the URL is the base builder with
 * only the path replaced.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.user.request.BizUserBaseRequest
import com.melrilia.livo.room.data.RoomDressUpResourcesInfo

class RoomDressUpResourcesRequest : BizUserBaseRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/app/resource")
    }

    override fun parseResponse(content: String?): BizInfo<RoomDressUpResourcesInfo>? {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a nested
        // RoomDressUpResourcesInfo instead of raw maps.
        val type = object : TypeToken<BizInfo<RoomDressUpResourcesInfo>>() {}.type!!
        return gson.fromJson(content, type)
    }

    companion object {
        fun create(): RoomDressUpResourcesRequest {
            return RoomDressUpResourcesRequest()
        }
    }
}
