/*
 * Fetches one user's wealth level. withUid stores the uid, and buildBodyParams adds it as the
 * "uid" body parameter. getUrlBuilder points the request at /level/getWealthLevel, and
 * parseResponse turns the reply into a BizInfo holding a LevelInfo.
 */
package com.melrilia.livo.level.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.user.request.BizUserBaseRequest
import com.melrilia.livo.level.bean.LevelInfo

class TreasureLevelInfoRequest : BizUserBaseRequest() {
    var uid: String? = ""

    // 处理参数
    override fun buildBodyParams(): Map<String, String> {
        addParam("uid", uid)
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder {
        val builder = super.getUrlBuilder()
        // Uri.Builder.path replaces any path set by the base builder rather than appending to it.
        builder.path("/level/getWealthLevel")
        return builder
    }

    override fun parseResponse(data: String): BizInfo<LevelInfo> {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds a
        // LevelInfo instead of a map.
        val jsonType = object : TypeToken<BizInfo<LevelInfo?>?>() {}.type
        return gson.fromJson<BizInfo<LevelInfo>>(data, jsonType)
    }

    fun withUid(uid: String?): TreasureLevelInfoRequest {
        this.uid = uid
        return this
    }
}
