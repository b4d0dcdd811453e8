/*
 * Loads room operation records in pages and publishes them as one-shot results, the first page
 * through records and later pages through moreRecords. Both loads share offset, which moves to the
 * server's returned value after each accepted page. A generation counter, raised by each
 * first-page load, makes any load-more started earlier drop its response or error. Failures arrive
 * as Result.failure carrying the error message.
 */
package com.melrilia.livo.room.record.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.request
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.room.record.bean.RoomRecordBean

class RoomRecordVM : ViewModel() {

    private val pageSize = 15
    /**
     * Shared by both loads: reset to 0 on refresh and replaced by the server's value after each
     * accepted page.
     */
    private var offset = 0

    /**
     * Bumped on every refresh; a load-more started before the latest refresh drops its result.
     */
    private var generation = 0

    private val recordsEvent = SingleLiveEvent<Result<List<RoomRecordBean.Record>>>()
    val records: LiveData<Result<List<RoomRecordBean.Record>>> = recordsEvent

    private val moreRecordsEvent = SingleLiveEvent<Result<List<RoomRecordBean.Record>>>()
    val moreRecords: LiveData<Result<List<RoomRecordBean.Record>>> = moreRecordsEvent

    /**
     * 加载第一页，data 为 null 则发送空列表，失败时发送失败结果
     */
    fun getRoomRecord(liveId: String) {
        generation++
        request(
            {
                // The reset runs inside the request block, so the first page is fetched from
                // offset 0 even if a load-more moved it.
                offset = 0
                val response = fetchPage(liveId, offset, pageSize).data
                if (response != null) {
                    offset = response.offset
                    recordsEvent.value = Result.success(response.data ?: emptyList())
                } else {
                    recordsEvent.value = Result.success(emptyList())
                }
            },
            { _, errorMsg ->
                recordsEvent.value = Result.failure(IllegalStateException(errorMsg))
            }
        )
    }


    /**
     * 加载更多：offset 基于上次请求返回的 offset，data 为 null 则发送空列表
     */
    fun getMoreRoomRecord(liveId: String) {
        val gen = generation
        request(
            {
                val response = fetchPage(liveId, offset, pageSize).data
                // Example: a load-more captures generation 1, then a refresh raises it to 2; the
                // load-more's response neither moves offset nor reaches moreRecords.
                if (gen == generation && response != null) {
                    offset = response.offset
                    moreRecordsEvent.value = Result.success(response.data ?: emptyList())
                } else if (gen == generation) {
                    moreRecordsEvent.value = Result.success(emptyList())
                }
            },
            { _, errorMsg ->
                if (gen == generation) moreRecordsEvent.value = Result.failure(IllegalStateException(errorMsg))
            }
        )
    }

    private suspend fun fetchPage(liveId: String, offset: Int, pageSize: Int): BizInfo<RoomRecordBean> {
        val api = RetrofitClient.instance.createService(RoomRecordApi::class.java)
        return api.getRoomOpLog(liveId, offset, pageSize)
    }


}
