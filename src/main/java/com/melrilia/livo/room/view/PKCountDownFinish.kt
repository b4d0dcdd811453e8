/*
 * Suspend lambda that calls refreshPKCountDown on the manager, passing the stored time as both
 * arguments.
 */
package com.melrilia.livo.room.view

import kotlinx.coroutines.CoroutineScope

class PKCountDownFinish(private val manager: RoomSeatManager, private val time: Long) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        manager.refreshPKCountDown(time, time)
    }

}
