/*
 * Handles each level result. It re-enables the like view that LikeClickHandler disabled, then
 * updates the like state on success or shows the error as a toast.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.databinding.RoomBottomViewBinding
import com.melrilia.livo.room.data.RoomLevelInfo
import kotlinx.coroutines.flow.FlowCollector

class LevelStateCollector(
    private val binding: RoomBottomViewBinding,
    private val manager: RoomBottomManager
) : FlowCollector<Result<RoomLevelInfo>> {
    override suspend fun emit(value: Result<RoomLevelInfo>) {
        binding.clRoomLike.isEnabled = true
        value.onSuccess {
            manager.updateLikeState(it)
        }
        value.onFailure {
            // A failure that has no message shows an empty toast.
            showToast(it.message ?: "")
        }
    }
}
