/*
 * Asks the host chosen by BizGiftBaseRequest for gift version data at /gift/getVersion.
 */
package com.melrilia.livo.biz.gift.request

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.gift.data.BizGiftVersionData
import java.lang.reflect.Type

class BizGiftVersionRequest : BizGiftBaseRequest() {
    override fun parseResponse(data: String?): BizInfo<BizGiftVersionData> {
        // The raw response goes through encrypt before Gson reads it. The TypeToken keeps
        // BizInfo<BizGiftVersionData> available at runtime.
        val decryptData = encrypt(data)
        val type: Type = object : TypeToken<BizInfo<BizGiftVersionData>>() {}.type
        return gson.fromJson(decryptData, type)
    }

    override fun getUrlBuilder(): Uri.Builder {
        val then = super.getUrlBuilder()
        return then.path("/gift/getVersion")
    }

    companion object {
        /**
         * Lets Java callers write BizGiftVersionRequest.create() instead of going through
         * Companion.
         */
        @JvmStatic
        fun create(): BizGiftVersionRequest {
            return BizGiftVersionRequest()
        }
    }
}
