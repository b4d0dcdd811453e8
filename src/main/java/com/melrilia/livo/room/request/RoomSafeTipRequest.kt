/*
 * Asks the chat service for the live room's safety tip. It takes no parameters of its own, so the
 * URL is just the base builder with the /chat/getLiveSafeTip path. The reply is parsed into
 * BizInfo<RoomSafeTipInfo>.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest
import com.melrilia.livo.room.data.RoomSafeTipInfo
import java.lang.reflect.Type

class RoomSafeTipRequest : BizMsgBaseRequest(){
    companion object{
        fun create() : RoomSafeTipRequest{
            return RoomSafeTipRequest();
        }
    }

    override fun getUrlBuilder(): Uri.Builder?
       = super.getUrlBuilder()
                .path("/chat/getLiveSafeTip")

    override fun parseResponse(data: String?): BizInfo<RoomSafeTipInfo>? {
        val jsonType: Type = object : TypeToken<BizInfo<RoomSafeTipInfo>>(){}.type
        return gson.fromJson(data,jsonType)
    }
}
