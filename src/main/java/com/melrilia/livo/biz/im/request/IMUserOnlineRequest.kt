/*
 * Fetches the online status of several users in one call to the passport host and parses the reply
 * as BizInfo holding a list of UserOnline. The ids go as one string under userIdList. create gives
 * a fresh instance, and withUserIds must fill it before buildBodyParams reads it.
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.data.UserOnline

class IMUserOnlineRequest:BizImPassportBaseRequest() {

    var userIds: String? = ""

    companion object{
        fun create():IMUserOnlineRequest{
            return IMUserOnlineRequest()
        }
    }

    override fun parseResponse(data: String?): BizInfo<List<UserOnline>>? {
        return gson.fromJson(data,object:TypeToken<BizInfo<List<UserOnline>>>(){}.type)
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        addParam("userIdList",userIds)
        return super.buildBodyParams()

    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()
            ?.path("/userInfo/batchGetUserOnlineStatus")
    }

    fun withUserIds(userIds:String?):IMUserOnlineRequest{
        this.userIds = userIds
        return this
    }


}
