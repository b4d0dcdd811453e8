/*
 * Logs that the join-entry animation finished; unlike the gift and ride callbacks, it removes no
 * view.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.lib.utils.HLog
import com.tencent.qgame.animplayer.AnimView

internal object EntryPlayCompleteCallback : (AnimView) -> Unit {
    override fun invoke(p1: AnimView) {
        HLog.i(
            "RoomEffectManager",
            "joinEffect onAnimPlayComplete"
        )
    }
}
