package com.melrilia.livo.payment.listener

/**
 * Carries only an integer result code, with no message or purchase.
 */
interface OnChargeCallback {
    /**
     * 充值结果
     * @param code 结果码
     */
    fun onChargeResult(code: Int)
}
