/*
 * Measures input text length by a rule chosen by the implementer.
 */
package com.melrilia.livo.biz.baseui.input

interface InputLengthCalculator {
    fun calculateLength(s: CharSequence?): Int
}
