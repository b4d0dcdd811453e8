/*
 * Adapts the player's listener into two plain callbacks that both receive the same AnimView.
 */
package com.melrilia.livo.room.view

import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener

class PlayAnimListener(
    private val completeCallback: (AnimView) -> Unit,
    private val animView: AnimView,
    private val failedCallback: (AnimView) -> Unit
) : IAnimListener {
    override fun onVideoComplete() {
        completeCallback.invoke(animView)
    }

    /**
     * errorType and errorMsg are dropped, so the failure callback cannot tell causes apart.
     */
    override fun onFailed(
        errorType: Int,
        errorMsg: String?
    ) {
        failedCallback.invoke(animView)
    }
}
