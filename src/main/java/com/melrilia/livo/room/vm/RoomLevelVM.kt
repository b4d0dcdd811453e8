/*
 * Runs room task requests through RoomLevelApi and reports each outcome as a Result on the shared
 * events flow, so the UI collects one stream for both calls. completeTaskForRoom posts the task,
 * emits the returned RoomLevelInfo or a failure, and on a completed task also sends a
 * like-animation message through SocketManager. getOrResetOnlineTask fetches the online task and
 * can turn a disabled task into a failure carrying its toast. Neither flow replays, so results
 * emitted while nothing collects are lost.
 */
package com.melrilia.livo.room.vm

import androidx.lifecycle.ViewModel
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BaseSocketBean
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.manager.SocketManager
import com.melrilia.livo.room.data.RoomCompleteTaskParam
import com.melrilia.livo.room.data.RoomLevelInfo
import com.melrilia.livo.room.data.RoomLikeAnimationNotify
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class RoomLevelVM : ViewModel() {

    /**
     * A buffer of one lets tryEmit succeed without suspending while a collector is busy; if an
     * earlier value is still unconsumed, tryEmit returns false and the new result is dropped.
     */
    private val mutableEvents =
        MutableSharedFlow<Result<RoomLevelInfo>>(extraBufferCapacity = 1)
    val events: SharedFlow<Result<RoomLevelInfo>> = mutableEvents

    /** The like guide bubble to show: text, bubble name and seconds until it hides. */
    private val mutableLikeGuide = MutableSharedFlow<Triple<String, String, Int?>>(extraBufferCapacity = 1)
    val likeGuide: SharedFlow<Triple<String, String, Int?>> = mutableLikeGuide

    fun completeTaskForRoom(
        liveId: String,
        taskNo: String
    ) {

        // The second lambda receives request errors from launchRequest and emits them as failures
        // with errorMsg; the code argument is ignored.
        launchRequest(
            {
                val param = RoomCompleteTaskParam().apply {
                    this.liveId = liveId
                    this.taskNo = taskNo
                }
                val api = RetrofitClient.instance.createService(RoomLevelApi::class.java)
                val info = api.completeTaskForRoom(param)
                // A response without data counts as a failure, preferring the server errmsg and
                // falling back to the R.string.IM resource.
                if (info.data != null) {
                    mutableEvents.tryEmit(Result.success(info.data))
                } else {
                    mutableEvents.tryEmit(
                        Result.failure(IllegalStateException(info.errmsg ?: StringUtils.getStringRes(R.string.IM)))
                    )
                }
                // Checked separately from the emission above, so the socket message goes out only
                // when the returned info reports a completed task; null data skips it.
                if (info.data?.checkCompleteSuccess() == true) {
                    // The message names the current user from BizUtils and uses liveId as both
                    // group and live id.
                    val like = BaseSocketBean<RoomLikeAnimationNotify>().apply {
                        extends = RoomLikeAnimationNotify().apply {
                            this.groupId = liveId
                            this.liveId = liveId
                            this.data = RoomLikeAnimationNotify.LikeAnimationUser().apply {
                                this.uid = BizUtils.getUid()
                                this.nickname = BizUtils.getNickname()
                            }
                        }
                        type = "233"
                    }
                    SocketManager.sendMessage(like)
                }

            },
            { code, errorMsg ->
                mutableEvents.tryEmit(
                    Result.failure(
                        IllegalStateException(errorMsg)
                    )
                )
            }
        )
    }


    /**
     * When showErrorToast is false, a disabled online task is emitted as success and every failure
     * carries an empty message instead of the server or network text.
     */
    fun getOrResetOnlineTask(
        liveId: String,
        showErrorToast: Boolean = true
    ) {
        launchRequest(
            {
                val api = RetrofitClient.instance.createService(RoomLevelApi::class.java)
                val info = api.getOrResetOnlineTask(liveId)
                if (info.data != null) {
                    // Example: data present and checkDisable() true with showErrorToast true gives
                    // a failure holding onlineTask.toast; the same response with showErrorToast
                    // false is emitted as success.
                    if (info.data?.onlineTask?.checkDisable() == true && showErrorToast) {
                        mutableEvents.tryEmit(
                            Result.failure(IllegalStateException(info.data?.onlineTask?.toast))
                        )
                    } else {
                        mutableEvents.tryEmit(Result.success(info.data!!))
                    }

                } else {
                    mutableEvents.tryEmit(
                        Result.failure(
                            IllegalStateException(
                                if (showErrorToast) {
                                    info.errmsg ?: StringUtils.getStringRes(R.string.IM)
                                } else {
                                    ""
                                }
                            )
                        )
                    )
                }
            },
            { code, errorMsg ->
                mutableEvents.tryEmit(
                    Result.failure(
                        IllegalStateException(if (showErrorToast) errorMsg else "")
                    )
                )
            }
        )
    }

}
