/*
 * Event with no payload; its type alone is the signal.
 */
package com.melrilia.livo.room.music.event

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.event.BaseEvent

@SuppressLint("ParcelCreator")
class DeleteMusicEvent : BaseEvent()
