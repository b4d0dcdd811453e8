/*
 * Switches a room's mic mode through RooModeApi and reports the outcome through modeResult, so
 * callers observe modeResult and then call switchMicMode.
 */
package com.melrilia.livo.room.mode.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest

class RoomModeVM : ViewModel() {
    private val modeEvent = SingleLiveEvent<Result<Unit>>()
    val modeResult: LiveData<Result<Unit>> = modeEvent

    fun switchMicMode(mode: String, seatNum: Int, liveId: String) {
        launchRequest({
            val api = RetrofitClient.instance.createService(RooModeApi::class.java)
            api.switchMode(mode, seatNum, liveId)
            // Success is posted once switchMode returns, and the returned BizInfo is not checked
            // here.
            modeEvent.value = Result.success(Unit)
        }, { _, msg ->
            modeEvent.value = Result.failure(IllegalStateException(msg))
        })
    }
}
