package com.melrilia.livo.utils

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.event.BaseEvent

/*******
 * des   : 从后台回到前台后刷新数据
 * *****/
@SuppressLint("ParcelCreator")
class BackRefreshData : BaseEvent() {

}
