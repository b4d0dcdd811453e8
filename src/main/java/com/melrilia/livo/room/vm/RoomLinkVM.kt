/*
 * Loads link-mic seat data and switches mic positions through RoomLinkApi, posting each outcome as
 * a Result to a SingleLiveEvent exposed as read-only LiveData; quitting the room reports nothing
 * back.
 */
package com.melrilia.livo.room.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.request
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class RoomLinkVM: ViewModel() {

    /**
     * Success holds the seat response data; failure wraps resp.errmsg or the request error message
     * in an IllegalStateException.
     */
    private val _linkInfo = SingleLiveEvent<Result<BizMsgLinkInfo>>()
    val linkInfo: LiveData<Result<BizMsgLinkInfo>> get() = _linkInfo

    private val _micPosResult = SingleLiveEvent<Result<Unit>>()
    val micPosResult: LiveData<Result<Unit>> get() = _micPosResult

    fun destroyRoomLink(liveId: String) {
        // Uses its own IO scope, not one tied to this ViewModel, so clearing the ViewModel does
        // not cancel the quit call; errors are ignored.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                RetrofitClient.instance.createService(RoomLinkApi::class.java).quitRoom(liveId)
            } catch (e: Exception) { }
        }
    }

    fun loadSeatData(liveId: String, reSync: Int = 0) {
        request({
            val resp = RetrofitClient.instance.createService(RoomLinkApi::class.java).getMicInfoList(liveId, reSync)
            val data = resp.data
            // Null data counts as a failure even when the call itself returned.
            if (data != null) {
                _linkInfo.value = Result.success(data)
            } else {
                _linkInfo.value = Result.failure(IllegalStateException(resp.errmsg))
            }
        }, { _, msg ->
            _linkInfo.value = Result.failure(IllegalStateException(msg))
        })
    }

    fun switchMicPos(pos: Int, linkId: String) {
        request({
            val resp = RetrofitClient.instance.createService(RoomLinkApi::class.java).switchMic(pos, linkId)
            // Only exactly 1 is success; 0, any other number or null posts a failure.
            if (resp.data == 1) {
                _micPosResult.value = Result.success(Unit)
            } else {
                _micPosResult.value = Result.failure(IllegalStateException(resp.errmsg))
            }
        }, { _, msg ->
            _micPosResult.value = Result.failure(IllegalStateException(msg))
        })
    }
}
