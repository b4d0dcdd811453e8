/*
 * Collector whose emit ignores each value, so collecting only runs the flow to completion.
 */
package com.melrilia.livo.room.view

import kotlinx.coroutines.flow.FlowCollector

internal object LikeGuideCountdownCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
    }
}
