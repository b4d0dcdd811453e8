/*
 * Sends a seat setting change for one mic position and reports it once through seatSetting,
 * carrying the caller's original flags rather than the sent values.
 */
package com.melrilia.livo.room.dialog.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.request
import com.melrilia.livo.room.dialog.api.RoomMicAPi

class RoomMicDialogVM : ViewModel() {

    private val _seatSetting = SingleLiveEvent<SeatSettingStatus>()
    val seatSetting: LiveData<SeatSettingStatus> = _seatSetting

    fun micSeatSetting(liveId: String, seatPos: Int, holdSeat: Boolean?, isMute: Boolean?) {
        // A null flag stays null, true becomes 0 and false becomes 1, so holdSeat = true sends 0.
        request(this, block = {
            // Flags are sent inverted, as 1 or 0
            val holdSeatV = holdSeat?.let { return@let !it }?.let { if (it) 1 else 0 }
            val isMuteV = isMute?.let { return@let !it }?.let { if (it) 1 else 0 }
            val service = RetrofitClient.instance.createService(RoomMicAPi::class.java)
            val response = service.setMicSeat(liveId, seatPos, holdSeatV, isMuteV)
            if(response?.data == 1) {
                // Only a data value of 1 counts as success, and a null response, any other value
                // or a thrown error ends in Error.
                _seatSetting.value = SeatSettingStatus.Success(holdSeat, isMute)
            } else {
                _seatSetting.value = SeatSettingStatus.Error(holdSeat, isMute)
            }

        }, onError = { _, _ ->
            _seatSetting.value = SeatSettingStatus.Error(holdSeat, isMute)
        })
    }
}
