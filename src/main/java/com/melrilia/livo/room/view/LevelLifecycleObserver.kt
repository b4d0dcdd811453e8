/*
 * Runs level event collection whenever the activity is at least created, and cancels it below that
 * state.
 */
package com.melrilia.livo.room.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.melrilia.livo.databinding.RoomBottomViewBinding

suspend fun FragmentActivity.observeLevelEvents(
    manager: RoomBottomManager,
    binding: RoomBottomViewBinding
) {
    // repeatOnLifecycle suspends the caller until the lifecycle is destroyed, so the calling
    // coroutine stays busy.
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        manager.collectLevelEvents(binding)
    }
}
