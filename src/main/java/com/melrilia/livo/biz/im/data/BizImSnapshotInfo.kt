/*
 * Holds sender and receiver view-once states, both starting at 1.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 阅后即焚详情
 */
@SuppressLint("ParcelCreator")
class BizImSnapshotInfo : BizDataInfo() {
    var viewId: String? = null
    var senderStatus: Int? = 1//发送阅后即焚状态
    var receiverStatus: Int? = 1//接收阅后即焚状态

    /**
     * 阅后即焚状态 2: 阅后即焚
     */
    fun checkIsDestroy(state: Int): Boolean {
        // Takes the state as input, so either status field can be checked.
        return state == 2
    }
}
