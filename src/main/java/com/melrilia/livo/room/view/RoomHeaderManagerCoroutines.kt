/*
 * Suspending helpers on RoomHeaderManager that feed room info from the view model into the header
 * while the activity is at least CREATED.
 */
package com.melrilia.livo.room.view

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun RoomHeaderManager.collectRoomInfoWhileCreated(activity: FragmentActivity) {
    // Collection is cancelled below CREATED and restarted when the state returns. This call
    // suspends until the lifecycle is destroyed.
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectRoomInfo()
    }
}

internal suspend fun RoomHeaderManager.collectRoomInfo() {
    // Returns at once if viewModel or roomInfo is null.
    viewModel?.roomInfo?.collect(RoomInfoCollector(this))
}

/**
 * value is ignored.
 */
internal suspend fun RoomHeaderManager.invokeSuspendWith(value: Int) {
    this@invokeSuspendWith.requestGiftHeatRank()
}

// Errors of the init data flow are swallowed
internal val ignoreInitDataError: suspend FlowCollector<Int>.(Throwable) -> Unit = {}
