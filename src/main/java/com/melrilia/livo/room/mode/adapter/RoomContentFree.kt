/*
 * Free-mode card data; itemType 1 routes it to the free holder, and seatImage is a drawable id.
 */
package com.melrilia.livo.room.mode.adapter

import androidx.annotation.DrawableRes

class RoomContentFree(
    seatCount: Int,
    val seatTitle: String,
    val seatMsg: String,
    @DrawableRes
    val seatImage: Int,
) : RoomModeEntity(seatCount) {
    override val itemType: Int
        get() = itemTypeFree

}
