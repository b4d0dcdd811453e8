package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

/**
 * 视频通话通知
 */
@SuppressLint("ParcelCreator")
class CallHistoryRefreshEvent : BaseEvent()
