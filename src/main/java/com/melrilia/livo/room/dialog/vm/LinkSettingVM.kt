/*
 * Lets a room's link settings switch the mic mode and change the seat count. Each public method
 * runs its work through launchRequest with a success block and an error callback. The success
 * block calls a private suspend helper that starts a callback-based request inside
 * withContext(Dispatchers.IO) and suspendCancellableCoroutine, so the listener's answer becomes
 * either a returned value or a thrown IllegalStateException. The outcome is then posted as Success
 * or Fail on one of two private events, which outside code reads as LiveData.
 */
package com.melrilia.livo.room.dialog.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.link.request.BizLinkModeChangeRequest
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.request.RoomUpdateRoomInfoRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class LinkSettingVM : ViewModel() {
    /**
     * Kept private so only this class can post mic mode results; outside code sees them through
     * micModelLiveData.
     */
    private val micModelEvent = SingleLiveEvent<MicModelStatus>()
    val micModelLiveData: LiveData<MicModelStatus> = micModelEvent

    private val seatCountEvent = SingleLiveEvent<SeatCountStatus>()
    val seatCountLiveData: LiveData<SeatCountStatus> = seatCountEvent

    /**
     * Suspends until the listener fires and returns the mode that was sent: isOpen true sends 2,
     * false sends 1. On failure it shows an error toast and throws, so the caller's error callback
     * runs instead of a return.
     */
    private suspend fun doMicModelRequest(liveId: String, isOpen: Boolean): Int {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                val finalMode = if (isOpen) 2 else 1
                // 埋点
                if (isOpen) {
                    // The click event is recorded before the request is sent, so it is logged even
                    // when the request later fails.
                    EventAgentWrapper.trackEventPairs("on_free_mic_click")
                } else {
                    EventAgentWrapper.trackEventPairs("on_order_mic_click")
                }
                BizLinkModeChangeRequest().apply {
                    this.liveId = liveId
                    micMode = finalMode
                    version = BizUtils.getAppVersionName()
                    setListener(object : SimpleModelRequestListener<Any>() {
                        override fun onSuccess(response: BizInfo<Any>?) {
                            continuation.resume(finalMode)
                        }

                        override fun onFailure(
                            errCode: Int,
                            errMsg: String?,
                            response: BizInfo<Any>?
                        ) {
                            ToastUtils.showErrorToast(errMsg)
                            continuation.resumeWithException(IllegalStateException(errMsg))
                        }
                    })
                }.createSimpleEngine()
            }
        }
    }

    /**
     * Success resumes with Result.success. Failure is thrown as an IllegalStateException whose
     * message is errMsg, or an empty string when errMsg is null, so the returned Result never
     * holds a failure.
     */
    private suspend fun modifyRoomInfo(liveId: String, seatCount: Int): Result<Unit> {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                val listener = object : SimpleModelRequestListener<Any>() {
                    override fun onFailure(
                        errCode: Int,
                        errMsg: String?,
                        response: BizInfo<Any>?
                    ) {
                        // The log line is written only when BizUtils.isFeatureDisabled() returns
                        // true; the same check guards the success log.
                        if (BizUtils.isFeatureDisabled()) {
                            HLog.i(
                                TAG,
                                "modifyRoomInfo:onFailure" + ":errCode" + errCode + " errMsg:" + errMsg
                            )
                        }
                        continuation.resumeWithException(IllegalStateException(errMsg ?: ""))
                    }

                    override fun onSuccess(response: BizInfo<Any>?) {
                        if (BizUtils.isFeatureDisabled()) {
                            HLog.i(TAG, "modifyRoomInfo:onResponse:response$response")
                        }
                        continuation.resume(Result.success(Unit))
                    }
                }

                RoomUpdateRoomInfoRequest.create()
                    .withLiveId(liveId)
                    .withSeatNum(seatCount)
                    .setListener(listener)
                    .createSimpleEngine()
            }
        }
    }

    /**
     * Example: isOpen true sends mode 2 and posts Success(2). If that request fails, it posts
     * Fail(1, errMsg), which carries the mode value that was not requested.
     */
    fun updateMicModel(liveId: String, isOpen: Boolean) {
        launchRequest({
            val result = doMicModelRequest(liveId, isOpen)
            // This runs after withContext returns, so the value is set on the dispatcher that
            // launched the block, not on IO.
            micModelEvent.value = MicModelStatus.Success(result)
        }, { _, errMsg ->
            micModelEvent.value = MicModelStatus.Fail(if (isOpen) 1 else 2, errMsg)
        })
    }

    fun updateSeatCount(liveId: String, seatCount: Int) {
        launchRequest({
            // The returned Result is not read, because a failure arrives as an exception that
            // skips the Success post below.
            modifyRoomInfo(liveId, seatCount)
            seatCountEvent.value = SeatCountStatus.Success()
        }, { _, errMsg ->
            seatCountEvent.value = SeatCountStatus.Fail(errMsg)
        })
    }

    companion object {
        /**
         * Tag for modifyRoomInfo's log lines.
         */
        const val TAG = "LinkSettingVM"
    }
}
