/*
 * Reads the user's stranger chat switch: the URL carries the current uid, and the reply is kept as
 * a raw JSONObject in BizInfo data.
 */
package com.melrilia.livo.my.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.im.request.BizMsgBaseRequest
import org.json.JSONObject

class StrangerChatRequest : BizMsgBaseRequest() {
    override fun parseResponse(data: String?): BizInfo<JSONObject>? {
        // Gson reads the envelope only, as it cannot fill a JSONObject; data is read by org.json.
        val info: BizInfo<JSONObject>? = gson.fromJson(data, object : TypeToken<BizInfo<Any>?>() {}.type)
        // Reparses the whole string and takes its "data" object; if that key is missing or not an
        // object, data becomes null, and if Gson returned null, null is returned.
        return info?.apply { this.data = JSONObject(data!!).optJSONObject("data") }
    }

    override fun getUrlBuilder(): Uri.Builder {
        val builder = super.getUrlBuilder().path("/AllowStranger/getSwitch")
            .appendQueryParameter("userid", BizUtils.getUid())
        return builder
    }

    companion object {
        fun create(): StrangerChatRequest = StrangerChatRequest()
    }
}
