/*
 * Singleton no-argument callback whose invoke does nothing, for places that require a callback.
 */
package com.melrilia.livo.room.view.gradual.adapter

// 房间热门无操作
object ChatRoomHotNoopAction : () -> Unit {
    override fun invoke() {}

}
