/*
 * Turns a string containing <obj>key<obj/> markers into styled text in a TextView. Each key is
 * looked up in the map and replaced by coloured text or by an icon that Coil loads asynchronously.
 * The view gets the builder at once, then again after each icon loads.
 */
@file:JvmName("StringAttrsKt")

package com.melrilia.livo.biz.base.data

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.melrilia.livo.biz.base.utils.parseColorOrDefault
import com.melrilia.livo.biz.baseui.widget.VerticalImageSpan

/**
 * Icons default to the view's line height on both sides; a marker whose key is absent, or whose
 * type is neither text nor icon, is dropped from the output.
 */
fun applyStyledText(
    context: Context,
    originalStr: String,
    data: Map<String, StringAttrs>,
    textView: TextView,
    imageWidth: Int = textView.lineHeight,
    imageHeight: Int = textView.lineHeight,
) {
    val spannableStringBuilder = SpannableStringBuilder()
    // The lazy match keeps neighbours apart: "<obj>a<obj/> and <obj>b<obj/>" yields keys a and b,
    // not one key spanning both.
    val pattern = Regex("<obj>(.*?)<obj/>")
    val matches = pattern.findAll(originalStr)

    var lastIndex = 0
    matches.forEach { matchResult ->
        val matchRange = matchResult.range
        val matchValue = matchResult.groupValues[1]
        // On the first pass lastIndex is 0, so any leading text before the first marker is kept.
        val textBeforeMatch = originalStr.substring(lastIndex, matchRange.first)
        spannableStringBuilder.append(textBeforeMatch)

        data[matchValue]?.let { value ->
            when (value.type) {
                "text" -> {
                    val content = value.content ?: ""
                    val boldText = SpannableString(content)
                    // The colour span covers the whole content; with a null color the text is
                    // appended plain.
                    value.color?.let {
                        boldText.setSpan(
                            ForegroundColorSpan(
                                it.parseColorOrDefault("#FF788ABE")
                            ),
                            0,
                            boldText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    spannableStringBuilder.append(boldText)
                }

                "icon" -> {
                    value.url?.let {
                        // Captured now so the later callback spans exactly the placeholder, e.g.
                        // length 5 gives range 5 to 6; a null url appends nothing.
                        val startIndex = spannableStringBuilder.length
                        // Object replacement character, later covered by the loaded image span
                        spannableStringBuilder.append("\uFFFC")
                        val endIndex = spannableStringBuilder.length
                        val imageLoader = Coil.imageLoader(context)
                        val request = ImageRequest.Builder(context)
                            .data(it)
                            .target(object : Target {
                                override fun onStart(placeholder: Drawable?) {
                                }

                                override fun onSuccess(result: Drawable) {
                                    result.setBounds(
                                        0,
                                        0,
                                        imageWidth,
                                        imageHeight
                                    )
                                    val imageSpan =
                                        VerticalImageSpan(result)
                                    // The span lands on the builder already shown, so the text is
                                    // reassigned to make the view display the icon.
                                    spannableStringBuilder.setSpan(
                                        imageSpan,
                                        startIndex,
                                        endIndex,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    textView.text = spannableStringBuilder
                                }

                                override fun onError(error: Drawable?) {
                                }
                            })
                            .build()
                        imageLoader.enqueue(request)
                    }
                }
            }
        }

        // IntRange.last is inclusive, so adding 1 resumes right after the closing tag.
        lastIndex = matchRange.last + 1
    }

    // Appends text after the last marker, or the whole string when there were no markers.
    if (lastIndex < originalStr.length) {
        val remainingText = originalStr.substring(lastIndex)
        spannableStringBuilder.append(remainingText)
    }

    textView.text = spannableStringBuilder
}
