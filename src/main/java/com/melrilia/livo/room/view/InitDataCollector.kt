package com.melrilia.livo.room.view

import kotlinx.coroutines.flow.FlowCollector

/**
 * Only drains the flow; every emitted value is dropped.
 */
internal object InitDataCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Emitted values need no further handling
    }

}
