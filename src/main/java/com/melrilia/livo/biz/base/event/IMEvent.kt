/*
 * IM status event: event picks login, unread or load-finished, and unReadCount and isNoData carry
 * the data.
 */
package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

/**
 * IM相关
 */
@SuppressLint("ParcelCreator")
class IMEvent : BaseEvent() {

    /**
     * Set this to an EVENT_ constant, because the default 0 matches none of them.
     */
    var event = 0

    var unReadCount: Long = 0

    var isNoData: Boolean? = false

    companion object {
        // IM登录成功
        const val EVENT_IM_LOGIN = 1

        // IM有未读消息
        const val EVENT_UNREAD = 2

        // 加载会话列表结束（拉取session为空或错误）
        const val EVENT_LOAD_FINISH = 3
    }
}
