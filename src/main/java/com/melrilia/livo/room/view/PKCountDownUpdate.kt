/*
 * Suspend lambda that calls refreshPKCountDown, passing the manager's current serverTime first and
 * the stored time second.
 */
package com.melrilia.livo.room.view

import kotlinx.coroutines.CoroutineScope

class PKCountDownUpdate(private val manager: RoomSeatManager, private val time: Long) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        manager.refreshPKCountDown(manager.serverTime, time)
    }

}
