/*
 * Runs gift state collection while the activity is at least created, and cancels it when the
 * activity drops below that state.
 */
package com.melrilia.livo.room.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun FragmentActivity.observeGiftState(
    manager: RoomBottomManager
) {
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        manager.runGiftStateCollection()
    }
}
