/*
 * Colours only the first occurrence of a substring with a foreground colour span; the top-level
 * builder just forwards to the extension.
 */
package com.melrilia.livo.biz.baseui.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

fun String.highlight(targetText: String, color: Int): SpannableString {
    val spannableString = SpannableString(this)

    // 找出搜索关键字在文本中的起始位置
    val startIndex: Int = this.indexOf(targetText)

    // indexOf gives -1 when absent, so the text comes back unstyled; for example, "hello world"
    // with "o" colours only index 4 to 5.
    if (startIndex != -1) {
        // 设置文本高亮
        spannableString.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            startIndex + targetText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannableString
}

/**
 * [text] with the first [highlightText] in it coloured [highlightColor].
 */
fun buildHighlightText(text: String, highlightText: String, highlightColor: Int): SpannableString =
    text.highlight(highlightText, highlightColor)
