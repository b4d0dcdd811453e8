/*
 * Holds a log tag and an empty static method callable from Java.
 */
package com.melrilia.livo.payment.utils

import kotlin.jvm.JvmStatic

object PaymentUtils {
    const val TAG = "PaymentUtils"

    @JvmStatic
    fun empty() {
    }

}
