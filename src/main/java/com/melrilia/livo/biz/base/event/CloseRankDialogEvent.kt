package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

/**
 * 描述:关闭房间排行榜弹框
 */
@SuppressLint("ParcelCreator")
class CloseRankDialogEvent : BaseEvent()
