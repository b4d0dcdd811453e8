/*
 * Sends the liveid, uid and apply_pos fields to the adminAssignLinkIn path, and parses the reply
 * into BizInfo<JsonObject>. Callers chain create() with the with* setters. getParams adds the
 * three fields before the base class returns the map.
 */
package com.melrilia.livo.biz.link.request

import android.net.Uri
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo

//指派上麦消息

class AssignLinkInRequest : BizLinkBaseRequest() {
    var liveId: String? = ""
    var uid: String? = ""
    /**
     * Stays -1 unless withApplyPos is called, and is then sent as the string "-1".
     */
    var applyPos: Int = -1
    fun withApplyPos(apply_pos: Int): AssignLinkInRequest {
        this.applyPos = apply_pos
        return this
    }

    fun withLiveId(liveId: String?): AssignLinkInRequest {
        this.liveId = liveId
        return this
    }

    fun withUid(uid: String?): AssignLinkInRequest {
        this.uid = uid
        return this
    }


    override fun getParams(): Map<String, String> {
        addParam("liveid", liveId)
        addParam("uid", uid)
        addParam("apply_pos", applyPos.toString())
        return super.getParams()
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/publicRoomV2/adminAssignLinkIn")
    }

    override fun parseResponse(s: String?): BizInfo<JsonObject>? {
        // The anonymous TypeToken keeps the JsonObject type argument, which erasure would
        // otherwise drop.
        return gson.fromJson(s, object : TypeToken<BizInfo<JsonObject>>() {}.type)
    }

    companion object {
        @JvmStatic
        fun create(): AssignLinkInRequest {
            return AssignLinkInRequest()
        }
    }

}
