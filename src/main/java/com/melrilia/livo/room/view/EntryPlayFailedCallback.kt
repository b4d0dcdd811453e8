/*
 * Logs that the join-entry animation failed; no view is removed and nothing is retried.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.lib.utils.HLog
import com.tencent.qgame.animplayer.AnimView

internal object EntryPlayFailedCallback : (AnimView) -> Unit {
    override fun invoke(p1: AnimView) {
        HLog.i(
            "RoomEffectManager",
            "joinEffect onAnimPlayFailed"
        )
    }
}
