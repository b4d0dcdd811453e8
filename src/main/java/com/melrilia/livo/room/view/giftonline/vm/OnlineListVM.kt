/*
 * Pages through a live room's audience list, turns each page into UI state tagged with mic seat
 * positions, and publishes the outcome as one-shot events. getOnlineList restarts from offset 0
 * and emits on refreshResult. loadMoreOnlineList continues from the offset the previous response
 * returned and emits on loadMoreResult. Both fetch through getAudience, which wraps a callback
 * request in a coroutine, then sort the page with convertToUIState.
 */
package com.melrilia.livo.room.view.giftonline.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomAudienceResultInfo
import com.melrilia.livo.room.request.RoomAudienceRequest
import com.melrilia.livo.room.view.giftonline.data.RoomGiftOnlineUIState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class OnlineListVM : ViewModel() {

    companion object {
        const val TAG = "OnlineListVM"
    }

    /**
     * Start position of the next page, taken from the server's returned offset rather than
     * computed by adding pageSize; refresh and load-more share it.
     */
    private var offset = 0
    private val pageSize = 15

    /**
     * Each success carries the converted page plus hasMore(), which tells the UI whether another
     * load-more is possible.
     */
    private val refreshEvent = SingleLiveEvent<Result<Pair<List<RoomGiftOnlineUIState>, Boolean>>>()
    val refreshResult: LiveData<Result<Pair<List<RoomGiftOnlineUIState>, Boolean>>> = refreshEvent

    private val loadMoreEvent =
        SingleLiveEvent<Result<Pair<List<RoomGiftOnlineUIState>, Boolean>>>()
    val loadMoreResult: LiveData<Result<Pair<List<RoomGiftOnlineUIState>, Boolean>>> =
        loadMoreEvent

    /**
     * Each audience member whose uid matches an anchor gets that anchor's seat as micPos. Seated
     * users come first in ascending seat order, then unseated ones. A null list yields an empty
     * result. Example: micPos 2, null, 0 sorts to 0, 2, null.
     */
    private suspend fun convertToUIState(
        info: RoomAudienceResultInfo,
        anchors: List<BizUserInfo>
    ): List<RoomGiftOnlineUIState> =
        withContext(Dispatchers.IO) {
            (info.list?.map { newAudience ->
                val micUser = anchors.firstOrNull { it.uid == newAudience.uid }
                RoomGiftOnlineUIState(newAudience, micUser?.seat)
            } ?: mutableListOf()).sortedWith { first, second ->
                // 是否是主播 第一，其他按照 seat 序号排序
                when {
                    first?.micPos == null && second?.micPos == null -> 0
                    first?.micPos != null && second?.micPos == null -> -1
                    first?.micPos == null && second?.micPos != null -> 1
                    else -> (first.micPos ?: 0) - (second.micPos ?: 0)
                }
            }
        }

    private suspend fun getAudience(
        liveId: String, offset: Int
    ): RoomAudienceResultInfo = withContext(Dispatchers.IO) {
        // Bridges the listener callbacks into a suspend call; exactly one of onSuccess or
        // onFailure resumes the continuation.
        suspendCancellableCoroutine { continuation ->
            val listener = object : SimpleModelRequestListener<RoomAudienceResultInfo>() {
                override fun onFailure(
                    errCode: Int, errMsg: String?, response: BizInfo<RoomAudienceResultInfo>?
                ) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(
                            TAG,
                            "getAudience:onFailure:errCode:$errCode errMsg:$errMsg"
                        )
                    }
                    // A null or empty errMsg is replaced by the R.string.IM text, so the exception
                    // always carries a message.
                    continuation.resumeWithException(
                        IllegalStateException(if (TextUtils.isEmpty(errMsg)) StringUtils.getStringRes(
                                R.string.IM
                            )
                        else errMsg ?: ""
                        )
                    )
                }

                override fun onSuccess(response: BizInfo<RoomAudienceResultInfo>?) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(
                            TAG, "getAudience:onResponse:data:${response?.data}"
                        )
                    }
                    val data = response?.data
                    // A missing or empty list is routed to onFailure with an empty message, so an
                    // empty page surfaces as an error carrying the fallback text.
                    if (data != null && !data.list.isNullOrEmpty()) {
                        continuation.resume(data)
                    } else {
                        onFailure(-1, "", null)
                    }
                }

            }
            // Sends liveId, pageSize as num and the given offset; the listener receives the
            // result.
            RoomAudienceRequest.create()
                .withLiveId(liveId)
                .withNum(pageSize)
                .withOffset(offset)
                .setListener(listener)
                .createSimpleEngine()
        }
    }

    /**
     * Offset is reset before fetching and updated only after a successful response. After a
     * failure it stays 0.
     */
    fun getOnlineList(liveId: String, anchors: List<BizUserInfo>) {
        launchRequest(onError = { _, tips ->
            refreshEvent.value = (Result.failure(Exception(tips)))
        }, block = {
            offset = 0
            val data = getAudience(liveId, offset)
            offset = data.offset
            val list = convertToUIState(info = data, anchors)
            refreshEvent.value = (Result.success(Pair(list, data.hasMore())))
        })
    }

    /**
     * Reads the offset left by the last successful call. After a failure it is unchanged, so a
     * retry requests the same page again.
     */
    fun loadMoreOnlineList(liveId: String, anchors: List<BizUserInfo>) {
        launchRequest(onError = { _, tips ->
            loadMoreEvent.value = (Result.failure(Exception(tips)))
        }, block = {
            val data = getAudience(liveId, offset)
            offset = data.offset
            val list = convertToUIState(info = data, anchors)
            loadMoreEvent.value = (Result.success(Pair(list, data.hasMore())))
        })
    }
}
