/*
 * Suspend callback that receives lucky-gift multiplier entries taken from a queue.
 */
package com.melrilia.livo.room.queue

import com.melrilia.livo.room.data.RoomLuckyMultipleInfo

interface IRoomRoomLuckyGiftListener {

    /**
     * 收到队列中幸运倍数的礼物信息
     */
    suspend fun onLuckyGiftMultiple(msg: RoomLuckyMultipleInfo)
}
