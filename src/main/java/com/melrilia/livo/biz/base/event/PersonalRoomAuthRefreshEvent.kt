package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

/**
 * 开启个人房权限信息刷新
 */
@SuppressLint("ParcelCreator")
class PersonalRoomAuthRefreshEvent : BaseEvent()
