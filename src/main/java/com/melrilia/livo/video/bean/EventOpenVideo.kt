package com.melrilia.livo.video.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.event.BaseEvent

/**
 * 唤醒通知
 */
@SuppressLint("ParcelCreator")
class EventOpenVideo : BaseEvent()
