/*
 * Requests the quick reply config for one target user and parses the reply as BizInfo wrapping
 * UserGreet. withTargetUid must run before the request is built, because buildBodyParams and
 * getBody each read targetUid at call time.
 */
package com.melrilia.livo.biz.im.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.im.data.UserGreet
import org.json.JSONObject

class BizIMUserConfigListRequest:BizMsgBaseRequest() {

    private var targetUid: String? = ""

    override fun parseResponse(data: String?): BizInfo<UserGreet>? {
        // The anonymous TypeToken keeps the generic argument, so Gson can build UserGreet inside
        // BizInfo.
        return gson.fromJson(data,object :TypeToken<BizInfo<UserGreet>>(){}.type)
    }

    override fun buildBodyParams(): MutableMap<String, String> {
        addParam("targetUid",targetUid)
        return super.buildBodyParams()
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()
            ?.path("/chat/quickReplyConfig")
    }

    override fun getBody(): String {
        return JSONObject().apply {
            put("targetUid",targetUid)
        }.toString()
    }

    fun withTargetUid(targetUid:String?):BizIMUserConfigListRequest{
        this.targetUid = targetUid
        return this
    }


}
