package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

/**
 * 结束视频通话
 */
@SuppressLint("ParcelCreator")
class EndCallEvent(
    var targetUid: String? = null,
    var currentUid: String? = null,
    var callId: Long? = null,
    var uploadNoFace: Boolean? = false,
    var talkTime: Int? = null,
    var callType: Int? = null,
    var isAnswer: Boolean? = false//是否主动插的话
) : BaseEvent()
