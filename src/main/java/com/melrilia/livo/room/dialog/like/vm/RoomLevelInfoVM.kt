/*
 * Loads a room's level and tasks and updates its introduction, both through launchRequest.
 * loadLevelAndTasksInfo publishes each outcome as a kotlin.Result on publicFlow, so the UI
 * collects success and failure from one stream. editRoomIntro turns the callback-based update
 * request into a suspend call and reports the outcome only by toast.
 */
package com.melrilia.livo.room.dialog.like.vm

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.room.data.RoomLevelTaskInfo
import com.melrilia.livo.room.request.RoomUpdateRoomInfoRequest
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine

class RoomLevelInfoVM : ViewModel() {

    /**
     * The flow has no replay, so a result emitted while no collector is subscribed is lost. The
     * one-slot buffer lets tryEmit pass a result to a slow collector without suspending.
     */
    private val mutableFlow = MutableSharedFlow<kotlin.Result<RoomLevelTaskInfo>>(extraBufferCapacity = 1)
    val publicFlow: SharedFlow<kotlin.Result<RoomLevelTaskInfo>> = mutableFlow

    fun editRoomIntro(roomIntro: String, liveId: String) {
        launchRequest({
            modifyRoomIntro(roomIntro, liveId)
        })
    }


    /**
     * Every path, including errors passed to onError, emits one Result, so the collector needs no
     * separate error channel.
     */
    fun loadLevelAndTasksInfo(liveId: String) {
        launchRequest(
            {
                val roomLevelInfoApi = RetrofitClient.instance.createService(RoomLevelInfoApi::class.java)
                val roomLevelTaskInfo = roomLevelInfoApi.getLevelAndTasksInfo(liveId)
                // A response without data becomes a failure whose message is errmsg, or the IM
                // string when errmsg is null.
                if (roomLevelTaskInfo.data == null) {
                    val msg = roomLevelTaskInfo.errmsg ?: StringUtils.getStringRes(R.string.IM)
                    mutableFlow.tryEmit(kotlin.Result.failure(IllegalStateException(msg)))
                } else {
                    mutableFlow.tryEmit(kotlin.Result.success(roomLevelTaskInfo.data!!))
                }
            },
            onError = { code, msg ->
                mutableFlow.tryEmit(kotlin.Result.failure(IllegalStateException(msg)))
            })
    }

    /**
     * 修改房间介绍
     */
    private suspend fun modifyRoomIntro(roomIntro: String, liveId: String) {
        // This suspends until the listener fires. onSuccess and onFailure both resume with Unit,
        // so editRoomIntro cannot tell its caller whether the update worked.
        suspendCancellableCoroutine<Unit> { cont ->
            RoomUpdateRoomInfoRequest.create()
                .withLiveId(liveId)
                .withContents(roomIntro)
                .setListener(object : SimpleModelRequestListener<Any?>() {
                    override fun onSuccess(response: BizInfo<Any?>) {
                        if (BizUtils.isFeatureDisabled()) {
                            HLog.i("RoomMoreManager", "modifyRoomIntro:onResponse:data:${response.data}")
                        }
                        ToastUtils.showToastByText(StringUtils.getStringRes(R.string.ij))
                        cont.resume(Unit)
                    }

                    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any?>?) {
                        // An empty or null errMsg falls back to the IM string.
                        ToastUtils.showToastByText(if (TextUtils.isEmpty(errMsg)) {
                            StringUtils.getStringRes(R.string.IM)
                        } else errMsg)
                        cont.resume(Unit)
                    }
                })
                .createSimpleEngine()
        }
    }
}
