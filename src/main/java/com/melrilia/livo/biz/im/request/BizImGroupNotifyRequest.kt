/*
 * Switches notifications for a group chat. The group id and a status code go as query parameters,
 * and the reply is parsed as BizInfo of Any. create returns a fresh instance for withGroupId and
 * withOpen to configure.
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo

class BizImGroupNotifyRequest:BizMsgBaseRequest() {

    var groupId: String? = ""
    var isOpen = false

    companion object{
        fun create():BizImGroupNotifyRequest{
            return BizImGroupNotifyRequest()
        }
    }


    override fun parseResponse(data: String?): BizInfo<Any>? {
        return gson.fromJson(data,object:TypeToken<BizInfo<Any>>(){}.type)
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/groupChat/notify")
            .appendQueryParameter("group_id",groupId)
            .appendQueryParameter("status",if(isOpen) "0" else "2")
    }

    fun withOpen(isOpen:Boolean):BizImGroupNotifyRequest{
        this.isOpen = isOpen
        return this
    }

    fun withGroupId(groupId:String?):BizImGroupNotifyRequest{
        this.groupId = groupId
        return this
    }

}
