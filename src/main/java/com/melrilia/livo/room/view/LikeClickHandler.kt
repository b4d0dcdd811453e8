/*
 * Handles taps on the like view; its selected flag and RoomLevelInfo tag choose the action. When
 * unselected, it shows a toast saying why the online task cannot be done yet. When selected with
 * an enabled task, it disables the view, logs a click event, asks levelVM to complete the task and
 * hides the like entry views; LevelStateCollector re-enables the view once a result arrives. In
 * every other case it asks levelVM to get or reset the online task.
 */
package com.melrilia.livo.room.view

import android.view.View
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.databinding.RoomBottomViewBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.room.data.RoomLevelInfo

class LikeClickHandler(
    private val binding: RoomBottomViewBinding,
    private val manager: RoomBottomManager,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        if (!binding.clRoomLike.isSelected) {
            (binding.clRoomLike.tag as? RoomLevelInfo)?.onlineTask?.let { task ->
                val toast = when {
                    task.checkDisable() -> task.toast ?: ""
                    task.checkInProgress() -> {
                        val count = manager.progressAnimator?.animatedValue as? Float
                        // The remaining time is totalSeconds minus the progress animator's value,
                        // truncated. For example, 300 and 120.7 give 180, which is shown as 3
                        // minutes. A missing total or a non-Float animated value counts as 1, so
                        // if both are missing the result is 0 seconds.
                        val remain = (task.totalSeconds ?: 1) - (count?.toInt() ?: 1)
                        // Integer division rounds down, so 119 seconds is shown as 1 minute.
                        if (remain >= 60) {
                            StringUtils.getStringRes(R.string.like_task_remaining_minutes, remain / 60)
                        } else {
                            StringUtils.getStringRes(R.string.like_task_remaining_seconds, remain.toString())
                        }
                    }

                    else -> ""
                }
                showToast(toast)
                return
            }
            // Without an online task an empty toast is still shown
            showToast("")
        } else {
            (binding.clRoomLike.tag as? RoomLevelInfo)?.onlineTask?.let { task ->
                if (!task.checkDisable()) {
                    binding.clRoomLike.isEnabled = false
                    val info = manager.roomInfo?.feed
                    val tag = info?.roomTags?.getOrNull(0)?.id ?: ""
                    val party = info?.liveid ?: ""
                    val follow = info?.followStatus ?: false
                    val level = info?.roomLevel?.toString() ?: ""
                    // The user counts as following when they follow the room or own it.
                    val isFollow =
                        if (
                            follow
                            || manager.isOwnRoom()
                        ) "1" else "0"
                    EventAgentWrapper.instance.trackEventPairs(
                        "like_icon_click",
                        "party_id" to party,
                        "tag_info" to tag,
                        "party_level" to level,
                        "if_follow" to isFollow
                    )
                    manager.levelVM?.completeTaskForRoom(
                        manager.getLiveId(),
                        task.taskNo ?: ""
                    )
                    manager.hideLikeEnterViews()
                    return
                }
            }
            // This runs when the tag has no task or the task is disabled.
            manager.levelVM?.getOrResetOnlineTask(manager.getLiveId())
        }
    }
}
