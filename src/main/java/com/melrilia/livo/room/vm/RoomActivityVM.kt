/*
 * Drives the room screen's data: room properties come from a Retrofit service, and room info comes
 * from a callback-based helper. Each outcome is pushed into its own SingleLiveEvent, which is
 * exposed as read-only LiveData. Room info follows a fixed order: a non-blank password is
 * RSA-encrypted on the IO dispatcher, the coroutine then suspends until the callback answers, and
 * a password returned in the feed is RSA-decrypted and written back before the state is published.
 */
package com.melrilia.livo.room.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.RSAUtils
import com.melrilia.livo.biz.link.request.BizLinkClearRequest
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomInfo
import com.melrilia.livo.room.utils.RoomUtils
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class RoomActivityVM : ViewModel() {
    /**
     * 观察者直播间属性变化
     * - 这里Activity只观察一次
     */
    private val roomPropertyEvent = SingleLiveEvent<RoomPropertyState>()
    /**
     * Upcast so observers cannot post values; only getRoomProperty writes the backing event, with
     * either Success or Fail.
     */
    val roomProperty = roomPropertyEvent as LiveData<RoomPropertyState>

    /**
     * 直播信息 liveData
     */
    private val roomInfoEvent = SingleLiveEvent<Result<RoomInfoState>>()
    /**
     * Errors raised by the request block arrive as Result.failure, but a Fail state from the room
     * info callback is wrapped in Result.success, so observers must check both layers.
     */
    val roomInfo = roomInfoEvent as LiveData<Result<RoomInfoState>>


    companion object {
        const val TAG = "RoomActivityVM"
    }

    /**
     * 发送清理请求
     */
    fun sendClearRequest(liveId: String?, enter_way: String?) {
        // Nothing is published to either LiveData here, and liveId and enter_way are passed
        // through even when null.
        BizLinkClearRequest.create().setScene(enter_way).setLiveId(liveId).createSimpleEngine()
    }

    /**
     * 更新直播间属性
     */
    fun getRoomProperty(liveId: String) {
        launchRequest({
            val info =
                RetrofitClient.instance.createService(RoomApi::class.java)
                    .getFeedProperty(liveId)
            // The response data is stored without checks; errors reach onError below with their
            // code and message.
            roomPropertyEvent.setValue(RoomPropertyState.Success(info.data))
        }, onError = { errCode, errMsg ->
            roomPropertyEvent.setValue(
                RoomPropertyState.Fail(errCode, errMsg)
            )
        })
    }


    /**
     * Encryption runs on the IO dispatcher so that the calling coroutine's dispatcher is not held
     * during the RSA work.
     */
    suspend fun encryptionPassword(password: String): String = withContext(Dispatchers.IO) {
        return@withContext RSAUtils.rsaEncrypt(password)
    }

    fun getRoomInfo(liveId: String?, password: String?) {
        launchRequest({
            // 非空密码先加密再请求
            var realPassword = password?.let {
                // A null password stays null, and a blank one is sent unencrypted as is; for
                // example "  " passes unchanged, while "abc" becomes its RSA ciphertext.
                if (it.isNullOrBlank()) return@let password else encryptionPassword(it)
            }
            // The wait runs under the request block's own context, so cancelling that block also
            // cancels the suspended callback wait.
            val roomInfoState = getRoomInfoApi(this.coroutineContext, liveId, realPassword)
            // Fail states skip decryption and are still delivered as Result.success.
            if (roomInfoState !is RoomInfoState.Success) {
                roomInfoEvent.setValue(Result.success(roomInfoState))
                return@launchRequest
            }
            val pwd = roomInfoState.roomInfo?.feed?.password
            // With no password in the returned feed there is nothing to decrypt, so the state is
            // published as received.
            if(pwd.isNullOrBlank()){
                roomInfoEvent.setValue(Result.success(roomInfoState))
                return@launchRequest
            }
            // 返回的密码需解密后回填
            realPassword = RSAUtils.rsaDecrypt(pwd)
            // The decrypted text replaces the ciphertext in the same feed object, so observers
            // read the plain password.
            roomInfoState.roomInfo?.feed?.password = realPassword
            roomInfoEvent.setValue(Result.success(roomInfoState))
        }, onError = { errCode, errMsg ->
            roomInfoEvent.setValue(Result.failure(IllegalStateException(errMsg)))
        })
    }

    /**
     * Turns the listener-based RoomUtils.requestRoomInfo into a suspend call that returns Success
     * with the response data, or Fail with the error code and message.
     */
    private suspend fun getRoomInfoApi(
        coroutineContext: CoroutineContext,
        liveId: String?,
        password: String?
    ): RoomInfoState =
        withContext(coroutineContext) {
            // Exactly one of onSuccess or onFailure must fire, and only once: a second resume
            // throws, and if neither fires the coroutine stays suspended until it is cancelled.
            return@withContext suspendCancellableCoroutine<RoomInfoState> { continuation ->
                HLog.i(TAG, "getRoomInfo:liveId:$liveId")
                RoomUtils.requestRoomInfo(
                    liveId,
                    password,
                    object : ModelRequestListener<RoomInfo> {
                        // Left empty, so this callback never ends the wait.
                        override fun onResponse(response: BizInfo<RoomInfo>) {

                        }

                        override fun onSuccess(response: BizInfo<RoomInfo>) {

                            Zlog.info(
                                TAG,
                                "getRoomInfo:onResponse:onResponse:data:${response.data}"
                            )
                            continuation.resume(
                                RoomInfoState.Success(
                                    response.data
                                )
                            )
                        }

                        override fun onFailure(
                            errCode: Int,
                            errMsg: String?,
                            response: BizInfo<RoomInfo>?
                        ) {
                            Zlog.info(TAG, "getRoomInfo:onFailure:errCode:$errCode errMsg:$errMsg")
                            continuation.resume(RoomInfoState.Fail(errCode, errMsg))
                        }
                    })
            }
        }


}
