/*
 * Starts a personal room live through /personalRoom/startLive. withPrid and withIsClassic set the
 * fields, getParams turns them into prid and mode, and the result is parsed into BizInfo of
 * RoomOnlineResult.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizLiveBaseRequest
import com.melrilia.livo.room.data.RoomOnlineResult

/**
 * 上线个人直播间
 */
class RoomOnlineRequest : BizLiveBaseRequest() {
    var prid: String? = ""
    /**
     * Defaults to true, so a request built without withIsClassic sends mode 6.
     */
    var isClassic: Boolean = true

    fun withIsClassic(isClassic: Boolean): RoomOnlineRequest {
        this.isClassic = isClassic
        return this
    }

    fun withPrid(prid: String?): RoomOnlineRequest {
        this.prid = prid
        return this
    }
    override fun getParams(): Map<String, String> {
        addParam("prid", prid)
        // The boolean maps to one of two fixed strings: true gives mode=6 and false gives mode=7.
        addParam("mode", if (isClassic) "6" else "7")
        return super.getParams()
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/personalRoom/startLive")
    }

    override fun parseResponse(content: String?): BizInfo<RoomOnlineResult>? {
        val type = object : TypeToken<BizInfo<RoomOnlineResult>>() {}.type!!
        return gson.fromJson(content, type)
    }

    companion object {
        fun create(): RoomOnlineRequest {
            return RoomOnlineRequest()
        }
    }
}
