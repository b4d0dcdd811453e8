/*
 * On ride animation failure, logs the elapsed milliseconds and removes the root view the same way
 * completion does.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.databinding.RoomJoinEffectBinding
import com.melrilia.livo.lib.utils.HLog
import com.tencent.qgame.animplayer.AnimView

class RidePlayFailedCallback(
    private val startTime: Long,
    private val manager: RoomEffectManager,
    private val binding: RoomJoinEffectBinding
) : (AnimView) -> Unit {
    /**
     * The failed AnimView is ignored here; removal targets binding.root instead.
     */
    override fun invoke(p1: AnimView) {
        HLog.i(
            "RoomEffectManager",
            "ride onAnimPlayFailed ----->dx = ${System.currentTimeMillis() - startTime}"
        )
        manager.postRemoveView(
            binding.root
        )
    }
}
