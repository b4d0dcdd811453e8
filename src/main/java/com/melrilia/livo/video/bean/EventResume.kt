package com.melrilia.livo.video.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.event.BaseEvent

/**
 * 关闭悬浮窗口，需要回到视频页面
 */
@SuppressLint("ParcelCreator")
class EventResume : BaseEvent()
