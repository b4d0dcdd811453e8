/*
 * Fetches the emoticons the current user owns from "/blindBoxEmoji/myEmoji" and parses the body
 * into a BizInfo wrapping EmoticonOwnData. As in the other requests here, the body goes through
 * the inherited encrypt before Gson reads it, and a TypeToken keeps the generic type.
 */
package com.melrilia.livo.biz.gift.emoticons.api

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.gift.emoticons.data.EmoticonOwnData
import com.melrilia.livo.biz.gift.request.BizGiftBaseRequest

class EmoticonMineRequest :
    BizGiftBaseRequest() {

    override fun parseResponse(data: String?): BizInfo<EmoticonOwnData> {
        val jsonStr = encrypt(data)
        return gson.fromJson(
            jsonStr,
            object : TypeToken<BizInfo<EmoticonOwnData>>() {}.type
        )
    }

    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/blindBoxEmoji/myEmoji")
    }

    companion object {
        @JvmStatic
        fun newInstance(): EmoticonMineRequest {
            return EmoticonMineRequest()
        }
    }

}
