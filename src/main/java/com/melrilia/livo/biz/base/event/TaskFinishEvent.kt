package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

/**
 * 任务完成事件。
 */
@SuppressLint("ParcelCreator")
class TaskFinishEvent : BaseEvent()
