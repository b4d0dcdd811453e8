/*
 * Backs the main screen: each public fetch runs a MainApi call inside the shared request helper
 * and hands the result to the UI through one-shot LiveData events or flows. It also drives the
 * global MemoryInfo.checkEnabled switch. Turning announcements off disables that check and clears
 * the announcement queue, and a timer job turns it back on after five minutes. Clearing the
 * ViewModel turns it back on at once. Room background images are fetched through a listener-based
 * request that is wrapped as a suspend call, and are then preloaded.
 */
package com.melrilia.livo.main.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.announcement.ServerAnnouncementManager
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.request
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.kt.preloadImage
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.dynamic.event.VideoPublishEvent
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.main.api.DailySignInfo
import com.melrilia.livo.main.api.MainApi
import com.melrilia.livo.main.api.MyPageRedDotBean
import com.melrilia.livo.room.create.bean.RoomBgResourceItem
import com.melrilia.livo.room.create.request.RoomBgResourcesRequest
import com.melrilia.livo.utils.MemoryInfo
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class MainVM : ViewModel() {

    companion object {
        const val TAG = "MainVM"
    }

    /**
     * Holds the pending five-minute re-enable. countDownDisplayAnnouncement cancels it before
     * starting a new one, so repeated calls restart the wait instead of stacking timers.
     */
    var countDownJob: Job? = null

    /**
     * Success and failure both travel as a Result, so a single observer handles both outcomes.
     */
    private val dailySignInfoEvent = SingleLiveEvent<Result<DailySignInfo>>()
    val dailySignInfoLiveData: LiveData<Result<DailySignInfo>>
        get() = dailySignInfoEvent

    private val videoPublishEvent = SingleLiveEvent<VideoPublishEvent>()
    val videoPublishLiveData: LiveData<VideoPublishEvent>
        get() = videoPublishEvent

    /**
     * Starts as null, which covers both not yet fetched and the server sending no data. StateFlow
     * skips emissions equal to the current value.
     */
    private val myPageRedDotMutable = MutableStateFlow<MyPageRedDotBean?>(null)
    val myPageRedDotFlow: StateFlow<MyPageRedDotBean?>
        get() = myPageRedDotMutable

    /**
     * Replays the last value to new collectors and holds one extra slot with DROP_OLDEST, so
     * tryEmit never fails and only the newest flag matters.
     */
    private val dynamicFollowRedDotMutable = MutableSharedFlow<Boolean>(1, 1, BufferOverflow.DROP_OLDEST)
    val dynamicFollowRedDotFlow: SharedFlow<Boolean>
        get() = dynamicFollowRedDotMutable

    fun dailySignInfo() {
        request(this, {
            val api = RetrofitClient.instance.createService(MainApi::class.java)
            val info = api.fetchDailySignInfo(BizUtils.getUid())
            val data: DailySignInfo? = info.data
            // A response whose data is null becomes a failure carrying the server's errmsg, which
            // may itself be null.
            val r = if (data != null) Result.success(data) else Result.failure(IllegalStateException(info.errmsg))
            dailySignInfoEvent.value = r
        }, onError = { _, errMsg ->
            dailySignInfoEvent.value = Result.failure(IllegalStateException(errMsg))
        })
    }

    /**
     * With true, it stops any pending timer and enables the check right away. With false, it shows
     * a toast, disables the check, empties the announcement queue and schedules re-enabling.
     */
    fun countDownDisplayAnnouncement(displayAnnouncement: Boolean) {
        if (displayAnnouncement) {
            countDownJob?.cancel()
            MemoryInfo.checkEnabled = true
        } else {
            showLongToast(StringUtils.getStringRes(R.string.yg))
            MemoryInfo.checkEnabled = false
            ServerAnnouncementManager.instance.clearQueue()
            countDownJob?.cancel()
            // Re-enable the check after five minutes
            countDownJob = viewModelScope.launch {
                try {
                    // 5 × 60 × 1000 = 300000 ms, which is five minutes.
                    delay(5L * 60L * 1000L)
                    MemoryInfo.checkEnabled = true
                } catch (e: Exception) {
                }
            }
        }
    }

    fun getDynamicFollowRedDot() {
        request(this, {
            val api = RetrofitClient.instance.createService(MainApi::class.java)
            // Missing data counts as no dot.
            val showFollowDot = api.fetchFollowRedDot().data?.checkShowDot() ?: false
            dynamicFollowRedDotMutable.tryEmit(showFollowDot)
        })
    }

    fun readDynamicFollowRedDot() {
        request(this, {
            val api = RetrofitClient.instance.createService(MainApi::class.java)
            // The call's result is ignored, and the follow red-dot flow is not updated locally.
            api.markFollowRead()
        })
    }

    fun getMyPageRedDot() {
        request(this, {
            val api = RetrofitClient.instance.createService(MainApi::class.java)
            val bean = api.fetchMyPageRedDot()
            // errno 1104 triggers the user's token-invalid handling. The data, possibly null, is
            // still emitted afterwards.
            if (bean.errno == 1104) {
                BizUser.getInstance().onTokenInvalid()
            }
            myPageRedDotMutable.tryEmit(bean.data)
        })
    }

    fun refreshUserActive() {
        request(this, {
            val api = RetrofitClient.instance.createService(MainApi::class.java)
            api.refreshUserActive()
        })
    }

    /**
     * Wraps the callback request as a suspend call. Failures, and successes with a null or empty
     * list, both resume with an IllegalStateException.
     */
    private suspend fun loadRoomBackground(): List<RoomBgResourceItem> = suspendCancellableCoroutine { continuation ->
        val listener = object : SimpleModelRequestListener<ArrayList<RoomBgResourceItem>>() {
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<ArrayList<RoomBgResourceItem>>?) {
                continuation.resumeWithException(IllegalStateException())
            }

            override fun onSuccess(response: BizInfo<ArrayList<RoomBgResourceItem>>) {
                // The raw response is logged only when BizUtils.isFeatureDisabled() returns true.
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logInfo("CreateRoomActivity", "getRoomBgResources:onResponse:data:" + response.data)
                }
                val data = response.data
                if (!data.isNullOrEmpty()) {
                    continuation.resume(data)
                } else {
                    onFailure(-1, "", null)
                }
            }
        }
        // The listener is attached before createEngine, so the continuation is resumed from its
        // callbacks.
        RoomBgResourcesRequest.create()
            .withMode("")
            .setListener(listener)
            .createEngine()
    }

    override fun onCleared() {
        super.onCleared()
        // Keeps a disabled check from outliving this ViewModel. The countdown job ends with
        // viewModelScope, so it could not re-enable the check later.
        MemoryInfo.checkEnabled = true
    }

    fun perRoadRoomBackgrounds() {
        request(this, {
            withContext(Dispatchers.IO) {
                try {
                    // Any failure, including an empty background list, is swallowed below, so
                    // preloading just does nothing.
                    for (roomBgResourceItem in loadRoomBackground()) {
                        // For each item, the large and small images are preloaded separately, each
                        // only when its path is non-empty. The callback's argument is null on
                        // failure.
                        if (!TextUtils.isEmpty(roomBgResourceItem.max_img)) {
                            preloadImage(BizUtils.getContext(), roomBgResourceItem.max_img ?: "") {
                                HLog.logInfo(
                                    TAG,
                                    "load image ${if (it == null) "fail" else "success"}: $it ---> path = ${roomBgResourceItem.max_img}"
                                )
                            }
                        }
                        if (!TextUtils.isEmpty(roomBgResourceItem.min_img)) {
                            preloadImage(BizUtils.getContext(), roomBgResourceItem.min_img ?: "") {
                                HLog.logInfo(
                                    TAG,
                                    "load image ${if (it == null) "fail" else "success"}: $it path = ${roomBgResourceItem.min_img}"
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    fun publishVideoDynamic(event: VideoPublishEvent) {
        Zlog.info("Dynamic", "publishVideoDynamic event = $event")
        // The event is logged and then handed to observers of videoPublishLiveData.
        videoPublishEvent.value = event
    }
}
