/*
 * Sends a room join call to the user service: withLiveId stores the room id, getBody puts it in a
 * JSON body with a time-based seq, and the reply becomes a BizInfo of RoomJoinHeartInfo.
 */
package com.melrilia.livo.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.BizBaseRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.room.data.RoomJoinHeartInfo
import org.json.JSONObject

class RoomJoinHeartRequest : BizBaseRequest() {

    companion object {
        fun create(): RoomJoinHeartRequest = RoomJoinHeartRequest()
    }

    private var liveId: String = ""

    fun withLiveId(liveId: String): RoomJoinHeartRequest {
        this.liveId = liveId
        return this
    }

    override fun getUrlBuilder(): Uri.Builder {
        val builder = super.getUrlBuilder()
        // Unlike GuildHomeRequest, the enabled branch uses user.gamma.example.
        builder.authority(if (BizUtils.isFeatureDisabled()) "user.alpha.example" else "user.gamma.example")
        builder.path("/room/join")
        return builder
    }

    override fun getBody(): String {
        val json = JSONObject()
        json.put("liveId", liveId)
        // seq is the epoch time in milliseconds as text, read on each getBody call, so every build
        // differs; 1234 ms becomes "1234".
        json.put("seq", "" + System.currentTimeMillis())
        return json.toString()
    }

    override fun parseResponse(json: String?): BizInfo<RoomJoinHeartInfo>? {
        val jsonType = object : TypeToken<BizInfo<RoomJoinHeartInfo>>() {}.type
        return gson.fromJson(json, jsonType)
    }
}
