/*
 * Fetches the default word map for the room from the chat service. The request carries no
 * parameters: getUrlBuilder() only sets the /disco/getDefaultMap path on the base builder, and
 * parseResponse() turns the JSON into BizInfo<RoomWordsInfo> via the inherited gson.
 */
package com.melrilia.livo.room.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest
import com.melrilia.livo.room.data.RoomWordsInfo
import java.lang.reflect.Type

class RoomWordInfoRequest : BizMsgBaseRequest(){
    companion object{
        @JvmStatic
        fun create() : RoomWordInfoRequest{
            return RoomWordInfoRequest();
        }
    }

    override fun getUrlBuilder(): Uri.Builder
       = super.getUrlBuilder()
                .path("/disco/getDefaultMap")

    override fun parseResponse(data: String?): BizInfo<RoomWordsInfo>? {
        val jsonType: Type = object : TypeToken<BizInfo<RoomWordsInfo>>(){}.type
        return gson.fromJson(data,jsonType)
    }
}
