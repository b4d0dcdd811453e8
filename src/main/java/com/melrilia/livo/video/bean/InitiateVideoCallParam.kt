package com.melrilia.livo.video.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * [视频功能]发起视频通话的请求参数集合
 */
@SuppressLint("ParcelCreator")
class InitiateVideoCallParam(
    val uid: String? = null,
    val source: String? = null,
    val callId: String? = null
) :
    BizDataInfo()
