/*
 * Callbacks that a room effect queue calls with valid items: gift messages, lucky-gift
 * multipliers, and entrance or mount effects. Each one is suspend, so an implementation may
 * suspend while handling an item.
 */
package com.melrilia.livo.room.queue

import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.room.data.RoomLuckyMultipleInfo

interface IRoomEffectListener {

    /**
     * 收到队列中 有效的 礼物信息
     */
    suspend fun onGiftMessage(msg: GiftMsgInfo)

    /**
     * 收到队列中 有效的 幸运礼物倍率
     */
    suspend fun onLuckyMultiple(msg: RoomLuckyMultipleInfo)

    /**
     * 收到队列中有效特效数据, 进房信息，坐骑
     */
    suspend fun onEffectMessage(msg: RoomEffectMessage)
}
