/*
 * Sends a prid and an open flag as query parameters to the disco pauseMusic path, and parses the
 * reply as a BizInfo envelope with a wildcard payload. Callers chain create(), withPrId and
 * withOpened before the base request builds the URL.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest

/**
 *
 *  @description 暂停或播放音乐请求
 */
class RoomDiscoMusicRequest : BizMsgBaseRequest() {

    var prId:String=""
    var opened:Int=0

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/disco/pauseMusic")
            .appendQueryParameter("prid",prId)
            .appendQueryParameter("opened",opened.toString())
    }

    override fun parseResponse(json: String?): BizInfo<*>? {
        val type = object : TypeToken<BizInfo<*>?>() {}.type
        return gson.fromJson(json, type)
    }

    fun withOpened(isOpen: Boolean): RoomDiscoMusicRequest {
        // The Boolean is stored as 1 or 0 because the query sends the string form of opened, so
        // withOpened(true) sends opened=1; if withOpened is never called, opened stays 0.
        opened = if (isOpen) 1 else 0
        return this
    }

    fun withPrId(prId: String): RoomDiscoMusicRequest {
        this.prId = prId
        return this
    }

    companion object{
        @JvmStatic
        fun create(): RoomDiscoMusicRequest {
            return RoomDiscoMusicRequest()
        }
    }
}
