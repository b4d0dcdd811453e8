package com.melrilia.livo.utils

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.event.BaseEvent

/*******
 * des   : app进入后台
 * *****/
@SuppressLint("ParcelCreator")
class InBackgroundEvent : BaseEvent()
