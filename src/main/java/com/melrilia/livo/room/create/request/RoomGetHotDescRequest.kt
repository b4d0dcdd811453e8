/*
 * Fetches the heat-value explanation text from /heatValue/heatValueProtocol as a list of strings,
 * using the promotion base request.
 */
package com.melrilia.livo.room.create.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizPromotionBaseRequest

/**
 * @Des:房间热度值说明
 */
class RoomGetHotDescRequest: BizPromotionBaseRequest() {
    var liveId: String = ""

    override fun parseResponse(response: String?): BizInfo<List<String>>? {
        val type = object : TypeToken<BizInfo<List<String>>>() {

        }.type
        return gson.fromJson<BizInfo<List<String>>>(response, type)
    }

    fun withLiveId(liveId: String):RoomGetHotDescRequest{
        this.liveId = liveId
        return this
    }

    override fun buildBodyParams(): Map<String, String> {
        // Adds no parameters of its own, so the body is exactly what BizPromotionBaseRequest
        // builds.
        return super.buildBodyParams()
    }
    override fun getUrlBuilder(): Uri.Builder {
        // Shares the base URL with RoomGetHotRequest; only the path differs.
        return super.getUrlBuilder().path("/heatValue/heatValueProtocol")
    }
    companion object {
        fun create(): RoomGetHotDescRequest {
            return RoomGetHotDescRequest()
        }

    }
}
