/*
 * Fetches recent chat messages for one room, identified by prId. It is configured through create()
 * and withPrId(). prId goes into the "prid" query parameter on the chat base URL, and the JSON
 * reply is parsed into BizInfo<RoomRecentMsgResultInfo>.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest
import com.melrilia.livo.room.data.RoomRecentMsgResultInfo
import java.lang.reflect.Type

class RoomRecentMsgRequest : BizMsgBaseRequest(){
    companion object{
        fun create(): RoomRecentMsgRequest{
            return RoomRecentMsgRequest();
        }
    }

    var prId : String ?= ""

    override fun getUrlBuilder(): Uri.Builder?
       = super.getUrlBuilder()
                .path("/chat/recentMsg")
                .appendQueryParameter("prid",prId)

    override fun parseResponse(data: String?): BizInfo<RoomRecentMsgResultInfo>? {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so gson builds
        // RoomRecentMsgResultInfo inside BizInfo instead of falling back to plain maps.
        val jsonType: Type = object : TypeToken<BizInfo<RoomRecentMsgResultInfo>>(){}.type
        return gson.fromJson(data,jsonType)
    }

    fun withPrId(prId: String?) = apply { this.prId = prId }
}
