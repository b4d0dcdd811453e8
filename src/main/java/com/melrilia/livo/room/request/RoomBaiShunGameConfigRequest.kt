/*
 * Fetches the BaiShun code configuration from the game service's getCodeConfig path and parses it
 * into a BaiShunConfig wrapped in BizInfo. The request takes no inputs, so create() alone is
 * enough before sending.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.feed.request.BizGameBaseRequest
import com.melrilia.livo.manager.bean.BaiShunConfig
import org.json.JSONObject

class RoomBaiShunGameConfigRequest : BizGameBaseRequest() {

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/cp/baiShun/getCodeConfig")
    }

    override fun getBody(): String {
        // The body is the empty JSON object "{}", and no fields are ever added to it.
        return JSONObject().toString()
    }

    override fun parseResponse(json: String?): BizInfo<BaiShunConfig>? {
        val type = object : TypeToken<BizInfo<BaiShunConfig?>?>() {}.type
        return gson.fromJson(json, type)
    }

    companion object {
        fun create(): RoomBaiShunGameConfigRequest {
            return RoomBaiShunGameConfigRequest()
        }
    }
}
