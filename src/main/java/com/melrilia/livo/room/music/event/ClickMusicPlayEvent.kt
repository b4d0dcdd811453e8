/*
 * Event carrying the Music track named current, with the missing-CREATOR lint warning suppressed.
 */
package com.melrilia.livo.room.music.event

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.event.BaseEvent
import com.melrilia.livo.room.music.local.Entity.Music

@SuppressLint("ParcelCreator")
class ClickMusicPlayEvent(val current:Music) : BaseEvent()
