package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

/**
 * 热度值倒计时
 */
@SuppressLint("ParcelCreator")
class RoomHotCountDownEvent(
    var countdown: Long
) : BaseEvent()
