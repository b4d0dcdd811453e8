/*
 * Starts a PK through RoomPKApi and reports the outcome on a shared flow. startPk builds the
 * params and creates the service from RetrofitClient. It then awaits the call inside request and
 * emits success, while the onError branch emits a failure that wraps the error message.
 */
package com.melrilia.livo.room.pk.vm

import androidx.lifecycle.ViewModel

import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.request
import com.melrilia.livo.room.pk.bean.RoomPKStartParams

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class RoomPKVM : ViewModel() {

    /**
     * The one extra buffer slot lets tryEmit succeed without suspending, and with no collector the
     * result is simply dropped.
     */
    private val mutableStartResult = MutableSharedFlow<Result<Boolean>>(extraBufferCapacity = 1)
    val startResult: SharedFlow<Result<Boolean>> = mutableStartResult

    /**
     * 开始pk
     */
    fun startPk(liveId: String, duration: Int) {
        request(viewModel = this@RoomPKVM, {
            val params = RoomPKStartParams().apply {
                this.liveId = liveId
                this.pkDurationId = duration
            }
            val apiService = RetrofitClient.instance.createService(RoomPKApi::class.java)
            apiService.startRoomPk(params)
            // This runs only if startRoomPk returns without throwing, and the response body is
            // never inspected.
            mutableStartResult.tryEmit(Result.success(true))
        }, onError = { _, msg ->
            mutableStartResult.tryEmit(
                Result.failure(IllegalStateException(msg))
            )
        })
    }
}
