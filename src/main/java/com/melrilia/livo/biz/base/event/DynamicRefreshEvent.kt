package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

/**
 * 动态相关信息变更刷新
 */
@SuppressLint("ParcelCreator")
class DynamicRefreshEvent : BaseEvent()
