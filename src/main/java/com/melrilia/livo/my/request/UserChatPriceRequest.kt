/*
 * Builds the user chat price lookup. The URL gets a fixed path and the current uid, and the JSON
 * reply is parsed into a BizInfo holding a UserChatPriceBean.
 */
package com.melrilia.livo.my.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.user.request.BizUserBaseRequest
import com.melrilia.livo.my.model.UserChatPriceBean

class UserChatPriceRequest : BizUserBaseRequest() {


    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/chatPrice/getUserChatPrice")
            .appendQueryParameter("uid", BizUtils.getUid())
    }


    override fun parseResponse(data: String?): BizInfo<UserChatPriceBean>? {

        // The anonymous TypeToken subclass keeps the generic argument, so Gson fills the nested
        // bean and not a raw map.
        val type = object : TypeToken<BizInfo<UserChatPriceBean>>() {}.type
        return gson.fromJson(data, type)
    }

    companion object {
        fun create(): UserChatPriceRequest {
            return UserChatPriceRequest()
        }
    }


}
