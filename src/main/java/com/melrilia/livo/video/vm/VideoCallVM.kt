/*
 * Drives the network side of a one-to-one call screen. Each public method builds the VideoCallApi
 * service from RetrofitClient and runs its requests inside launchRequest. Most of them publish the
 * outcome on a dedicated LiveData, so a screen observes only the streams for the actions it
 * triggers. Call setup and getCallInfo turn server failures into Error or, for the
 * insufficient-coins code, GoldInadequate. Screenshot reporting first runs a callback-based file
 * upload, turned into a suspend call, and then sends the report request. Hang-up requests travel
 * on a separate SharedFlow rather than LiveData.
 */
package com.melrilia.livo.video.vm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.livedata.SingleLiveEvent
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.request.retrofit.RetrofitClient
import com.melrilia.livo.biz.base.request.retrofit.launchRequest
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.showLongToast
import com.melrilia.livo.biz.updownload.OssUploadManager
import com.melrilia.livo.biz.user.manager.BizUserFollowManager
import com.melrilia.livo.video.api.VideoCallApi
import com.melrilia.livo.video.bean.HangingUpCollectData
import com.melrilia.livo.video.bean.HangingUpState
import com.melrilia.livo.video.bean.InitiateVideoCallParam
import com.melrilia.livo.video.bean.InitiateVideoCallState
import com.melrilia.livo.video.bean.VideoAddFollowState
import com.melrilia.livo.video.bean.VideoInfoState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class VideoCallVM : ViewModel() {

    /**
     * Each stream pairs a private mutable SingleLiveEvent with a public LiveData view, so only
     * this class can publish and screens can only observe.
     */
    private val videoInfoEvent = SingleLiveEvent<VideoInfoState>()
    val videoInfoLiveData: LiveData<VideoInfoState> = videoInfoEvent

    private val videoCallEvent = SingleLiveEvent<InitiateVideoCallState>()
    val videoCallLiveData: LiveData<InitiateVideoCallState> = videoCallEvent

    private val matchCallEvent = SingleLiveEvent<InitiateVideoCallState>()
    val matchCallLiveData: LiveData<InitiateVideoCallState> = matchCallEvent

    private val followEvent = SingleLiveEvent<VideoAddFollowState>()
    val followLiveData: LiveData<VideoAddFollowState> = followEvent

    private val voiceCallEvent = SingleLiveEvent<InitiateVideoCallState>()
    val voiceCallLiveData: LiveData<InitiateVideoCallState> = voiceCallEvent

    private val evaluateEvent = SingleLiveEvent<Boolean>()
    val evaluateLiveData: LiveData<Boolean> = evaluateEvent

    /**
     * Receives only non-empty tokens, because refreshCallRtcToken filters them before publishing.
     */
    private val rtcTokenEvent = SingleLiveEvent<String>()
    val rtcTokenLiveData: LiveData<String> = rtcTokenEvent

    // 主动挂断的通道
    private val hangingUpMutableFlow = MutableSharedFlow<HangingUpCollectData>(extraBufferCapacity = 1)
    /**
     * With no replay, a hang-up emitted while nothing collects is lost; the single extra buffer
     * slot lets tryEmit succeed without suspending while a collector is still handling the
     * previous one.
     */
    val hangingUpFlow: SharedFlow<HangingUpCollectData> = hangingUpMutableFlow

    //通话后的评价
    fun videoCallEvaluate(
        idList: String,
        content: String,
        otherUid: String,
        callId: String
    ) {
        // evaluateEvent uses postValue while the other streams use setValue. True is posted only
        // after reportJudge returns without throwing; a failure shows the message as a long toast
        // and leaves evaluateEvent untouched.
        launchRequest(block = {
            val api = RetrofitClient.instance
                .createService(VideoCallApi::class.java)
            api.reportJudge(idList, content, otherUid, callId)
            evaluateEvent.postValue(true)
        }, onError = { _, msg ->
            showLongToast(msg)
        })
    }

    //关注用户
    fun followUser(targetUid: String) {
        // Goes through BizUserFollowManager's callback instead of launchRequest; a null errMsg
        // becomes an Error with an empty message.
        BizUserFollowManager
            .follow(targetUid, object : SimpleModelRequestListener<Any>() {
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<Any>?) {
                    followEvent.setValue(VideoAddFollowState.Error(errMsg ?: ""))
                }

                override fun onSuccess(response: BizInfo<Any>?) {
                    followEvent.setValue(VideoAddFollowState.Success);
                }
            })
    }

    //获取当前通话的用户信息和价格
    fun getCallInfo(
        targetUid: String,
        currentUserInfo: BizUserInfo?,
        isCallVideo: Boolean,
        isAudio: Boolean
    ) {
        // Requests run one after another, and any failure sends a single Error with none of the
        // earlier results. The wallet is fetched only when currentUserInfo is non-null and
        // isMale() is true. Example: isCallVideo=true, isAudio=true and a null currentUserInfo
        // call getUserInfo then getVoiceCost and skip the wallet, giving Success(user data, voice
        // cost data, null).
        launchRequest(block = {
            val api = RetrofitClient.instance
                .createService(VideoCallApi::class.java)
            val userResponse = api.getUserInfo(targetUid)
            val userInfo = userResponse
            val priceInfo = if (isCallVideo) {
                // Price is fetched only when isCallVideo is true; isAudio then picks the voice
                // cost over the video cost.
                if (isAudio) {
                    api.getVoiceCost(targetUid)
                } else {
                    api.getCost(targetUid)
                }
            } else null
            val walletInfo = if (currentUserInfo?.isMale() == true) api.getMyPocket() else null
            videoInfoEvent.setValue(
                VideoInfoState.Success(
                    userInfo.data,
                    priceInfo?.data,
                    walletInfo?.data
                )
            )
        }, onError = { _, msg ->
            videoInfoEvent.setValue(VideoInfoState.Error(msg))
        })

    }

    //匹配的情况
    fun initiateMatchVideoCall(callId: String) {
        // The response body is not read, so Success always carries -1L on this path.
        launchRequest(block = {
            val api = RetrofitClient.instance
                .createService(VideoCallApi::class.java)
            val param = InitiateVideoCallParam(callId = callId)
            api.initiateMatchVideoCall(param)
            matchCallEvent.setValue(
                InitiateVideoCallState.Success(-1L)
            )
        }, onError = { code, msg ->
            // 5020：金币不足
            if (code == 5020) {
                matchCallEvent.setValue(InitiateVideoCallState.GoldInadequate)
            } else {
                // Every code other than 5020 falls back to Error with the message passed to
                // onError.
                matchCallEvent.setValue(InitiateVideoCallState.Error(msg))
            }
        })
    }

    //普通用户之间相互通话的情况
    fun initiateVideoCall(targetUid: String, videoSource: String?) {
        // Unlike the match path, Success carries the data returned by initiateVideoCall.
        launchRequest(block = {
            val api = RetrofitClient.instance
                .createService(VideoCallApi::class.java)
            val param = InitiateVideoCallParam(targetUid, videoSource)
            val response = api.initiateVideoCall(param)
            videoCallEvent.setValue(InitiateVideoCallState.Success(response.data))

        }, onError = { code, msg ->
            // 5020：金币不足
            if (code == 5020) {
                videoCallEvent.setValue(InitiateVideoCallState.GoldInadequate)
            } else {
                videoCallEvent.setValue(InitiateVideoCallState.Error(msg))
            }
        })
    }

    fun initiateVoiceCall(targetUid: String, videoSource: String?) {
        // Same flow as initiateVideoCall, but it calls initiateVoiceCall and reports on
        // voiceCallLiveData, so a voice-call screen must observe that stream instead.
        launchRequest(block = {
            val api = RetrofitClient.instance
                .createService(VideoCallApi::class.java)
            val param = InitiateVideoCallParam(targetUid, videoSource)
            val response = api.initiateVoiceCall(param)
            voiceCallEvent.setValue(InitiateVideoCallState.Success(response.data))

        }, onError = { code, msg ->
            // 5020：金币不足
            if (code == 5020) {
                voiceCallEvent.setValue(InitiateVideoCallState.GoldInadequate)
            } else {
                voiceCallEvent.setValue(InitiateVideoCallState.Error(msg))
            }
        })
    }

    fun noFaceReport( uid: String,callId: String,otherUid: String) {
        // No onError is passed and nothing is published, so the caller never learns whether the
        // report went through.
        launchRequest(
            block = {
                val api = RetrofitClient.instance
                    .createService(VideoCallApi::class.java)
                api.reportVideoCallStat(uid, callId, otherUid,"1")
            })
    }
    //刷新token的情况
    fun refreshCallRtcToken(callId: String) {
        launchRequest(
            block = {
                val api = RetrofitClient.instance
                    .createService(VideoCallApi::class.java)
                val response = api.refreshCallRtcToken(callId)
                val rtcToken = response.data
                if (!TextUtils.isEmpty(rtcToken)) {
                    // A null or empty token is not published, so observers keep the token they
                    // last received; a failed request likewise publishes nothing.
                    rtcTokenEvent.setValue(rtcToken)
                }
            })
    }


    //主动挂断的情况
    fun emitHangingUp(info: HangingUpInfo) {
        // The Boolean returned by tryEmit is ignored, so a hang-up that finds the buffer full is
        // dropped without notice.
        hangingUpMutableFlow.tryEmit(HangingUpCollectData.HangUp(HangingUpState.Success(info)))
    }

    //上传截图
    fun upLoadCutImage(callId: String, path: String, targetUid: String, height: Int, width: Int) {
        // The upload must finish first because its remote path goes into the report; if it throws,
        // reportScreenshot is never called. Width is passed before height in the report, the
        // reverse of this method's parameter order.
        launchRequest(
            block = {
                val remotePath = upLoadFileByPath(path)
                val api = RetrofitClient.instance
                    .createService(VideoCallApi::class.java)

                api.reportScreenshot(
                    callId,
                    BizUtils.getUid(),
                    targetUid,
                    remotePath,
                    width.toString(),
                    height.toString()
                )

            })


    }

    /**
     * Bridges OssUploadManager's listener to a suspend call that resumes with the remote path or
     * throws IllegalStateException. No cancellation handler is registered, so cancelling the
     * coroutine does not stop an upload already started.
     */
    private suspend fun upLoadFileByPath(path: String): String =
        suspendCancellableCoroutine { cont ->
            val file = File(path)
            // A missing path or a directory fails at once with the R.string.Th message, without
            // starting an upload.
            if (file.exists() && file.isFile) {
                OssUploadManager.instance
                    .uploadToDir(
                        "android/cut_image",
                        file,
                        object : OssUploadManager.UploadListener {
                            // A null exception or a null message becomes an IllegalStateException
                            // with an empty message.
                            override fun onError(e: Exception?) {
                                cont.resumeWithException(
                                    IllegalStateException(
                                        e?.message ?: ""
                                    )
                                )
                            }

                            override fun onSuccess(remotePath: String, localPath: String) {
                                // The local file is deleted before resuming, so the screenshot
                                // stays on disk only until its upload succeeds.
                                BizFileUtils.deleteFile(localPath)
                                cont.resume(remotePath)
                            }
                        })
            } else cont.resumeWithException(
                IllegalStateException(
                    StringUtils.getStringRes(
                        R.string.Th
                    )
                )
            )
        }


}
