/*
 * Asks the message service for the state of several users and parses the reply as BizInfo holding
 * a String-to-Int map. The ids travel as one string.
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo

class BizIMUsersStateRequest:BizMsgBaseRequest() {

    private var userIds: String? = ""

    override fun parseResponse(data: String?): BizInfo<HashMap<String, Int>>? {
        return gson.fromJson(data,object:TypeToken<BizInfo<HashMap<String,Int>>>(){}.type)
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        // The field is read at build time, so withUserIds must come first.
        addParam("user_ids",userIds)
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()
            ?.path("/message/getUsersState")
    }

    fun withUserIds(userIds:String?):BizIMUsersStateRequest{
        this.userIds = userIds
        return this
    }

}
