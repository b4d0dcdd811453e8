/*
 * Couple-mode card whose seat and VIP images are strings that the adapter loads with Coil.
 */
package com.melrilia.livo.room.mode.adapter

class RoomContentCouple(
    seatCount: Int,
    val seatMsg: String,
    val seatImage: String,
    sVipImage: String,
) : RoomModeEntity(seatCount) {
    override val itemType: Int
        get() = itemTypeCouple

    val vipImage: String = sVipImage

}
