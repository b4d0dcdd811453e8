/*
 * Loads the user's SVIP switch settings and sends a change to one switch, publishing each outcome
 * through its own SingleLiveEvent exposed as read-only LiveData. Both methods build the API
 * service from RetrofitClient and hand launchRequest a request block plus an error callback, and
 * either path sets the matching event.
 */
package com.melrilia.livo.my.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest

class SVIPSettingVM : ViewModel() {

    private val svipStatusEvent = SingleLiveEvent<Result<SVIPStatusBean>>()
    private val updateStatusEvent = SingleLiveEvent<UpdateSVIPStatus>()

    val svipStatusData: LiveData<Result<SVIPStatusBean>> = svipStatusEvent
    val updateStatusData: LiveData<UpdateSVIPStatus> = updateStatusEvent

    fun getSVIPSettingStatus() {
        launchRequest({
            val api = RetrofitClient.instance.createService(SVIPSettingApi::class.java)
            val infoData: BizInfo<SVIPStatusBean> = api.getSvipStatus()
            val data = infoData.data
            if (data != null) {
                svipStatusEvent.value = Result.success(data)
            } else {
                // A response whose data is null counts as a failure carrying errmsg, so a success
                // result always holds a non-null bean.
                svipStatusEvent.value = Result.failure(IllegalStateException(infoData.errmsg))
            }
        }, { errno, errmsg ->
            svipStatusEvent.value = Result.failure(IllegalStateException(errmsg))
        })
    }


    fun updateSVIPSetting(key: String, value: Int) {
        launchRequest({
            val api = RetrofitClient.instance.createService(SVIPSettingApi::class.java)
            api.updateSvipSetting(UpdateSVIPParam(key, value))
            // Success echoes the key and value so observers can match it to the switch, and the
            // update response itself is not read.
            updateStatusEvent.value = UpdateSVIPStatus.Success(key, value)
        }, { errno, errmsg ->
            updateStatusEvent.value = UpdateSVIPStatus.Fail(key, value, errno, errmsg)
        })
    }

}
