/*
 * Watches the result of a user's seat switch for as long as the activity lives, and shows a toast
 * when it fails.
 */
package com.melrilia.livo.room.view

import androidx.fragment.app.FragmentActivity
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.lib.log.Zlog

/**
 * 普通用户切换位置结果
 */
private fun RoomSeatManager.onCreate() {

    // Activity must be a FragmentActivity or the cast throws; a null view model or result skips
    // observing.
    this.linkViewModel?.micPosResult?.observe(activity as FragmentActivity, observer<Result<Unit>> {
        Zlog.info("Room", "普通用户切换位置结果 = $activity")
        if (it.isFailure) {
            // A failure without a message passes an empty string.
            showToast(it.exceptionOrNull()?.message ?: "")
        }
    })
}
