/*
 * Stops the personal room live identified by prid through /personalRoom/stopLive. prid goes
 * through getParams, and the reply is read as BizInfo<Any>, so callers get no typed payload.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizLiveBaseRequest

/**
 * 下线个人直播间
 */
class RoomOfflineRequest : BizLiveBaseRequest() {
    var prid: String? = ""

    /**
     * prid is added before super.getParams(), so the returned map already contains it; a null prid
     * is handed to addParam unchanged.
     */
    override fun getParams(): Map<String, String> {
        addParam("prid", prid)
        return super.getParams()
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/personalRoom/stopLive")
    }

    override fun parseResponse(content: String?): BizInfo<Any>? {
        val type = object : TypeToken<BizInfo<Any>>() {}.type!!
        return gson.fromJson(content, type)
    }

    fun withPrid(prid: String?): RoomOfflineRequest {
        this.prid = prid
        return this
    }

    companion object {
        fun create(): RoomOfflineRequest {
            return RoomOfflineRequest()
        }
    }
}
