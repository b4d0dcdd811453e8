/*
 * Asks for the follow state of several users on the passport host and parses the reply as BizInfo
 * holding a String-to-Boolean map. The ids travel as one string.
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo

class BizIMUsersFollowStateRequest:BizImPassportBaseRequest() {

    private var userIds: String? = ""

    override fun parseResponse(data: String?): BizInfo<HashMap<String, Boolean>>? {
        return gson.fromJson(data,object:TypeToken<BizInfo<HashMap<String,Boolean>>>(){}.type)
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        // userIds is read here, so withUserIds must run before the body params are built.
        addParam("user_ids",userIds)
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()
            ?.path("/follow/getFollowState")
    }

    fun withUserIds(userIds:String?):BizIMUsersFollowStateRequest{
        this.userIds = userIds
        return this
    }

}
