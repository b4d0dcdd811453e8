/*
 * Clears the manager's playing content whenever the activity's reported state is below RESUMED, so
 * that effects are dropped once the screen pauses.
 */
package com.melrilia.livo.room.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melrilia.livo.biz.base.utils.stateFlow

internal suspend fun FragmentActivity.collectLifecycleState(
    manager: RoomEffectManager
) {
    // With CREATED, this suspends the caller until the activity is destroyed, so it needs its own
    // coroutine.
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        lifecycle.stateFlow.collect { state ->
            if (state != Lifecycle.State.RESUMED) {
                manager.clearPlayContent()
            }
        }
    }
}
