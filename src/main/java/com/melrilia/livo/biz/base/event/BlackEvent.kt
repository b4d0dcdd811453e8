/*
 * Carries a block or unblock result: event holds BLACK or REMOVE_BLACK, with errno, errMsg and
 * uid.
 */
package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

/**
 * 拉黑事件
 */
@SuppressLint("ParcelCreator")
class BlackEvent : BaseEvent() {

    /**
     * The default 0 matches neither constant until it is set.
     */
    var event = 0

    var errno = -1

    var errMsg: String? = ""

    var uid: String? = ""

    companion object {
        // 拉黑成功
        const val BLACK = 1
        // 取消拉黑成功
        const val REMOVE_BLACK = 2
    }
}
