/*
 * Sends a chat comment into a live room. The with* setters fill the fields. buildBodyParams() then
 * posts liveid, content, type and appoint_uid to /chat/send on the chat base. The JSON reply is
 * parsed into BizInfo<RoomSendCommentResultInfo>.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest
import com.melrilia.livo.room.data.RoomSendCommentResultInfo
import java.lang.reflect.Type

class RoomSendCommentRequest : BizMsgBaseRequest(){
    companion object{
        fun create() : RoomSendCommentRequest{
            return RoomSendCommentRequest();
        }
    }

    var content         : String  ?= ""
    /**
     * Non-null, unlike its neighbours, so the "type" body param always carries a value, "1" unless
     * withType changes it.
     */
    var type            : String    = "1"         //'发言类型',
    /**
     * Starts as "0", the same value withAppointUid falls back to when it is called without an
     * argument.
     */
    var appointUid      : String  ?= "0"        // '指定@',
    var recoMsg         : Int = 0
    var liveId          : String  ?= ""

    override fun buildBodyParams(): Map<String, String> {
        // This endpoint uses the key "liveid", not the "live_id" used by the silence and
        // room-update requests, so keep it as is when copying code.
        addParam("liveid", liveId)
        .addParam("content", content)   // '发言内容',
        .addParam("type", type)         // '发言类型',
        .addParam("appoint_uid", appointUid)    // '指定@',
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder?
       = super.getUrlBuilder()
                .path("/chat/send")

    override fun parseResponse(data: String?): BizInfo<RoomSendCommentResultInfo>? {
        val jsonType: Type = object : TypeToken<BizInfo<RoomSendCommentResultInfo>>(){}.type
        return gson.fromJson(data,jsonType)
    }

    fun withContent(content: String?) = apply { this.content = content }
    fun withType(type: String) = apply { this.type = type }
    /**
     * Calling withAppointUid() with no argument restores the initial "0" rather than setting null.
     */
    fun withAppointUid(appointUid: String? = "0") = apply { this.appointUid = appointUid }
    fun withRecoMsg(recoMsg: Int) = apply { this.recoMsg = recoMsg }
    fun withLiveId(liveid: String?) = apply { this.liveId = liveid }

}
