/*
 * Hands a countdown value straight to onTick and never suspends itself.
 */
package com.melrilia.livo.video

internal suspend fun notifyCountDownTick(value: Int, onTick: (Int) -> Unit) {
    onTick(value)
}
