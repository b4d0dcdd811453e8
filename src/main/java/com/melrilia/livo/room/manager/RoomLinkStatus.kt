package com.melrilia.livo.room.manager

/**
 * The current user's mic link in the room: not linked, waiting for a seat, on a seat with the mic
 * open, or on a seat silenced.
 */
enum class RoomLinkStatus {
    IDLE,
    APPLYING,
    ON_MIC,
    SILENCE
}
