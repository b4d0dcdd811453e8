/*
 * Builds a fallback RoomHeartInfo with wait time 30, callable from Java as
 * RoomHeartInfoKt.createDefault().
 */
@file:JvmName("RoomHeartInfoKt")

package com.melrilia.livo.room.data

fun createDefault(): RoomHeartInfo {
    val info = RoomHeartInfo()
    info.waittime=30
    return info
}
