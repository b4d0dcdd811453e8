package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

/**
 * 首次续费半年通知
 */
@SuppressLint("ParcelCreator")
class FirstSVIPEvent(
    var countdown: Long = 0// 剩余秒数
) : BaseEvent()
