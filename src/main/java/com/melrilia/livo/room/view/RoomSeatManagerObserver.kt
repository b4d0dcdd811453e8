/*
 * Wraps a lambda as a LiveData Observer, with the value type named by the caller.
 */
package com.melrilia.livo.room.view

import androidx.lifecycle.Observer

internal fun <T> RoomSeatManager.observer(block: (T) -> Unit): Observer<T> {
    return Observer<T>(block)
}
