/*
 * Claims a user-level reward. The chainable with* setters collect uid, reward id, type and level,
 * and buildBodyParams adds them as "uid", "id", "level" and "type". The request is sent to
 * /level/receiveUserReward, and the reply is read into a BizInfo with an untyped payload.
 */
package com.melrilia.livo.level.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.user.request.BizUserBaseRequest

class UserLevelRewardGetRequest :BizUserBaseRequest(){

    /**
     * Unset fields are sent as empty strings, and fields set to null go on to addParam as null.
     */
    var uid: String? = ""
    var rewardId: String? = ""
    var type:String? = ""
    var level: String? = ""

    override fun buildBodyParams(): Map<String, String> {
        addParam("uid", uid)
        // The server key for rewardId is "id".
        addParam("id", rewardId)
        addParam("level", level)
        addParam("type", type)
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder {
        val builder = super.getUrlBuilder()
        builder.path("/level/receiveUserReward")
        return builder
    }

    override fun parseResponse(data: String): BizInfo<Any> {
        // The reply is parsed as an untyped payload, and callers here rely only on the BizInfo
        // wrapper.
        val jsonType = object : TypeToken<BizInfo<Any?>?>() {}.type
        return gson.fromJson(data, jsonType)
    }

    fun withLevel(level: String?): UserLevelRewardGetRequest {
        this.level = level
        return this

    }

    fun withRewardId(rewardId: String?): UserLevelRewardGetRequest {
        this.rewardId = rewardId
        return this
    }

    fun withType(type:String?):UserLevelRewardGetRequest{
        this.type = type
        return this
    }

    fun withUid(uid: String?): UserLevelRewardGetRequest {
        this.uid = uid
        return this
    }
}
