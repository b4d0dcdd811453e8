/*
 * Asks the server for the current emoticon resource version at "/blindBoxEmoji/version".
 * EmoticonResManager compares the parsed EmoticonVersionData version with the one saved in
 * preferences to decide whether to fetch the emoticon list again.
 */
package com.melrilia.livo.biz.gift.emoticons.api

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.gift.emoticons.data.EmoticonVersionData
import com.melrilia.livo.biz.gift.request.BizGiftBaseRequest

class EmoticonVersionRequest :
    BizGiftBaseRequest() {

    override fun parseResponse(data: String?): BizInfo<EmoticonVersionData> {
        val jsonStr = encrypt(data)
        return gson.fromJson(
            jsonStr,
            object : TypeToken<BizInfo<EmoticonVersionData>>() {}.type
        )
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/blindBoxEmoji/version")
    }

    companion object {
        @JvmStatic
        fun newInstance(): EmoticonVersionRequest {
            return EmoticonVersionRequest()
        }
    }

}
