/*
 * Holds an emoji's image content string and turns it into a JSON object under the key img_content.
 */
package com.melrilia.livo.biz.gift.emoticons.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

import org.json.JSONException
import org.json.JSONObject

@SuppressLint("ParcelCreator")
data class EmojiExtend(var img_content: String?) : BizDataInfo() {

    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        return JSONObject().apply {
            // A null img_content leaves the key out of the object.
            put("img_content", img_content)
        }
    }
}
