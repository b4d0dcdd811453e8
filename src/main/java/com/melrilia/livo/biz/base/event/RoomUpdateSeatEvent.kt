/*
 * Marker event with no fields of its own beyond those of BaseEvent.
 */
package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
class RoomUpdateSeatEvent : BaseEvent()
