/*
 * Host-mode card data with an extra inner seat message; itemType 2 selects the host layout.
 */
package com.melrilia.livo.room.mode.adapter

import androidx.annotation.DrawableRes

class RoomContentHost(
    seatCount: Int,
    val seatTitle: String,
    val seatMsg: String,
    val seatInnerMsg: String,
    @DrawableRes
    val seatImage: Int,
) : RoomModeEntity(seatCount) {
    override val itemType: Int
        get() = itemTypeHost

}
