/*
 * Attaches a clickable, styled span to the first occurrence of the given text in the builder and
 * returns the builder for chaining; if the text is not found, the builder is left unchanged.
 */
package com.melrilia.livo.biz.base.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

fun SpannableStringBuilder.addClickSpan(
    spanTxt: String,
    color: Int,
    bgColor: Int = 0,
    typeface: Typeface? = Typeface.DEFAULT,
    underline: Boolean = false,
    block: () -> Unit,
): SpannableStringBuilder {
    val startIndex = indexOf(spanTxt)
    if (startIndex == -1) return this
    val endIndex = startIndex + spanTxt.length
    val clickSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Throttled on this span object's hash, so repeated taps on the same span within the
            // shared interval are dropped.
            runSingleClickPerTarget { block() }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
            ds.color = color
            ds.linkColor = color
            ds.bgColor = bgColor
            // Because the check compares against DEFAULT, the default argument leaves the typeface
            // the paint already has.
            if (typeface != Typeface.DEFAULT) {
                ds.typeface = typeface
            }
        }
    }
    setSpan(clickSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
