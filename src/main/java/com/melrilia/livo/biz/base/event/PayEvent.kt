/*
 * Payment result event: payResult holds one of the EVENT_PAY_ constants, and its default 0 equals
 * EVENT_PAY_SUCCESS.
 */
package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
class PayEvent : BaseEvent() {

    // 支付状态 0:成功 1:失败 2:取消支付
    var payResult = 0

    companion object {
        // 支付成功
        const val EVENT_PAY_SUCCESS = 0

        // 支付失败
        const val EVENT_PAY_FAILED = 1

        // 取消支付
        const val EVENT_PAY_CANCEL = 2
    }
}
