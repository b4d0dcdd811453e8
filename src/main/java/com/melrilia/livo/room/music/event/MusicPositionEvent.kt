/*
 * Event carrying a single integer position and nothing else.
 */
package com.melrilia.livo.room.music.event

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.event.BaseEvent

@SuppressLint("ParcelCreator")
class MusicPositionEvent(val position: Int) : BaseEvent()
