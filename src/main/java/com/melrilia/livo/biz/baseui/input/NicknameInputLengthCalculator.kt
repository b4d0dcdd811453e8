/*
 * Measures a nickname with StringUtils.getCharLength and counts null as length zero.
 */
package com.melrilia.livo.biz.baseui.input

import com.melrilia.livo.biz.base.utils.StringUtils

class NicknameInputLengthCalculator : InputLengthCalculator {
    override fun calculateLength(s: CharSequence?): Int {
        if (s == null) {
            return 0
        }
        return StringUtils.getCharLength(s.toString())
    }
}
