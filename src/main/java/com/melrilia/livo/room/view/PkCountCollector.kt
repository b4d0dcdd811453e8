/*
 * Passes each emitted PK count Int to a private extension handler.
 */
package com.melrilia.livo.room.view

import kotlinx.coroutines.flow.FlowCollector

object PkCountCollector : FlowCollector<Int> {
    private suspend fun Int.handlePkCount() {}

    override suspend fun emit(value: Int) {
        value.handlePkCount()
    }
}
