/*
 * Shows a tip whose text is picked from a "languages" JSON object in the message's extendsData.
 * The entry is keyed by the app's language code, with "en" as the fallback. The view stays hidden
 * when there is no data or the lookup fails.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.view.View
import android.widget.TextView
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.im.data.CustomMessage
import com.melrilia.livo.biz.im.R
import org.json.JSONObject

open class ChatTipWeakHolder(itemView: View?) : ChatEmptyHolder<CustomMessage>(itemView) {
    var textView: TextView? = null
    var currentMessage: CustomMessage? = null

    init {
        textView = findView(R.id.r5)
    }

    override fun bindData(message: CustomMessage?, position: Int) {
        super.bindData(message, position)
        currentMessage = message
        message ?: return

        // Hidden first, so a null extendsData or a failed parse leaves no stale text from a
        // previous bind visible.
        textView?.setViewVisible(false)
        val data = message.extendsData
        if (data != null) {
            try {
                val languages =  JSONObject(data).getJSONObject("languages")
                textView?.setViewVisible(true)
                // Example: with languages {"en":"Hi","fr":""} and language code fr, the empty
                // entry falls through and "Hi" is shown.
                if (languages.has(BizUtils.getLanguageCode())) {
                    val text = languages.getString(BizUtils.getLanguageCode())
                    if (text.isNotEmpty()) {
                        textView?.text = languages.getString(BizUtils.getLanguageCode())
                        return
                    }
                }

                // If "en" is missing this throws, and the catch hides the view again.
                textView?.text = languages.getString("en")
            } catch (e: Exception) {
                textView?.setViewVisible(false)
            }

        }
    }
}
