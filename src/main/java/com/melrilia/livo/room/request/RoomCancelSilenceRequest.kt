/*
 * Posts a live id and a user id to the manage/cancelSilence path of the message service, and reads
 * the reply only as a BizInfo envelope with an Any? payload. Its shape matches the cancel-kick
 * request field for field and differs only in the path.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest

/**
 *
 *  @description 取消禁言
 */
class RoomCancelSilenceRequest : BizMsgBaseRequest() {

    var liveId:String?=""
    var uid:String?=""

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder().path("/manage/cancelSilence")
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        // The keys are live_id and uid, and the withers must run before the base request builds
        // the body, since the values are read here.
        addParam("live_id",liveId)
            .addParam("uid",uid)
        return super.buildBodyParams()
    }

    override fun parseResponse(json: String?): BizInfo<Any?>? {
        val type = object : TypeToken<BizInfo<Any?>?>() {}.type
        return gson.fromJson(json, type)
    }

    fun withUid(uid: String?): RoomCancelSilenceRequest {
        this.uid = uid
        return this
    }

    fun withLiveId(live_id: String?): RoomCancelSilenceRequest {
        liveId = live_id
        return this
    }

    companion object{
        fun create(): RoomCancelSilenceRequest {
            return RoomCancelSilenceRequest()
        }
    }
}
