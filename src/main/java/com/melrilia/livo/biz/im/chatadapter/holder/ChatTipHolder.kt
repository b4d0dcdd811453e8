/*
 * Shows a tip line in the chat. If the message has keywords, it shows plain text with every
 * occurrence of each keyword colored. If it has no keywords and the content contains font tags, it
 * renders the content as HTML. bindData records the message so that a long press can open the
 * bottom action menu for it.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.im.R
import com.melrilia.livo.biz.im.data.TipErrorMessage

open class ChatTipHolder(itemView: View?) : ChatLeftHolder<TipErrorMessage>(itemView), View.OnLongClickListener {
    var textView: TextView? = null
    var currentMessage: TipErrorMessage? = null
    /**
     * Resolved once when the holder is built and reused for every span.
     */
    val highlightColor = DisplayUtils.getColor(R.color.a7)

    init {
        avatarView = findView(R.id.ua)
        textView = findView(R.id.Im)
        textView?.setOnClickListener(this)
        textView?.setOnLongClickListener(this)
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    fun showMessage(message: TipErrorMessage?) {
        message ?: return
        val text = message.content
        val style = SpannableStringBuilder(text)

        val keywords = message.keywords
        // A non-empty keyword list takes precedence over the HTML branch, so any font tags in the
        // content then appear as literal text.
        if (keywords != null && keywords.isNotEmpty()) {
            for (keyword in keywords) {
                if (TextUtils.isEmpty(keyword)) {
                    continue
                }
                // For text "ab ab" and keyword "ab", returned positions 0 and 3 give colored
                // ranges [0,2) and [3,5).
                val indexes = StringUtils.indexesOf(text, 0, keyword)
                if (indexes != null && indexes.isNotEmpty()) {
                    for (pos in indexes) {
                        style.setSpan(ForegroundColorSpan(highlightColor), pos, pos + keyword.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                }

            }
            textView?.setText(style)
        } else if (text.contains("<font")) {
            textView?.setText(Html.fromHtml(text))
        } else {
            textView?.setText(style)
        }
    }

    override fun bindData(message: TipErrorMessage?, position: Int) {
        super.bindData(message, position)

        currentMessage = message
        message ?: return
        showMessage(message)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {

        }
    }

    /**
     * Returns true for any non-null view, so the long press is consumed even when no menu is
     * opened.
     */
    override fun onLongClick(v: View?): Boolean {
        v ?: return false
        if (v.id == R.id.Im) {
            showBottomActions(currentMessage)
        }

        return true
    }
}
