package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

/**
 * 新用户签到 如果没有签到，空降时候弹出签到
 */
@SuppressLint("ParcelCreator")
class NewUserSignEvent : BaseEvent()
