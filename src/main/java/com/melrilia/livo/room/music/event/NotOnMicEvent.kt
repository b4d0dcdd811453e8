/*
 * Payload-free event; receivers react to its type alone.
 */
package com.melrilia.livo.room.music.event

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.event.BaseEvent

@SuppressLint("ParcelCreator")
class NotOnMicEvent : BaseEvent()
