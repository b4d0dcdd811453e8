/*
 * Backs the room header: closeRoom posts the close outcome once through closeResult as a Result,
 * and getSimpleFeedInfo fetches room info, decrypts a non-blank feed password, and emits it on
 * roomInfo. Each call builds a RoomHeaderApi service and runs inside launchRequest.
 */
package com.melrilia.livo.room.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.RSAUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.room.data.RoomInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 房间头部需要的信息
 */
class RoomHeaderVM : ViewModel() {

    private val closeEvent = SingleLiveEvent<Result<Unit>>()
    val closeResult: LiveData<Result<Unit>>
        get() = closeEvent

    /**
     * There is no replay and one buffer slot, so tryEmit never suspends, and info emitted while
     * nobody collects is dropped.
     */
    private val mutableRoomInfo = MutableSharedFlow<RoomInfo>(extraBufferCapacity = 1)

    val roomInfo: SharedFlow<RoomInfo> = mutableRoomInfo

    fun closeRoom(liveId: String) {
        // The second lambda turns a request error into a failure Result carrying its message.
        launchRequest({
            val api = RetrofitClient.instance.createService(RoomHeaderApi::class.java)
            val response = api.closeRoom(liveId)
            // Only data == 1 means closed; otherwise the failure carries errmsg, or the string
            // resource when errmsg is null or empty.
            if (response.data == 1) {
                closeEvent.value = Result.success(Unit)
            } else {
                closeEvent.value =
                    Result.failure(
                        IllegalStateException(
                            response.errmsg.takeIf { !TextUtils.isEmpty(it) }
                                ?: StringUtils.getStringRes(R.string.IM)
                        )
                    )
            }
        }) { _, msg ->
            closeEvent.value = Result.failure(IllegalStateException(msg))
        }
    }

    fun getSimpleFeedInfo(liveId: String) {
        launchRequest({
            val api = RetrofitClient.instance.createService(RoomHeaderApi::class.java)
            api.getSimpleFeedInfo(liveId).data?.apply {
                val password = feed?.password
                // A blank or missing password is emitted untouched; otherwise it is RSA-decrypted
                // in place on the same object before emitting.
                if (password.isNullOrBlank()) {
                    mutableRoomInfo.tryEmit(this)
                    //不处理
                } else {
                    //需要解密
                    feed?.password = RSAUtils.rsaDecrypt(password)
                    mutableRoomInfo.tryEmit(this)
                }
            }
        }) { mark, errMsg ->

        }
    }

}
