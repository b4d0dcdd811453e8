/*
 * Takes the result of an online-state request and shows or hides the online marker for the one
 * chat partner given by uid. Failures are only logged, and only in debug builds.
 */
package com.melrilia.livo.biz.im

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.im.data.UserOnline
import com.melrilia.livo.lib.utils.HLog

/**
 * 获取用户在线情况
 */
class BizImChatViewGetUserOnlineStateListener(
    private val uid: String,
    private val view: BizImChatView,
) : ModelRequestListener<Any?> {

    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess(response: BizInfo<Any?>?) {
        if (BizUtils.isDebug()) HLog.i(
            "BizImChatView", "refreshUsersState:onResponse:data:${response?.data as List<UserOnline>?}"
        )
        // The data is cast to a list of UserOnline and searched for the first entry with this uid;
        // a null response or list gives null.
        val userOnline = (response?.data as List<UserOnline>?)?.find { it.uid == uid }
        // Only online == 1 counts as online; a list without this uid hides the marker.
        if (userOnline != null) {
            view.setOnlineVisible(userOnline.online == 1)
        } else {
            view.setOnlineVisible(false)
        }
    }

    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any?>?) {
        if (BizUtils.isDebug()) HLog.i(
            "BizImChatView", "refreshUsersState:onFailure:errCode:$errCode errMsg:$errMsg"
        )
    }
}
