/*
 * Fetches banner entries from /Banner/audioRoom and parses them into a list of GameBannerInfo. The
 * JSON body comes from AppConfig.configInfo when it exists.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.lib.utils.JSONUtils
import com.melrilia.livo.request.BaseActivityRequest
import com.melrilia.livo.room.data.GameBannerInfo
import org.json.JSONObject

class RoomGameListRequest : BaseActivityRequest() {

    override fun getUrlBuilder(): Uri.Builder? {
        // If the base builder is null, null is returned and no path is set.
        return super.getUrlBuilder()?.path("/Banner/audioRoom")
    }

    override fun getBody(): String {
        val bodyValue = JSONObject()
        // A non-null configInfo is serialized with JSONUtils and returned at once. Otherwise the
        // body is the empty JSON object "{}".
        AppConfig.configInfo?.let {
            return JSONUtils.toJson(it)
        }
        return bodyValue.toString()
    }

    override fun parseResponse(response: String?): BizInfo<List<GameBannerInfo>>? {
        val type = object : TypeToken<BizInfo<List<GameBannerInfo>>>() {

        }.type
        return gson.fromJson(response, type)
    }

    companion object {
        fun create(): RoomGameListRequest {
            return RoomGameListRequest()
        }
    }
}
