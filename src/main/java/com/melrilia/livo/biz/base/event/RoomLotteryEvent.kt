package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

/**
 * 抽奖滚屏界面
 */
@SuppressLint("ParcelCreator")
class RoomLotteryEvent : BaseEvent()
