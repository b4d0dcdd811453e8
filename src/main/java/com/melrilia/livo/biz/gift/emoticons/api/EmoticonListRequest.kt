/*
 * Requests the emoticon list and turns the response into a BizInfo holding a list of EmoticonItem.
 * The body goes through the inherited encrypt before Gson reads it, and the TypeToken keeps the
 * generic list type. EmoticonResManager creates one through newInstance when its cached list must
 * be reloaded.
 */
package com.melrilia.livo.biz.gift.emoticons.api

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.gift.emoticons.data.EmoticonItem
import com.melrilia.livo.biz.gift.request.BizGiftBaseRequest

@Deprecated("update 3.3.0 no user")
class EmoticonListRequest :
    BizGiftBaseRequest() {

    override fun parseResponse(data: String?): BizInfo<ArrayList<EmoticonItem>>? {
        val jsonStr = encrypt(data)
        return gson.fromJson(
            jsonStr,
            object : TypeToken<BizInfo<ArrayList<EmoticonItem>>>() {}.type
        )
    }

    /**
     * path replaces any path the base builder set and keeps its other parts.
     */
    override fun getUrlBuilder(): Uri.Builder {
        return super.getUrlBuilder()
            .path("/blindBoxEmoji/list")
    }

    companion object {
        @JvmStatic
        fun newInstance(): EmoticonListRequest {
            return EmoticonListRequest()
        }
    }

}
