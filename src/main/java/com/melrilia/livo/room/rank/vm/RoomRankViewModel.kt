package com.melrilia.livo.room.rank.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.room.rank.api.RoomRankApi
import com.melrilia.livo.room.rank.bean.RoomRankResult

/** One rank tab's data: the list with the prize pool and this room's row, or the failure message. */
class RoomRankViewModel : ViewModel() {
    val rankResult = MutableLiveData<RoomRankResult>()
    val message = MutableLiveData<String>()

    fun fetchRankInfo(liveId: String, type: String, secondaryType: String) {
        launchRequest({
            val data = RetrofitClient.instance.createService(RoomRankApi::class.java)
                .getHeatRankings(liveId, type, secondaryType)?.data
            if (data != null) rankResult.postValue(data) else message.postValue("")
        }, { _, msg -> message.postValue(msg) })
    }
}
