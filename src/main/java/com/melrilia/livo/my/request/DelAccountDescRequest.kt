/*
 * Asks the server for the account deletion hint and parses the reply into a BizInfo holding
 * DelAccountDescBean.
 */
package com.melrilia.livo.my.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.user.request.BizUserBaseRequest
import com.melrilia.livo.my.model.DelAccountDescBean

class DelAccountDescRequest : BizUserBaseRequest() {
    override fun parseResponse(data: String?): BizInfo<DelAccountDescBean>? {
        // The anonymous TypeToken keeps the generic type, so Gson builds DelAccountDescBean rather
        // than a map.
        val type = object : TypeToken<BizInfo<DelAccountDescBean>>() {}.type
        return gson.fromJson(data, type)
    }

    override fun getUrlBuilder(): Uri.Builder {
        // path() replaces whatever path the base builder set.
        return super.getUrlBuilder().path("/userDestroy/getDestroyHint")
    }

    companion object {
        fun create(): DelAccountDescRequest = DelAccountDescRequest()
    }
}
