/*
 * Loads the interactive message list page by page and reports results through status.
 * loadDynamicMessage requests offset 0 and loadMoreDynamicMessage the offset stored from the last
 * response. Both emit a success or failure tagged with isLoadMore, and a response without data
 * yields an empty list with hasMore false.
 */
package com.melrilia.livo.dynamic.vm

import androidx.lifecycle.ViewModel

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.dynamic.bean.DynamicMessageBean

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class DynamicMessageVM : ViewModel() {
    /**
     * This cursor is shared by both loaders, and each response overwrites it. For example, a first
     * page returning offset 20 makes the next load-more request 20, while null data sets it back
     * to 0.
     */
    private var offset: Int = 0
    /**
     * With no replay, tryEmit delivers only to current collectors, so status must be collected
     * before a load starts. Up to 3 statuses can wait for slow collectors.
     */
    private val mutableStatus = MutableSharedFlow<DynamicMessageStatus>(extraBufferCapacity = 3)
    val status: SharedFlow<DynamicMessageStatus> = mutableStatus

    suspend fun fetchInteractiveList(
        offset: Int,
        tabType: String,
        sessionNo: String
    ): BizInfo<DynamicMessageBean> {
        return RetrofitClient.instance.createService(DynamicMessageApi::class.java)
            .getMessageList(offset, tabType, sessionNo)
    }

    fun loadDynamicMessage(tabType: String, sessionNo: String) {
        launchRequest(block = {
            offset = 0
            val fetchResult: BizInfo<DynamicMessageBean> =
                fetchInteractiveList(
                    offset,
                    tabType,
                    sessionNo
                )
            val messageList = fetchResult.data?.interactiveList ?: emptyList()
            val hasMore = fetchResult.data?.hasMore() ?: false
            offset = fetchResult.data?.offset ?: 0
            mutableStatus.tryEmit(
                DynamicMessageStatus.DynamicMessageSuccess(
                    hasMore, false, messageList
                )
            )
        }, onError = { _, msg ->
            mutableStatus.tryEmit(DynamicMessageStatus.DynamicMessageFail(msg, false))
        })
    }

    fun loadMoreDynamicMessage(tabType: String, sessionNo: String) {
        // Unlike loadDynamicMessage, this does not reset offset, so it should follow a first load.
        launchRequest(block = {
            val fetchResult: BizInfo<DynamicMessageBean> =
                fetchInteractiveList(
                    offset,
                    tabType,
                    sessionNo
                )
            val messageList = fetchResult.data?.interactiveList ?: emptyList()
            val hasMore = fetchResult.data?.hasMore() ?: false
            offset = fetchResult.data?.offset ?: 0
            mutableStatus.tryEmit(
                DynamicMessageStatus.DynamicMessageSuccess(
                    hasMore, true, messageList
                )
            )
        }, onError = { _, msg ->
            mutableStatus.tryEmit(DynamicMessageStatus.DynamicMessageFail(msg, true))
        })
    }
}
