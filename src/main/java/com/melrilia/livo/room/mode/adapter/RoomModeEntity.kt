/*
 * Base for content cards: a seat count plus a mutable selected flag.
 */
package com.melrilia.livo.room.mode.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class RoomModeEntity(val seatCount: Int) : MultiItemEntity {

    var selected: Boolean = false

}
