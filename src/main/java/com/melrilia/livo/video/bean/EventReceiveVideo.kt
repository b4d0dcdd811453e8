package com.melrilia.livo.video.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.event.BaseEvent

/**
 * 接听通知
 */
@SuppressLint("ParcelCreator")
class EventReceiveVideo : BaseEvent()
