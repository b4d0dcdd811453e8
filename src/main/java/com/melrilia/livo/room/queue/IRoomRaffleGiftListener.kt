/*
 * Suspend callback that receives valid raffle gift notices taken from a queue.
 */
package com.melrilia.livo.room.queue

import com.melrilia.livo.room.data.RoomGIftNoticeInfo

interface IRoomRaffleGiftListener {

    /**
     * 收到队列中有效的抽奖礼物信息
     */
    suspend fun onRaffleGiftNotice(msg: RoomGIftNoticeInfo)
}
