/*
 * Collector whose emit does nothing with any Int it receives.
 */
package com.melrilia.livo.room.view

import kotlinx.coroutines.flow.FlowCollector

internal object LikeGuideTickCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
    }
}
