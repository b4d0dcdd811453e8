/*
 * Sends two room-management requests, one to clear gifts and one to switch mic seats off or on,
 * and posts each reply as a Result on its own event. Each method runs its call inside request. A
 * reply whose data is not 1 counts as a failure, and so does the error callback, which passes its
 * message on. Observers read the outcomes through the read-only LiveData views.
 */
package com.melrilia.livo.room.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.request
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.room.dialog.api.RoomMicAPi

class RoomMoreVM : ViewModel() {

    private val clearGiftEvent = SingleLiveEvent<Result<Unit>>()

    val clearGiftResult: LiveData<Result<Unit>> = clearGiftEvent

    fun clearGift(liveId: String) {
        request({
            val result = RetrofitClient.instance.createService(RoomMoreApi::class.java)
                .clearGift(liveId)
            // A null reply also fails here, because result?.data is then null, which is not 1.
            if (result?.data != 1) {
                val errMsg = when {
                    // An empty errmsg becomes null, so the fallback string resource is used
                    // instead of a blank message.
                    TextUtils.isEmpty(result?.errmsg) -> null
                    else -> result?.errmsg
                }
                clearGiftEvent.value =
                    Result.failure(IllegalStateException(errMsg ?: StringUtils.getStringRes(R.string.IM)))
            } else {
                clearGiftEvent.value = Result.success(Unit)
            }
        }, { code, msg -> clearGiftEvent.value = Result.failure(IllegalStateException(msg)) })
    }

    private val offOnAllMicEvent = SingleLiveEvent<Result<String>>()

    val offOnAllMicResult: LiveData<Result<String>> = offOnAllMicEvent

    fun offOnAllMic(liveId: String, isOff: Boolean) {
        request({
            val result = RetrofitClient.instance.createService(RoomMicAPi::class.java)
                .setMicSeat(liveId, -1, null, if (isOff) 1 else 0)
            if (result?.data != 1) {
                // Unlike clearGift, only a null errmsg falls back here; an empty one is passed on
                // unchanged.
                val errMsg = result?.errmsg ?: StringUtils.getStringRes(R.string.IM)
                offOnAllMicEvent.value =
                    Result.failure(IllegalStateException(errMsg))
            } else {
                // On success the Result carries a string resource chosen by isOff, for the caller
                // to show.
                offOnAllMicEvent.value = Result.success(
                    if (isOff) StringUtils.getStringRes(R.string.bA) else StringUtils.getStringRes(
                        R.string.cA
                    )
                )
            }
        }, { code, msg -> offOnAllMicEvent.value = Result.failure(IllegalStateException(msg)) })
    }
}
