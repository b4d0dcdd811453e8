/*
 * Calls onComplete only when the countdown ended with no error.
 */
package com.melrilia.livo.video

internal suspend fun onCountDownError(error: Throwable?, onComplete: (() -> Unit)?) {
    if (error == null) {
        onComplete?.invoke()
    }
}
