/*
 * Rejects an edit unless the resulting text parses as an Int within minValue..maxValue, or could
 * still reach that range by appending digits. filter builds the text the edit would produce, and
 * canBecomeValid tests whether that prefix can grow into range.
 */
package com.melrilia.livo.biz.baseui.input

import android.text.InputFilter
import android.text.Spanned

/**
 * 自定义输入过滤器,限制用户输入的数值范围
 */

class NumberRangeInputFilter(
    private val minValue: Int,
    private val maxValue: Int
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        try {
            // For example, dest "12" with "3" typed at position 2 gives "123".
            val newValue = dest.subSequence(0, dstart).toString() + source + dest.subSequence(dend, dest.length)
            val input = newValue.toInt()
            if ((input <= maxValue && input >= minValue) || canBecomeValid(input)) {
                // 允许输入的数值，返回空值，表示保留原始输入
                return null
            }
        } catch (e: NumberFormatException) {
            // 数值格式异常，返回空字符串，表示拒绝输入
        }
        // Non-numbers and values that cannot be completed into the range are rejected, including
        // the empty text left by deleting everything.
        return ""
    }

    /**
     * low..high spans the values reachable with the same number of appended digits, kept as Long
     * so multiplying by 10 cannot overflow. With min 100, max 500 and input 3, it checks 3..3,
     * then 30..39, then 300..399, and returns true. Zero and negative input always return false.
     */
    private fun canBecomeValid(input: Int): Boolean {
        if (input <= 0) return false
        var low = input.toLong()
        var high = low
        while (low <= maxValue) {
            if (high >= minValue) return true
            low *= 10
            high = high * 10 + 9
        }
        return false
    }
}
