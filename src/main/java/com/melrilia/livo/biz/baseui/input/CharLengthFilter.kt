package com.melrilia.livo.biz.baseui.input

import android.text.InputFilter
import android.text.Spanned
import com.melrilia.livo.biz.base.utils.StringUtils

class CharLengthFilter(
        private val maxLength: Int
) : InputFilter {
    /**
     * null keeps the input, "" rejects it, and a shorter subsequence keeps only that prefix.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val srcLength = end - start
        val destLengthWithEmpty = dest?.toString()?.removeRange(dstart, dend) ?: ""
        val destLength = StringUtils.getCharLength(destLengthWithEmpty)
        // For example, maxLength 10 with dest counting 8 leaves 2, so pasting "hello" keeps "he".
        val charToAdd = maxLength - destLength
        return if (charToAdd <= 0) "" else if (charToAdd >= srcLength) null else {
            val lastEndIndex = start + charToAdd
            val lastChar = source[lastEndIndex - 1]
            // Cutting inside a surrogate pair would leave a lone high surrogate, so the cut moves
            // back one char.
            if (Character.isHighSurrogate(lastChar)) {
                // Minus one to remove this high surrogate, because there are no low surrogate behind.
                val newLastEndIndex = lastEndIndex - 1
                if (newLastEndIndex == start) {
                    // If the new string is empty, we have to return an empty CharSequence.
                    return ""
                } else {
                    return source.subSequence(start, newLastEndIndex)
                }
            }
            return source.subSequence(start, lastEndIndex)
        }
    }
}
