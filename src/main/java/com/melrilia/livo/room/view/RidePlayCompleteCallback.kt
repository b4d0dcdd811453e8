/*
 * When a ride animation finishes, logs the milliseconds elapsed since startTime and asks the
 * manager to remove the effect's root view.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.databinding.RoomJoinEffectBinding
import com.melrilia.livo.lib.utils.HLog
import com.tencent.qgame.animplayer.AnimView

class RidePlayCompleteCallback(
    private val startTime: Long,
    private val manager: RoomEffectManager,
    private val binding: RoomJoinEffectBinding
) : (AnimView) -> Unit {
    /**
     * The AnimView argument is unused; the view to remove is taken from binding.
     */
    override fun invoke(p1: AnimView) {
        HLog.i(
            "RoomEffectManager",
            "ride onAnimPlayComplete ----->dx = ${System.currentTimeMillis() - startTime}"
        )
        manager.postRemoveView(
            binding.root
        )
    }
}
