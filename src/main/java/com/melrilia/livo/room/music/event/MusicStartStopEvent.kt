/*
 * Event whose isStart flag tells start from stop.
 */
package com.melrilia.livo.room.music.event

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.event.BaseEvent

@SuppressLint("ParcelCreator")
class MusicStartStopEvent(val isStart:Boolean) : BaseEvent()
