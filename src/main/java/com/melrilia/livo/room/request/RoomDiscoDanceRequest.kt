/*
 * Sends a live id and a partner id as URL query parameters to the disco danceTogether path, and
 * parses the reply as BizInfo with a wildcard payload, so only the envelope fields carry meaning.
 * create() is JvmStatic so that Java callers can call it on the class.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest

class RoomDiscoDanceRequest : BizMsgBaseRequest() {

    //请求的用户id
    var partner: String = ""
    //直播id
    var liveId: String = ""

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/disco/danceTogether")
            .appendQueryParameter("liveid", liveId)
            .appendQueryParameter("partner", partner)
    }

    override fun parseResponse(json: String?): BizInfo<*>? {
        val type = object : TypeToken<BizInfo<*>?>() {}.type
        return gson.fromJson(json, type)
    }

    fun withPartner(partner: String): RoomDiscoDanceRequest {
        this.partner = partner
        return this
    }

    fun withLiveId(liveid: String): RoomDiscoDanceRequest {
        this.liveId = liveid
        return this
    }

    companion object {
        @JvmStatic
        fun create(): RoomDiscoDanceRequest {
            return RoomDiscoDanceRequest()
        }
    }
}
