/*
 * Emits 0 up to target in order, pausing one second after each value except 0.
 */
package com.melrilia.livo.video

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Int>.emitCountDown(target: Int) {
    if (target < 0) return
    for (i in 0..target) {
        emit(i)
        // For target 2: 0 and 1 are emitted back to back, 2 follows one second later, and one more
        // second passes before returning.
        if (i != 0) delay(1_000L)
    }
}
