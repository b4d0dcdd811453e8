/*
 * Asks the server to clear a live room's public messages and publishes the outcome as a Result.
 * Both the success block and the error handler passed to request write to the same private event,
 * which result exposes read-only.
 */
package com.melrilia.livo.room.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.request
import com.melrilia.livo.biz.base.utils.StringUtils

class RoomChatVM : ViewModel() {

    private val resultEvent = SingleLiveEvent<Result<Unit>>()
    val result: LiveData<Result<Unit>>
        get() = resultEvent

    fun clearPublicMsg(liveId: String) {
        request(this, {
            val api = RetrofitClient.instance.createService(RoomChatApi::class.java)
            val bizInfo: BizInfo<Int> = api.clearPublicMsg(liveId)
            // Succeeds only when data equals 1. takeUnless turns any other value, such as 0, into
            // null, so the failure branch runs.
            if (bizInfo.data.takeUnless { it != 1 } != null) {
                resultEvent.value = Result.success(Unit)
            } else {
                // An empty server message falls back to a string resource, so the failure always
                // carries some text.
                val errMsg = bizInfo.errmsg.takeUnless { TextUtils.isEmpty(it) } ?: StringUtils.getStringRes(
                    R.string.IM)
                resultEvent.value = Result.failure(IllegalStateException(errMsg))
            }
        }, { _, errMsg: String ->
            // Any request error is reported as a failure with its message
            resultEvent.value = Result.failure(IllegalStateException(errMsg))
        })
    }
}
