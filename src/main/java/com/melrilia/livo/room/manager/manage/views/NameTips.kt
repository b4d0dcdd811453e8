/*
 * Builds a SpannableString from a string resource filled in with a name, then gives the name's
 * text in the result a resource colour and, when available, a custom font.
 */
package com.melrilia.livo.room.manager.manage.views

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils

fun buildNameTip(context: Context, @StringRes resource: Int, name: String?): SpannableString {
    val typeFaceName = name ?: ""
    val content: String = StringUtils.getStringRes(resource, typeFaceName)
    val spannableString = SpannableString(content)
    // Only the first match is styled. A null name becomes "", which indexOf finds at 0, so both
    // spans then have zero length. For example, "Unban Ann?" with "Ann" gives start 6 and end 9.
    val start: Int = content.indexOf(typeFaceName)
    if (start == -1) {
        return spannableString
    }
    spannableString.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.I7)), start, typeFaceName.length + start,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    //设置字体
    val font: Typeface? = ResourcesCompat.getFont(context, R.font.a)
    // The font span is added only when getFont returns a Typeface. Otherwise the name is coloured
    // but keeps the default typeface.
    if (font != null) {
        spannableString.setSpan(
            CustomTypefaceSpan(typeFaceName, font), start, typeFaceName.length + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannableString
}
