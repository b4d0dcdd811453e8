/*
 * Nullable status fields for a call's process, all null until assigned.
 */
package com.melrilia.livo.video.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class VideoProcessStateData : BizDataInfo() {
    /**
     * A Long, like the call id in InitiateVideoCallState.Success.
     */
    var callId: Long? = null

    /**
     * 聊天中为0，等待和空闲为1
     */
    var processState: Int? = null

    /**
     * 是否需要悬浮窗权限，需要时为1，不需要时为2
     */
    var floatPermission: Int? = null
}
