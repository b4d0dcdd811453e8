package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

/**
 * 刷新消息
 */
@SuppressLint("ParcelCreator")
class RefreshMessageEvent:BaseEvent()
