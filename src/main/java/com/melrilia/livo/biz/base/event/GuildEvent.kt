package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

/**
 *
 * 工会升级信息变动信息
 */
@SuppressLint("ParcelCreator")
class GuildEvent : BaseEvent()
