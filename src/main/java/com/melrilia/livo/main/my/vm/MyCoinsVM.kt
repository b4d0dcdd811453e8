/*
 * Requests the user's VIP info through the shared Retrofit client and publishes the outcome as a
 * one-shot Result event on vipInfo. Observers get success only when data is present and
 * checkIsShow passes. Missing data, hidden info and errors reported through onError all arrive as
 * failures carrying the server or error message.
 */
package com.melrilia.livo.main.my.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.main.my.data.MySVIPInfo

class MyCoinsVM : ViewModel() {

    /**
     * Mutable single-shot source that stays private, so only vipInfo is exposed and read-only.
     */
    private val vipInfoEvent = SingleLiveEvent<Result<MySVIPInfo>>()
    val vipInfo: LiveData<Result<MySVIPInfo>> = vipInfoEvent

    fun getMyVipInfo() {
        launchRequest({
            val bizInfo = RetrofitClient.instance
                .createService(MyCoinsApi::class.java).fetchMyVipInfo()
            val info = bizInfo.data
            // Present data that fails checkIsShow is treated the same as missing data.
            if (info != null && info.checkIsShow()) {
                vipInfoEvent.value = Result.success(info)
            } else {
                vipInfoEvent.value = Result.failure(NullPointerException(bizInfo.errmsg))
            }
        }, onError = { _, errorMsg ->
            vipInfoEvent.value = Result.failure(NullPointerException(errorMsg))
        })
    }


}
