/*
 * Loads a live room's gift ranking and the viewer's own ranking entry through launchRequest, and
 * publishes each outcome as a Result on one-shot SingleLiveEvent streams. getGiftList resets the
 * shared offset and loads the first page, while getMoreGiftList continues from the offset the
 * previous response returned, so it belongs after a successful getGiftList. Both page loads go
 * through getGiftListApi, which turns a nested launchRequest into a suspend call. They then map
 * the entries to UI states on Dispatchers.Default and pair the list with the response's hasMore
 * flag.
 */
package com.melrilia.livo.room.view.giftonline.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.room.view.giftonline.api.GiftListApi
import com.melrilia.livo.room.view.giftonline.data.RoomGiftListResultInfo
import com.melrilia.livo.room.view.giftonline.data.RoomGiftOnlineUIState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GiftListVM : ViewModel() {

    private val pageSize = 15
    /**
     * Paging cursor shared by both page loads. It is replaced with the offset from each successful
     * response and left as it was when a request fails, so repeating getMoreGiftList asks for the
     * same page again.
     */
    private var offset = 0

    private val userInfoEvent = SingleLiveEvent<Result<BizUserInfo>>()
    val userInfoLiveData: LiveData<Result<BizUserInfo>> = userInfoEvent

    /**
     * The Boolean in the Pair is the response's hasMore flag, which tells the observer whether
     * another page can be requested.
     */
    private val giftListEvent = SingleLiveEvent<Result<Pair<List<RoomGiftOnlineUIState>, Boolean>>>()
    val giftListLiveData: LiveData<Result<Pair<List<RoomGiftOnlineUIState>, Boolean>>> =
        giftListEvent

    private val moreGiftListEvent =
        SingleLiveEvent<Result<Pair<List<RoomGiftOnlineUIState>, Boolean>>>()
    val moreGiftListLiveData: LiveData<Result<Pair<List<RoomGiftOnlineUIState>, Boolean>>> =
        moreGiftListEvent

    /**
     * Fetches the viewer's own ranking entry. A null response, a nonzero errno or missing data all
     * become a failure carrying the R.string.IM text, while errors reported to onError carry that
     * message instead.
     */
    fun getCurrentGiftInfo(liveId: String, type: String) {
        launchRequest(
            block = {
                val serviceInstance =
                    RetrofitClient.instance.createService(GiftListApi::class.java)
                val resultInfo = serviceInstance.getMyRanking(liveId, type)
                val data = resultInfo?.data
                if (resultInfo == null || resultInfo.errno != 0 || data == null) {
                    userInfoEvent.value = Result.failure(
                        IllegalStateException(StringUtils.getStringRes(R.string.IM))
                    )
                } else {
                    userInfoEvent.value = Result.success(data)
                }
            },
            onError = { _, msg ->
                userInfoEvent.value = Result.failure(IllegalStateException(msg))
            }
        )
    }

    /**
     * Starts over from the first page. The offset is set to 0 inside the block, before the
     * request, so a refresh never continues from an earlier cursor.
     */
    fun getGiftList(liveId: String, type: String) {
        launchRequest(
            block = {
                offset = 0
                val result = getGiftListApi(liveId, type, offset)
                offset = result.offset
                val list = convertToUIState(result)
                giftListEvent.value = Result.success(Pair(list, result.hasMore()))
            },
            onError = { _, msg ->
                giftListEvent.value = Result.failure(Exception(msg))
            }
        )
    }

    /**
     * Asks for pageSize (15) entries starting at the given offset and suspends until the inner
     * request resumes the continuation. It resumes with the data on success, or with an exception
     * on a null response, a nonzero errno, or a missing or empty list.
     */
    private suspend fun getGiftListApi(liveId: String, type: String, offset: Int): RoomGiftListResultInfo =
        suspendCancellableCoroutine { continuation ->
            launchRequest(
                block = {
                    val serviceInstance =
                        RetrofitClient.instance.createService(GiftListApi::class.java)
                    val result = serviceInstance.getRankings(liveId, type, offset, pageSize)
                    if (result == null || result.errno != 0) {
                        continuation.resumeWithException(
                            IllegalStateException(StringUtils.getStringRes(R.string.IM))
                        )
                    } else {
                        val data = result.data
                        // An empty page is reported as a failure
                        if (data == null || data.list.isNullOrEmpty()) {
                            // Unlike the errno case, this exception carries no message.
                            continuation.resumeWithException(IllegalStateException())
                        } else {
                            continuation.resume(data)
                        }
                    }
                },
                onError = { _, msg ->
                    continuation.resumeWithException(IllegalStateException(msg))
                }
            )
        }


    /**
     * Wraps each ranking entry in a RoomGiftOnlineUIState. A null list yields an empty list.
     */
    private suspend fun convertToUIState(info: RoomGiftListResultInfo) =
        withContext(Dispatchers.Default) {
            info.list?.map {
                RoomGiftOnlineUIState(userInfo = it)
            } ?: mutableListOf<RoomGiftOnlineUIState>()
        }

    /**
     * Does not reset the offset. For example, if the first page's response carried offset 15, this
     * call requests 15 entries starting at 15.
     */
    fun getMoreGiftList(liveId: String, type: String) {
        launchRequest(
            block = {
                val result = getGiftListApi(liveId, type, offset)
                offset = result.offset
                val list = convertToUIState(result)
                moreGiftListEvent.value = Result.success(Pair(list, result.hasMore()))
            },
            onError = { _, msg ->
                moreGiftListEvent.value = Result.failure(Exception(msg))
            }
        )
    }
}
