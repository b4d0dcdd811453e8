/*
 * Builds a request with no params of its own to the /userLabel/list path, and parses the reply
 * into a list of UserLabelCategoryBean entries.
 */
package com.melrilia.livo.main.my.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.user.request.BizUserBaseRequest
import com.melrilia.livo.main.my.UserLabelCategoryBean

class UserLabelListRequest : BizUserBaseRequest() {

    companion object {
        fun create(): UserLabelListRequest {
            return UserLabelListRequest()
        }
    }

    override fun getUrlBuilder(): Uri.Builder? {
        return super.getUrlBuilder()?.path("/userLabel/list")
    }

    override fun parseResponse(s: String?): BizInfo<ArrayList<UserLabelCategoryBean>>? {
        // The TypeToken captures the full generic type, so Gson creates UserLabelCategoryBean
        // items rather than generic maps.
        val jsonType =  object : TypeToken<BizInfo<ArrayList<UserLabelCategoryBean>>>() {}.type
        return gson.fromJson(s, jsonType)
    }

}
