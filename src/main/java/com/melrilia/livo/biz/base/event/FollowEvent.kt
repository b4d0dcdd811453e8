/*
 * Carries a follow or unfollow result: event holds FOLLOW or UNFOLLOW, with errno, errMsg and uid.
 */
package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint

/**
 * 关注事件
 */
@SuppressLint("ParcelCreator")
class FollowEvent : BaseEvent() {

    /**
     * The default 0 matches neither constant until it is set.
     */
    var event = 0

    var errno = -1

    var errMsg: String? = ""

    var uid: String? = ""

    companion object {
        // 关注成功
        const val FOLLOW = 1
        // 取消关注成功
        const val UNFOLLOW = 2
    }
}
