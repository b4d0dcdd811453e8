/*
 * Jump builder with no extras, whose Intent action is read from a string resource on each access.
 */
package com.melrilia.livo.biz.base.jump

import com.melrilia.livo.biz.base.R
import com.melrilia.livo.biz.base.utils.StringUtils

class PaymentBuilder private constructor() : BaseJumpBuilder() {

    override val action: String?
        get() = StringUtils.getStringRes(
            R.string.N0
        )

    companion object {
        fun create(): PaymentBuilder = PaymentBuilder()
    }
}
