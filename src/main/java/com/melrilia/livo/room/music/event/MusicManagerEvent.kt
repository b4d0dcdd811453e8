/*
 * Closed set of four music control events, so a when over them needs no else branch; two of them
 * carry data.
 */
package com.melrilia.livo.room.music.event

import com.melrilia.livo.room.music.local.Entity.Music

sealed interface MusicManagerEvent {
    class StartStopMusicEvent(val isStart: Boolean) : MusicManagerEvent

    class ClickMusicPlayEvent(val music: Music) : MusicManagerEvent

    class DeleteMusicEvent : MusicManagerEvent

    class AddMusicEvent : MusicManagerEvent
}
