/*
 * Drives one audio or video call screen from dialing or ringing, through the connected call, to
 * hang-up, and callType chooses the path through the companion helpers. onCreate reads the intent,
 * builds the RTC manager, and wires the buttons and ViewModel observers. Call info from the
 * ViewModel then starts dialing, answers an accept tapped earlier, or opens a match call. Socket
 * messages in onMessage drive the channel join (2010), the connected state (2012) and the close
 * (2000), and handleRtcState receives RTC callbacks such as join results, remote camera changes
 * and face checks. A one-second timer updates the call time, balance warnings and screenshots, and
 * onDestroy releases the RTC manager, services and listeners.
 */
package com.melrilia.livo.video

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.midazo.BizAudioAndVideoManager
import com.midazo.data.BizVideoRtcState
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.BaseSocketBean
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.data.video.UserCostBean
import com.melrilia.livo.biz.base.data.video.VideoMessageData
import com.melrilia.livo.biz.base.event.EndCallEvent
import com.melrilia.livo.biz.base.event.SocketEvent
import com.melrilia.livo.biz.base.request.retrofit.launchInActivity
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.utils.BizFileUtils
import com.melrilia.livo.biz.base.utils.BizMsgUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.base.utils.dpToPxFloat
import com.melrilia.livo.biz.base.utils.isBackgroundServiceActive
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.dialog.BizLoadingDialog
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder
import com.melrilia.livo.biz.baseui.dialog.verification.VerificationDialog
import com.melrilia.livo.biz.baseui.kt.loadImageWithDefaults
import com.melrilia.livo.biz.baseui.permission.PermissionManager
import com.melrilia.livo.biz.gift.GiftSourceType
import com.melrilia.livo.biz.gift.UserGiftManager
import com.melrilia.livo.biz.link.service.BizLinkForegroundService
import com.melrilia.livo.biz.link.service.BizVideoForegroundService
import com.melrilia.livo.biz.user.utils.BizUserUtils
import com.melrilia.livo.databinding.ActivityVideoCallBinding
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.lib.msgconnection.MsgInfo
import com.melrilia.livo.lib.msgconnection.api.IConnectionAPI
import com.melrilia.livo.lib.permission.RxPermissions
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.manager.SocketManager
import com.melrilia.livo.payment.FirstChargeManager
import com.melrilia.livo.payment.data.wallet.WalletBean
import com.melrilia.livo.payment.ui.ChargeDialog
import com.melrilia.livo.room.dialog.RoomReportDialog
import com.melrilia.livo.room.manager.RoomFloatManager
import com.melrilia.livo.room.utils.RoomUtils
import com.melrilia.livo.video.bean.EventOpenVideo
import com.melrilia.livo.video.bean.EventReceiveVideo
import com.melrilia.livo.video.bean.HangingUpCollectData
import com.melrilia.livo.video.bean.HangingUpState
import com.melrilia.livo.video.bean.HideWindowState
import com.melrilia.livo.video.bean.InitiateVideoCallState
import com.melrilia.livo.video.bean.VideoCameraState
import com.melrilia.livo.video.bean.VideoInfoState
import com.melrilia.livo.video.bean.VideoSoundState
import com.melrilia.livo.video.bean.WindowState
import com.melrilia.livo.video.manager.AudioViewManager
import com.melrilia.livo.video.manager.BaseViewManager
import com.melrilia.livo.video.manager.VideoViewManager
import com.melrilia.livo.video.vm.VideoCallVM
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Registers itself as a socket observer in initListener and receives those messages in onMessage.
 * The fields declared at the end of the class hold the call state that nearly every handler here
 * reads or changes.
 */
@Route(path = "/app/video/videoCall")
class VideoCallActivity : BaseActivity(), SocketObserveManager.SocketMessageObserve {
    /**
     * Must run after initView and initVideoManager, because it reads callType, targetUserId and
     * rtcManager, which those set. It subscribes to the ViewModel before calling getCallInfo, so
     * the videoInfoLiveData observer is in place before the request starts.
     */
    private fun initListener() {
        val currentBinding = binding ?: return
        SocketObserveManager.addObserver(this)
        // Back presses are swallowed, so the screen is left only through the hang-up and cancel
        // buttons or a finishLater call.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // no-op
            }
        })
        // Without microphone permission the mic starts muted: soundState begins as ON, so
        // toggleMicrophone flips it to OFF and updates both mic icons.
        val hasRecordAudioPermission = RxPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)
        if (!hasRecordAudioPermission) {
            toggleMicrophone()
        } else {
            rtcManager?.setOpenAudio()
        }
        // audioFirstGrant and cameraFirstGrant are captured by the click lambdas below. The
        // one-time setup after a late permission grant therefore runs once, even if the button is
        // tapped again.
        var audioFirstGrant = true
        val hasCameraPermission = RxPermissions.isGranted(this, Manifest.permission.CAMERA)
        updateCameraIcon(hasCameraPermission)
        var cameraFirstGrant = true
        currentBinding.ivCallingCamera.isSelected = true
        // isSelected tracks the camera direction. It starts true and flips on every switch, and it
        // chooses which of the two toasts is shown.
        currentBinding.ivCallingCamera.setOnSingleClickListener {
            rtcManager?.switchCamera()
            currentBinding.ivCallingCamera.isSelected = !currentBinding.ivCallingCamera.isSelected
            val message = if (currentBinding.ivCallingCamera.isSelected) {
                StringUtils.getStringRes(R.string.GG)
            } else {
                StringUtils.getStringRes(R.string.FG)
            }
            showToast(message)
        }
        //取消
        currentBinding.ivCallCancel.setOnSingleClickListener {
            // Marks the call as cancelled by the user, which suppresses the male no-answer toast
            // when the 2000 close message arrives.
            cancelled = true
            sendCancelCall("未接听挂断")
        }
        //挂断
        currentBinding.ivReceiveHangUp.setOnSingleClickListener {
            // The tracking property is 1 when a room float is showing and 2 otherwise;
            // onHangUpClick then decides whether hang-up is allowed.
            val roomShowing = RoomFloatManager.getInstance().isRoomShowing()
            EventAgentWrapper.trackEventPairs(
                "refuse_video_click",
                Pair("curr_surroundings", if (roomShowing) "1" else "2"),
            )
            onHangUpClick()
        }
        //接受
        currentBinding.ivReceiveAnswer.setOnSingleClickListener {
            // Requires the microphone permission, plus the camera for video calls. If call info
            // has not arrived yet, the accept is parked in connectPending and the
            // videoInfoLiveData observer completes it later. Otherwise match calls start the link
            // call and all other calls answer directly.
            checkPermission(requiredPermissions()) { isGranted ->
                if (isGranted) {
                    // When the mic was muted at start for lack of permission, the first grant
                    // opens audio and toggles the muted mic back on.
                    if (!hasRecordAudioPermission && audioFirstGrant) {
                        audioFirstGrant = false
                        rtcManager?.setOpenAudio()
                        toggleMicrophone()
                    }
                    if (!isVoiceCall(callType) && !hasCameraPermission && cameraFirstGrant) {
                        cameraFirstGrant = false
                        updateCameraIcon(true)
                    }
                    if (callInfoLoaded.get()) {
                        if (isMatchCall(callType)) {
                            initiateLinkCall()
                            postReceiveVideoEvent(true)
                        } else {
                            answerCall()
                        }
                    } else {
                        connectPending.set(true)
                    }
                }
            }
        }
        //描述页挂断
        currentBinding.ivCallingClose.setOnSingleClickListener {
            // The video close on the dialing page goes through handleCloseNotice, which asks
            // female users to confirm; the voice close below sends the cancel at once.
            handleCloseNotice("拨打中-挂断-视频")
        }
        //语音-描述页挂断
        currentBinding.ivAudioCallingClose.setOnSingleClickListener {
            sendCancelCall("拨打中-挂断-语音")
            postReceiveVideoEvent()
        }
        //视频-描述页举报
        currentBinding.ivCallingReport.setOnSingleClickListener {
            // Reports the remote user with target type video; the voice report below differs only
            // in its target type.
            RoomReportDialog().apply {
                targetId = targetUserId ?: ""
                targetType = "video"
            }.show(supportFragmentManager, "RoomReportDialog")
        }
        //语音-描述页举报
        currentBinding.ivAudioCallingReport.setOnSingleClickListener {
            RoomReportDialog().apply {
                targetId = targetUserId ?: ""
                targetType = "voice"
            }.show(supportFragmentManager, "RoomReportDialog")
        }
        //关注
        currentBinding.ivCallingAddFollow.setOnSingleClickListener {
            addFollow()
        }
        //充值
        currentBinding.tvTopUp.setOnSingleClickListener {
            showChargeDialog()
        }

        //语音 静音
        currentBinding.ivCallingSound.setOnSingleClickListener {
            // The mic button of the video layout asks for RECORD_AUDIO first. After a late first
            // grant it opens audio once, and every granted tap toggles the mic.
            checkPermission(arrayOf(Manifest.permission.RECORD_AUDIO)) { isGranted ->
                if (isGranted) {
                    if (!hasRecordAudioPermission && audioFirstGrant) {
                        audioFirstGrant = false
                        rtcManager?.setOpenAudio()
                    }
                    toggleMicrophone()
                }
            }
        }
        //语音静音
        currentBinding.ivAudioCallingSound.setOnSingleClickListener {
            // The voice layout toggles the mic without a permission check.
            toggleMicrophone()
        }
        //摄像机打开关闭
        updateCameraButton(true, false)
        currentBinding.ivCallingVideo.setOnSingleClickListener {
            checkPermission(arrayOf(Manifest.permission.CAMERA)) { isGranted ->
                if (isGranted) {
                    // If the camera permission was missing at start, the first grant turns the
                    // camera on. After that, each tap turns the camera on when localCameraState is
                    // OFF and off otherwise.
                    val isOpen = if (!hasCameraPermission && cameraFirstGrant) {
                        cameraFirstGrant = false
                        true
                    } else {
                        localCameraState is VideoCameraState.OFF
                    }
                    // Turning video on shows the live frames again; turning it off puts the user's
                    // own avatar over the frame that holds the local feed.
                    rtcManager?.setLocalVideoEnable(isOpen)
                    updateCameraIcon(isOpen)
                    updateCameraButton(isOpen)
                    if (isOpen) {
                        resetFrameVisibility()
                    } else {
                        showAvatarOnCurrentWindow()
                    }
                }
            }
        }
        //点击切换窗口
        currentBinding.callingCard.setOnSingleClickListener {
            // Each tap swaps the two feeds between the frames and flips windowState.
            // refreshAvatarFrames then redraws the avatars for any camera that is off.
            if (windowState == WindowState.InBigFrame) {
                rtcManager?.swapVideoViews(true)
                windowState = WindowState.InSmallFrame
                refreshAvatarFrames()
            } else if (windowState == WindowState.InSmallFrame) {
                rtcManager?.swapVideoViews(false)
                windowState = WindowState.InBigFrame
                refreshAvatarFrames()
            }
        }
        //选择礼物
        currentBinding.ivCallingGift.setOnSingleClickListener {
            showGiftPanel()
        }
        currentBinding.ivAudioCallingGift.setOnSingleClickListener {
            showGiftPanel()
        }
        // For video calls only, tapping the background hides or shows the call controls by
        // alternating hideState between InShow and InHide.
        if (!isVoiceCall(callType)) {
            currentBinding.vRootClick.setOnSingleClickListener {
                if (hideState == HideWindowState.InHide) {
                    hideState = HideWindowState.InShow
                    setControlsVisible(true)
                } else if (hideState == HideWindowState.InShow) {
                    hideState = HideWindowState.InHide
                    setControlsVisible(false)
                }
            }
        }
    //Observers ======================================================================================
        viewModel?.apply {
            // callInfoLoaded is set on both error and success, but a parked accept is handled only
            // on success. A remote user of the same gender ends the screen. After that, dialing
            // calls start the outgoing call, received calls answer if accept was already tapped,
            // and match calls send a 2106 message with the callId before any pending link call.
            videoInfoLiveData.observe(this@VideoCallActivity) { state ->
                hideLoading()
                callInfoLoaded.set(true)
                Zlog.info(LOG_TAG, "call info result = $state")
                if (state is VideoInfoState.Error) {
                    finishLater("GetCallInfo error")
                    ToastUtils.showToastByText(state.msg)
                } else if (state is VideoInfoState.Success) {
                    remoteUser = state.targetUserInfo
                    viewManager?.userInfo = remoteUser
                    if (isDialing(callType)) {
                        // The cost from call info is kept only when dialing; receivers keep
                        // whatever costBean came in the intent.
                        costBean = state.cost
                    }
                    wallet = state.wallet
                    if (state.targetUserInfo.gender == BizUtils.getGender()) {
                        finishLater("onGetCallInfo same gender----->finish --->target = ${state.targetUserInfo.gender} ------>current = ${BizUtils.getGender()}")
                        return@observe
                    }
                    updateCallInfo()
                    if (isDialing(callType)) {
                        startInitiateCall(BizUtils.isMale())
                    }
                    if (!isDialing(callType) && !isMatchCall(callType) && connectPending.get()) {
                        answerCall()
                    }
                    if (isMatchCall(callType)) {
                        val matchCallBean =
                            BaseSocketBean<VideoMessageData>().apply {
                                type = "2106"
                                extends = VideoMessageData().apply {
                                    this.callId = this@VideoCallActivity.callId
                                }
                            }
                        SocketManager.sendMessage(matchCallBean)
                        if (connectPending.get()) {
                            initiateLinkCall()
                            postReceiveVideoEvent(true)
                        }
                    }
                }
            }
            // Video and voice dial results store the callId returned by the server and show the
            // waiting text. The match result below keeps the existing callId and makes the cancel
            // button visible.
            videoCallLiveData.observe(this@VideoCallActivity) {
                handleInitiateResult("initiateVideo result = $it", it) {
                    callId = it.callId
                    updateWaitResponse()
                }
            }
            matchCallLiveData.observe(this@VideoCallActivity) {
                handleInitiateResult("initiateMatchVideo result = $it", it) {
                    updateWaitResponse(true)
                    currentBinding.ivCallCancel.visibility = View.VISIBLE
                }
            }
            voiceCallLiveData.observe(this@VideoCallActivity) {
                handleInitiateResult("initiateVoice result = $it", it) {
                    callId = it.callId
                    updateWaitResponse()
                }
            }
            followLiveData.observe(this@VideoCallActivity) {
                currentBinding.ivCallingAddFollow.visibility = View.GONE
            }
            // Draws the call view once from the intent data; the call info requested below redraws
            // it.
            updateCallInfo()
            getCallInfo(
                targetUserId ?: "",
                currentUser,
                isDialing(callType),
                isVoiceCall(callType)
            )
            // A new RTC token, requested on TokenExpire in handleRtcState, is handed to the RTC
            // manager.
            rtcTokenLiveData.observe(this@VideoCallActivity) { token ->
                rtcManager?.refreshToken(token)
            }
        }
        // Gift messages from the message connection arrive through msgListener, which onDestroy
        // removes again.
        MsgConnection.getApi().addMsgListener(msgListener)
    }

    /**
     * Collects the ViewModel's hang-up flow for the activity's lifetime. Loading events show or
     * hide the dialog. A successful hang-up cancels the call through cancelCallByType, passing the
     * chosen reason types and text.
     */
    private fun initVMListener() {
        launchInActivity {
            val flow = viewModel?.hangingUpFlow ?: return@launchInActivity
            flow.collect {
                if (it is HangingUpCollectData.DismissLoading) {
                    hideLoading()
                } else if (it is HangingUpCollectData.HangUp) {
                    val hangUpState = it.state
                    if (hangUpState is HangingUpState.Success) {
                        val reason = hangUpState.reason
                        cancelCallByType(reason?.type, reason?.input)
                    }
                } else if (it is HangingUpCollectData.ShowLoading) {
                    showLoading()
                }
            }
        }
    }

    /**
     * The base class's immersion handling is turned off, and initImmersionBar below makes the bars
     * transparent instead.
     */
    override fun isImmersionEnabled(): Boolean {
        return false
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentBar().init()
    }

    /**
     * Creates the RTC manager bound to the local and remote frame containers. User ids that are
     * null or not numeric are passed as 0. Every state the manager reports is routed to
     * handleRtcState.
     */
    private fun initVideoManager() {
        val manager = BizAudioAndVideoManager()
        rtcManager = manager
        manager.init(
            this,
            binding?.flLocalFace,
            binding?.flRemoteFace,
            selfUserId?.toIntOrNull() ?: 0,
            targetUserId?.toIntOrNull() ?: 0,
            isDialing(callType),
            isVoiceCall(callType)
        ) {
            handleRtcState(it)
        }
    }

    /**
     * pendingMessage is stored before any check, so a join error can retry with the same message
     * through tryJoinChannel. A message that fails to parse, or has an empty channel name or
     * token, is ignored. Otherwise the float is reset and any previous channel is left before
     * joining.
     */
    private fun joinChannelFrom(message: String) {
        pendingMessage = message
        val data = VideoMessageData.parseModel(message) ?: return
        if (TextUtils.isEmpty(data.channelName)) {
            return
        }
        if (TextUtils.isEmpty(data.token)) {
            return
        }
        Zlog.info(
            LOG_TAG,
            "join channel ->  channel name = ${data.channelName} "
        )
        updateWaitResponse()
        RoomFloatManager.getInstance().reset()
        rtcManager?.leaveChannel()
        rtcManager?.joinChannel(
            data.token ?: "",
            data.channelName ?: "",
            isVoiceCall(callType)
        )
    }

    /**
     * Handles the connected message. It fills the call view, moves the local preview into the
     * small frame for video, starts the timer, and requests the permissions that lead to the
     * foreground service. Setting callConnected here lets remote camera events and the Calling
     * page label take effect.
     */
    private fun onCallConnected(message: String) {
        val data = VideoMessageData.parseModel(message)
        bindVideoData(data)
        if (!isVoiceCall(callType)) {
            scheduleLocalFaceLayout()
        }
        startCountDown(data)
        requestCallPermissions()
        postReceiveVideoEvent(true)
        callConnected = true
        rtcManager?.stopPlayMp3()
        if (isVoiceCall(callType)) {
            return
        }
        rtcManager?.reSetupRemoteVideo()
        // Face detection runs only for female users on video calls, and its results come back as
        // FaceCheck states.
        if (currentUser?.isFeMale == true) {
            rtcManager?.enableFaceDetection()
        }
    }

    /**
     * finish() runs 200 ms later on the main looper rather than at once. Each call posts its own
     * delayed finish, and the source text goes only to the log.
     */
    private fun finishLater(source: String) {
        Zlog.info(LOG_TAG, "lateFinish -> source = $source")
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 200L)
    }

    /**
     * Creates a gift manager only when none exists; initView normally creates one. Before each
     * show, sourceCode is set to the remote user's intimacy, or 0 when that is unknown.
     */
    private fun showGiftPanel() {
        val currentBinding = binding ?: return
        var manager = giftManager
        if (manager == null) {
            manager =
                UserGiftManager.create(
                    currentBinding.clVideoRoot,
                    false,
                    this,
                    GiftSourceType.Video,
                )
            giftManager = manager
            manager.canShowCondition = jumpCoinsInterception
        }
        manager.sourceCode = remoteUser?.intimacy ?: 0
        manager.showGiftDialog(targetUserId ?: "", this)
    }

    /**
     * Female users must confirm in a dialog before the cancel is sent, and the negative button
     * only closes the dialog. Other users cancel at once. In both cases EventReceiveVideo is
     * posted only if the RTC channel was joined.
     */
    private fun handleCloseNotice(message: String) {
        if (currentUser?.isFeMale == true) {
            EventAgentWrapper.trackEventPairs("end_video_pop_expo")
            TipDialogBuilder.create(this)
                .setContent(StringUtils.getStringRes(R.string.KH))
                .setSureText(StringUtils.getStringRes(R.string.tw))
                .setCancelText(StringUtils.getStringRes(R.string.uw))
                .setStyle(R.drawable.stroke1_round24_ff3d7e, ContextCompat.getColor(this, R.color.f9))
                .setListener(object : TipDialogListener {
                    override fun onPositiveClick(dialog: Dialog) {
                        EventAgentWrapper.trackEventPairs("end_video_pop_on_click")
                        sendCancelCall(message)
                        postReceiveVideoEvent()
                    }

                    override fun onNegativeClick(dialog: Dialog) {
                    }
                })
                .show()
        } else {
            sendCancelCall(message)
            postReceiveVideoEvent()
        }
    }

    /**
     * A male user with no free cost and a balance below costBean.cost is sent to the charge flow
     * and does not answer. For example, balance 50 and cost 60 is blocked. A null costBean never
     * blocks, and AppConfig.isEnabled skips both checks.
     */
    internal fun answerCall() {
        if (currentUser?.isMale == true) {
            val balance = wallet?.account?.balance_p ?: 0L
            if (costBean?.freeCost == 0 && balance < (costBean?.cost
                    ?: 0) && !AppConfig.isEnabled
            ) {
                Zlog.info(LOG_TAG, "男用户不够扣费")
                val activity = ActivityUtils.getTopActivity()
                if (activity != null) {
                    FirstChargeManager.requestBalance(
                        3, 0, remoteUser?.avatar ?: "",
                        remoteUser?.signature ?: "", (activity as FragmentActivity).supportFragmentManager,
                        isMatchmaking = isMatchCall(callType)
                    )
                }
                return
            }
        }
        // Unless AppConfig.isEnabled, an unverified female user cannot answer. The screen finishes
        // after 200 ms, and the verification dialog opens on the top activity 500 ms after this
        // check.
        if (currentUser?.isFeMale == true && BizUtils.isVerified() == false && !AppConfig.isEnabled) {
            finishLater("女用户未真人认证")
            Handler(Looper.getMainLooper()).postDelayed({
                showVerificationDialog()
            }, 500L)
            return
        }
        // Answering sends a 2005 socket message with the callId and hides the answer button. It
        // also starts the hang-up lock when the cost data defines one.
        val socketBean = BaseSocketBean<VideoMessageData>()
        socketBean.type = "2005"
        socketBean.extends = VideoMessageData().apply {
            this.callId = this@VideoCallActivity.callId
        }
        SocketManager.sendMessage(socketBean)
        binding?.ivReceiveAnswer?.isEnabled = false
        binding?.ivReceiveAnswer?.visibility = View.GONE
        Zlog.info(LOG_TAG, "接听成功")
        setMatchVideoHangupDisable()
        postReceiveVideoEvent(true)
    }

    /**
     * Shows the dialog on the top activity rather than on this one; nothing is shown if that
     * activity is not a FragmentActivity.
     */
    private fun showVerificationDialog() {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        val verificationDialog = VerificationDialog().apply {
            message = StringUtils.getStringRes(R.string.zB)
        }
        verificationDialog.show(activity.supportFragmentManager, "VerificationDialog")
    }

    /**
     * While the lock from setMatchVideoHangupDisable runs, the selected button only toasts the
     * seconds left, read from the progress bar. When videoData carries cancel reasons, the reason
     * screen opens, and a successful choice returns through hangingUpFlow into cancelCallByType.
     * Without reasons the call is cancelled at once.
     */
    private fun onHangUpClick() {
        val currentBinding = binding ?: return
        if (currentBinding.ivReceiveHangUp.isSelected) {
            val text = StringUtils.getStringRes(R.string.Au, currentBinding.pbDisableHangUp.progress)
            showToast(text)
            return
        }
        val cancelReason = videoData?.cancelReason
        if (cancelReason != null) {
            VideoHangingUpAct.start(this, cancelReason.title ?: "", cancelReason.reasons ?: emptyList())
        } else {
            cancelCallByType()
        }
    }

    /**
     * Sends a 2020 socket message with the callId, when one is known, and the optional reason
     * types and text, then finishes the screen. The source only labels the log.
     */
    private fun sendCancelCall(source: String, cancelReasonType: List<Int>? = null, cancelReasonText: String? = null) {
        val socketBean = BaseSocketBean<VideoMessageData>().apply {
            type = "2020"
            extends = VideoMessageData().apply {
                this@VideoCallActivity.callId?.let { callId = it }
                this.cancelReasonText = cancelReasonText
                this.cancelReasonType = cancelReasonType
            }
        }
        SocketManager.sendMessage(socketBean)
        finishLater(source)
    }

    /**
     * Match calls cancel with a 2120 message; every other call type uses 2020.
     */
    internal fun cancelCallByType(cancelReasonType: List<Int>? = null, cancelReasonText: String? = null) {
        if (isMatchCall(callType)) {
            sendLinkCancelCall("牵线-挂断", cancelReasonType, cancelReasonText)
        } else {
            sendCancelCall("取消通话", cancelReasonType, cancelReasonText)
        }
    }

    /**
     * Builds the same message shape as sendCancelCall, but with type 2120 and a fixed log label.
     */
    private fun sendLinkCancelCall(source: String, cancelReasonType: List<Int>? = null, cancelReasonText: String? = null) {
        val socketBean = BaseSocketBean<VideoMessageData>().apply {
            type = "2120"
            extends = VideoMessageData().apply {
                this@VideoCallActivity.callId?.let { callId = it }
                this.cancelReasonText = cancelReasonText
                this.cancelReasonType = cancelReasonType
            }
        }
        SocketManager.sendMessage(socketBean)
        finishLater("牵线未接听挂断通话")
    }

    /**
     * Flips soundState between ON and OFF and sets RTC sound to the new state. It updates the icon
     * and label in both the video and voice layouts, then tracks the click with the page and call
     * type.
     */
    internal fun toggleMicrophone() {
        val currentBinding = binding ?: return
        if (soundState == VideoSoundState.OFF) {
            rtcManager?.setSoundEnable(true)
            soundState = VideoSoundState.ON
            currentBinding.ivCallingSound.setImageResource(R.drawable.icon_calling_mic_open)
            currentBinding.ivAudioCallingSound.setImageResource(R.drawable.icon_calling_mic_open)
            currentBinding.tvCallingSoundText.setText(StringUtils.getStringRes(R.string.Uq))
            currentBinding.tvAudioCallingSoundText.setText(StringUtils.getStringRes(R.string.Uq))
            EventAgentWrapper.trackEventPairs(
                "mic_click",
                Pair("state", "Open"),
                Pair("page_from", pageFromName(callType)),
                Pair("call_type", callTypeName(callType)),
            )
        } else if (soundState == VideoSoundState.ON) {
            rtcManager?.setSoundEnable(false)
            soundState = VideoSoundState.OFF
            currentBinding.ivCallingSound.setImageResource(R.drawable.icon_calling_mic_close)
            currentBinding.ivAudioCallingSound.setImageResource(R.drawable.icon_calling_mic_close)
            currentBinding.tvCallingSoundText.setText(StringUtils.getStringRes(R.string.Tq))
            currentBinding.tvAudioCallingSoundText.setText(StringUtils.getStringRes(R.string.Tq))
            EventAgentWrapper.trackEventPairs(
                "mic_click",
                Pair("state", "Close"),
                Pair("page_from", pageFromName(callType)),
                Pair("call_type", callTypeName(callType)),
            )
        }
    }

    /**
     * The charge dialog's open state maps to socket type 2031 when shown and 2032 when dismissed.
     */
    private fun sendVideoSwitchMessage(isOpen: Boolean) {
        val type = if (isOpen) "2031" else "2032"
        SocketManager.sendTypeMessage(type)
    }

    /**
     * Removes the avatar from the frame that holds the local feed and shows the live video there.
     */
    internal fun resetFrameVisibility() {
        if (windowState == WindowState.InBigFrame) {
            setBigFrameVisibility(false, "")
        } else if (windowState == WindowState.InSmallFrame) {
            setSmallFrameVisibility(false, "")
        }
    }

    /**
     * Serves as the gift manager's canShowCondition: it closes the gift dialog, opens the charge
     * dialog and returns true.
     */
    private val jumpCoinsInterception: () -> Boolean = {
        giftManager?.dismissDialog()
        showChargeDialog()
        true
    }

    /**
     * The remote feed is in the small frame while windowState is InBigFrame and in the big frame
     * otherwise, so the avatar is removed from that frame.
     */
    private fun onRemoteVideoOpened() {
        remoteCameraState = VideoCameraState.ON
        if (windowState == WindowState.InBigFrame) {
            setSmallFrameVisibility(false, "")
        } else if (windowState == WindowState.InSmallFrame) {
            setBigFrameVisibility(false, "")
        }
    }

    /**
     * Disables the cancel button until handleInitiateResult enables it again. No request is sent
     * if the activity is already finishing or destroyed. Voice and video dials call different
     * ViewModel methods with the same target and source.
     */
    private fun startInitiateCall(needLater: Boolean) {
        callInitiated = true
        binding?.ivCallCancel?.isEnabled = false
        Zlog.info(
            LOG_TAG,
            "initiateVideoCall =======>isDestroyed = $isDestroyed isFinishing = $isFinishing"
        )
        if (isDestroyed || isFinishing) {
            return
        }
        val viewModel = viewModel
        if (isVoiceCall(callType)) {
            viewModel?.initiateVoiceCall(targetUserId ?: "", videoSource)
        } else {
            viewModel?.initiateVideoCall(targetUserId ?: "", videoSource)
        }
    }

    /**
     * Passes the callId from the intent as text, or an empty string when the intent had none.
     */
    internal fun initiateLinkCall() {
        Zlog.info(LOG_TAG, "牵线发起通话")
        val viewModel = viewModel
        viewModel?.initiateMatchVideoCall(callId?.toString() ?: "")
    }

    /**
     * EventReceiveVideo is posted only when the RTC manager reports a joined channel, unless the
     * caller forces it with true.
     */
    private fun postReceiveVideoEvent(noNeedCheckJoinChannel: Boolean = false) {
        if (noNeedCheckJoinChannel || rtcManager?.isJoined() == true) {
            EventBusManager.getInstance().getDefaultBus().post(EventReceiveVideo())
        }
    }

    /**
     * A blocked remote user must be confirmed in a dialog before following. Its positive button
     * sends the same follow request as the unblocked path.
     */
    private fun addFollow() {
        if (remoteUser?.blocked == true) {
            TipDialogBuilder.create(this)
                .setContent(StringUtils.getStringRes(R.string.Wh, remoteUser?.nickname))
                .setCancelText(StringUtils.getStringRes(R.string.L8))
                .setListener(object : TipDialogListener {
                    override fun onPositiveClick(dialog: Dialog) {
                        viewModel?.followUser(targetUserId ?: "")
                    }

                    override fun onNegativeClick(dialog: Dialog) {
                    }
                })
                .show()
        } else {
            viewModel?.followUser(targetUserId ?: "")
        }
    }

    /**
     * For received calls, sends a 2006 message with the callId every second until
     * SocketManager.sendMessage returns true. The job then cancels itself, which ends the loop at
     * the next delay, and clears invitationJob.
     */
    private fun checkInvitation() {
        invitationJob = lifecycleScope.launch {
            while (isActive) {
                val socketBean = BaseSocketBean<VideoMessageData>().apply {
                    type = "2006"
                    extends = VideoMessageData().apply {
                        this.callId = this@VideoCallActivity.callId
                    }
                }
                if (SocketManager.sendMessage(socketBean)) {
                    invitationJob?.cancel()
                    invitationJob = null
                }
                delay(1000)
            }
        }
    }

    /**
     * Sends a 1011 message carrying the cached balance, with the seconds left in the current
     * minute as duration.
     */
    private fun sendBalanceReport(time: Int) {
        val balanceBean = BaseSocketBean<VideoMessageData>().apply {
            type = "1011"
            extends = VideoMessageData().apply {
                remainingAmount = wallet?.account?.balance_p
                duration = time.toLong()
            }
        }
        SocketManager.sendMessage(balanceBean)
    }

    /**
     * For users who are not female, remaining is the second within the current minute. When the
     * balance is below the per-minute cost and more than 30 seconds of that minute have passed,
     * the panel counts down to the next minute. At time 95, remaining is 35, so 00:25 is shown,
     * and a 1011 report with 25 is sent if the panel was hidden. From second 0 to 30 of each
     * minute the panel hides again.
     */
    private fun updateInsufficientBalance(time: Int) {
        if (currentUser?.isFeMale == true) {
            return
        }
        val remaining = time % 3600 % 60
        val balance = wallet?.account?.balance_p ?: 0L
        Zlog.info(
            LOG_TAG,
            "check next min coin -> currentCoin = $balance --- next coin = ${costBean?.cost} ---Verify = ${AppConfig.isEnabled} "
        )
        val shouldShow = balance < (costBean?.cost ?: 0) && remaining > 30 && !AppConfig.isEnabled
        if (shouldShow) {
            if (binding?.clInsufficientBalance?.visibility == View.GONE) {
                sendBalanceReport(60 - remaining)
            }
            binding?.clInsufficientBalance?.visibility = View.VISIBLE
            binding?.tvNoCoinCountDown?.text = formatMinuteSecond(60 - remaining)
        } else {
            binding?.clInsufficientBalance?.visibility = View.GONE
        }
    }

    private fun updateCallInfo() {
        // Passes whether every permission this call type needs is granted, so the view manager can
        // reflect it. Female dialers see the rotating income tips instead of the waiting text.
        val hasPermission = RxPermissions.isGranted(this, *requiredPermissions())
        viewManager?.updateCallView(callType, costBean, hasPermission)
        if (currentUser?.isFeMale == true && isDialing(callType)) {
            binding?.tvWaitResponse?.text = ""
            binding?.tvWaitResponseFlipper?.visibility = View.VISIBLE
            showIncomeToasts()
        }
    }

    /**
     * Calls back at once with true when everything is already granted. Otherwise the request emits
     * one combined result, and an error counts as denied. When the top activity is not a
     * FragmentActivity, the callback never runs.
     */
    @SuppressLint("CheckResult")
    private fun checkPermission(permissionList: Array<String>, onPermission: (Boolean) -> Unit) {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        if (RxPermissions.isGranted(activity, *permissionList)) {
            onPermission(true)
        } else {
            RxPermissions(activity).requestEachCombined(*permissionList)
                .subscribe({ permission ->
                    onPermission(permission.granted)
                }, {
                    onPermission(false)
                })
        }
    }

    /**
     * Besides the icon, this sets localCameraState, which the camera toggle and the avatar logic
     * read. Male users get their own pair of icons.
     */
    internal fun updateCameraIcon(isVideoPermission: Boolean) {
        val currentBinding = binding ?: return
        localCameraState = if (isVideoPermission) VideoCameraState.ON else VideoCameraState.OFF
        val activeRes = if (BizUtils.isMale()) R.drawable.icon_calling_video_male_open else R.drawable.icon_calling_video_open
        val inactiveRes = if (BizUtils.isMale()) R.drawable.icon_calling_video_male_close else R.drawable.icon_calling_video_close
        currentBinding.ivCallingVideo.setImageResource(if (isVideoPermission) activeRes else inactiveRes)
    }

    private fun bindVideoData(data: VideoMessageData?) {
        viewManager?.setCallingView(data)
    }

    /**
     * Female users waiting on a match call see the income tip flipper. Everyone else sees the
     * voice or video waiting text, with the flipper hidden.
     */
    internal fun updateWaitResponse(isMatchVideo: Boolean = false) {
        if (isMatchVideo && currentUser?.isFeMale == true) {
            binding?.tvWaitResponse?.visibility = View.GONE
            binding?.tvWaitResponseFlipper?.visibility = View.VISIBLE
            showIncomeToasts()
        } else {
            binding?.tvWaitResponseFlipper?.visibility = View.GONE
            binding?.tvWaitResponse?.text =
                if (isVoiceCall(callType)) StringUtils.getStringRes(R.string.VP)
                else StringUtils.getStringRes(R.string.KG)
        }
    }

    /**
     * Acts when the local camera is off and, for users who are not male, also when the remote
     * camera is off. For a male user, his own avatar covers the big frame while InBigFrame and the
     * small frame while InSmallFrame. For other users the remote avatar goes in the small frame
     * while InBigFrame and in the big frame while InSmallFrame, and the other frame shows video.
     */
    private fun refreshAvatarFrames() {
        val currentUser = currentUser
        if (currentUser != null && currentUser.isMale) {
            if (windowState == WindowState.InBigFrame) {
                if (localCameraState is VideoCameraState.OFF) {
                    setBigFrameVisibility(true, this.currentUser?.avatar ?: "")
                    setSmallFrameVisibility(false, "")
                }
            } else if (windowState == WindowState.InSmallFrame) {
                if (localCameraState is VideoCameraState.OFF) {
                    setBigFrameVisibility(false, "")
                    setSmallFrameVisibility(true, this.currentUser?.avatar ?: "")
                }
            }
        } else if (windowState == WindowState.InBigFrame) {
            if (localCameraState is VideoCameraState.OFF) {
                setBigFrameVisibility(false, "")
                setSmallFrameVisibility(true, remoteUser?.avatar ?: "")
            }

            if (remoteCameraState is VideoCameraState.OFF) {
                setBigFrameVisibility(false, "")
                setSmallFrameVisibility(true, remoteUser?.avatar ?: "")
            }

        } else if (windowState == WindowState.InSmallFrame) {
            if (localCameraState is VideoCameraState.OFF) {
                setBigFrameVisibility(true, remoteUser?.avatar ?: "")
                setSmallFrameVisibility(false, "")
            }
            if (remoteCameraState is VideoCameraState.OFF) {
                setBigFrameVisibility(true, remoteUser?.avatar ?: "")
                setSmallFrameVisibility(false, "")
            }
        }
    }

    /**
     * Puts the current user's own avatar over the big frame while InBigFrame, or over the small
     * frame while InSmallFrame.
     */
    internal fun showAvatarOnCurrentWindow() {
        if (windowState == WindowState.InBigFrame) {
            setBigFrameVisibility(true, currentUser?.avatar ?: "")
        } else if (windowState == WindowState.InSmallFrame) {
            setSmallFrameVisibility(true, currentUser?.avatar ?: "")
        }
    }

    /**
     * Locks hang-up for allowHangupCountdown seconds taken from the cost data; a value of 0 or
     * less leaves it unlocked. ivReceiveHangUp.isSelected is the lock flag that onHangUpClick
     * reads, and the progress bar drops one step per second. With 10, the bar goes from 10 to 0
     * over ten seconds, then the lock and its views are removed.
     */
    internal fun setMatchVideoHangupDisable() {
        val duration = costBean?.allowHangupCountdown ?: 0
        if (duration <= 0) {
            return
        }
        val currentBinding = binding ?: return
        currentBinding.vDisableHangUp.visibility = View.VISIBLE
        currentBinding.pbDisableHangUp.visibility = View.VISIBLE
        currentBinding.pbDisableHangUp.setTrackStroke(3f.dpToPxFloat(), ContextCompat.getColor(this, R.color.ta))
        currentBinding.pbDisableHangUp.setProgressStroke(5f.dpToPxFloat(), ContextCompat.getColor(this, R.color.R2))
        currentBinding.pbDisableHangUp.max = duration
        currentBinding.pbDisableHangUp.progress = duration
        currentBinding.ivReceiveHangUp.isSelected = true
        currentBinding.ivReceiveHangUp.setImageResource(R.drawable.icon_video_hand_up_disable)
        var remaining = duration
        launchInActivity {
            while (remaining > 0) {
                delay(1000L)
                remaining--
                currentBinding.pbDisableHangUp.progress = remaining
            }
            currentBinding.ivReceiveHangUp.isSelected = false
            currentBinding.ivReceiveHangUp.setImageResource(R.drawable.icon_video_hang_up)
            currentBinding.vDisableHangUp.visibility = View.GONE
            currentBinding.pbDisableHangUp.visibility = View.GONE
        }
    }

    /**
     * Creates the loading dialog on first use and reuses it afterwards.
     */
    internal fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = BizLoadingDialog(this)
        }
        loadingDialog?.showDialog()
    }

    private fun hideLoading() {
        loadingDialog?.dismissDialog()
    }

    /**
     * Records that the remote camera is off and shows the remote avatar in whichever frame holds
     * the remote feed for the current windowState.
     */
    private fun onRemoteVideoClosed() {
        remoteCameraState = VideoCameraState.OFF
        if (windowState == WindowState.InBigFrame) {
            setSmallFrameVisibility(true, remoteUser?.avatar ?: "")
        } else if (windowState == WindowState.InSmallFrame) {
            setBigFrameVisibility(true, remoteUser?.avatar ?: "")
        }
    }

    /**
     * Removes all child views first, so repeated calls do not stack copies, then adds one inflated
     * view per tip, five in all.
     */
    private fun showIncomeToasts() {
        binding?.tvWaitResponseFlipper?.removeAllViews()
        val messages = arrayListOf(
            StringUtils.getStringRes(R.string.Fu),
            StringUtils.getStringRes(R.string.Bu),
            StringUtils.getStringRes(R.string.Cu),
            StringUtils.getStringRes(R.string.Du),
            StringUtils.getStringRes(R.string.Eu),
        )
        messages.forEach { message ->
            val toastView = LayoutInflater.from(this).inflate(R.layout.E9, null, false)
            toastView.findViewById<AppCompatTextView>(R.id.zP).text = message
            binding?.tvWaitResponseFlipper?.addView(toastView)
        }
    }

    /**
     * Emits 0 up to max, one value per second, on the main dispatcher, and stops when the scope is
     * cancelled. onFinish runs on completion, including completion by cancellation.
     */
    private fun countDownByFlow(
        max: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onFinish: (() -> Unit)? = null,
    ): Job = flow {
        for (i in 0..max) {
            emit(i)
            delay(1000L)
        }
    }.flowOn(Dispatchers.Main)
        .onEach {
            onTick.invoke(it)
        }.onCompletion {
            onFinish?.invoke()
        }.launchIn(scope)

    /**
     * Chooses the label by gender and state. Passing false for needFilledPoint skips the
     * camera_click event, as the initial label does.
     */
    internal fun updateCameraButton(isOpen: Boolean, needFilledPoint: Boolean = true) {
        val currentBinding = binding ?: return
        val label = if (currentUser?.isFeMale == true) {
            if (isOpen) R.string.qH else R.string.tH
        } else {
            if (isOpen) R.string.eG else R.string.dG
        }
        currentBinding.tvCallingVideoText.text = StringUtils.getStringRes(label)
        if (needFilledPoint) {
            EventAgentWrapper.trackEventPairs(
                "camera_click",
                Pair("state", if (isOpen) "Open" else "Close"),
                Pair("page_from", pageFromName(callType)),
                Pair("call_type", callTypeName(callType)),
            )
        }
    }

    /**
     * Takes at most maxNum snapshots, starting at second begin and at least interval seconds
     * apart. lastScreenshotSecond starts at 0, so begin 10, interval 30 and maxNum 2 give shots at
     * seconds 30 and 60. A missing config or a maxNum of 0 takes none. A missing begin counts as 0
     * and a missing interval as 1. Files are numbered screenshot1.png upward in the root
     * directory.
     */
    private fun takeScreenshotIfNeeded(time: Int, data: VideoMessageData?) {
        if (data == null) {
            return
        }
        val screenshotConfig = data.screenshotConfig ?: return
        val maxNum = screenshotConfig.maxNum ?: 0
        if (maxNum <= 0) {
            return
        }
        val begin = screenshotConfig.begin ?: 0
        val interval = screenshotConfig.interval ?: 1
        if (time >= begin && time - lastScreenshotSecond >= interval && screenshotCount < maxNum) {
            lastScreenshotSecond = time
            screenshotCount++
            val file = File(BizFileUtils.getRootDir(), "screenshot${screenshotCount}.png")
            rtcManager?.takeSnapshot(file.absolutePath)
        }
    }

    /**
     * Match calls open the charge dialog with business type 11 and all others with 3. For male
     * users a 2031 message is sent when it opens and a 2032 when it is dismissed.
     */
    private fun showChargeDialog() {
        val dialog = ChargeDialog()
        dialog.businessType = if (isMatchCall(callType)) 11 else 3
        dialog.dismissCallback = {
            if (currentUser?.isMale == true) {
                sendVideoSwitchMessage(false)
            }
        }
        dialog.avatarUrl = remoteUser?.avatar ?: ""
        dialog.showDialog(supportFragmentManager, null)
        if (currentUser?.isMale == true) {
            sendVideoSwitchMessage(true)
        }
    }

    /**
     * Shows the message text and makes the tip visible only when the parsed data asks for it; a
     * message that fails to parse hides the tip.
     */
    private fun updateTopUpTip(message: String) {
        val data = VideoMessageData.parseModel(message)
        binding?.tvCallingTopUpIng?.text = data?.msg
        binding?.tvCallingTopUpIng?.visibility = if (data?.isShowChargeTip() == true) View.VISIBLE else View.GONE
    }

    /**
     * Posting to callingCard runs the change on a later main-loop pass instead of inside
     * onCallConnected. Cloning the current constraints keeps the rest of clVideoRoot's layout
     * before the two new connections are applied.
     */
    private fun scheduleLocalFaceLayout() {
        val currentBinding = binding ?: return
        currentBinding.callingCard.post {
            // Shrink the local preview and pin it to the top end of the remote view
            val params = currentBinding.flLocalFace.layoutParams as ConstraintLayout.LayoutParams
            params.width = SizeUtils.dpToPx(73f)
            params.height = SizeUtils.dpToPx(130f)
            currentBinding.flLocalFace.layoutParams = params
            val constraintSet = ConstraintSet()
            constraintSet.clone(currentBinding.clVideoRoot)
            constraintSet.connect(R.id.Ce, ConstraintSet.END, R.id.j5, ConstraintSet.END)
            constraintSet.connect(R.id.Ce, ConstraintSet.TOP, R.id.j5, ConstraintSet.TOP)
            constraintSet.applyTo(currentBinding.clVideoRoot)
        }
    }

    /**
     * Only the listed codes act. 2004, 2011 and 2104 are accepted without any action, and unknown
     * codes fall through.
     */
    override fun onMessage(code: String, msg: String) {
        Zlog.info(LOG_TAG, "收到socket 消息 -> $msg")
        when (code) {
            "1010" -> updateWalletBalance(msg)
            "2000" -> {
                // A male caller on an unconnected video dial or match call that he did not cancel
                // gets a toast before the screen closes.
                if (!callConnected) {
                    if (isDialing(callType) || isMatchCall(callType)) {
                        if (BizUtils.isMale() && !cancelled && !isVoiceCall(callType)) {
                            val message = StringUtils.getStringRes(R.string.Su)
                            showToast(message)
                        }
                    }
                }
                // handleCloseNoticeTime may skip the close, but the EndCallEvent with elapsed
                // seconds, face-check result and connected flag is posted either way.
                handleCloseNoticeTime(msg)
                EventBusManager.getInstance().getDefaultBus().post(
                    EndCallEvent(
                        targetUserId,
                        selfUserId,
                        callId,
                        faceCheckTimedOut,
                        elapsedSeconds,
                        callType,
                        callConnected
                    )
                )
            }
            "2004", "2011", "2104" -> {}
            "2010" -> {
                // Joins the RTC channel from the message and arms the 10-second join timeout,
                // which a successful join cancels.
                joinChannelFrom(msg)
                startJoinChannel()
            }
            "2012" -> onCallConnected(msg)
            "2030" -> updateTopUpTip(msg)
        }
    }

    /**
     * With an avatar, the remote frame turns INVISIBLE, so it keeps its layout space, under the
     * mask and the large icon. Without one, the mask and icon are removed and the frame shows
     * again.
     */
    private fun setBigFrameVisibility(isUserIcon: Boolean, icon: String) {
        val currentBinding = binding ?: return
        if (isUserIcon) {
            currentBinding.vMaskCallingHideVideo.visibility = View.VISIBLE
            currentBinding.flRemoteFace.visibility = View.INVISIBLE
            currentBinding.ivUserBigIcon.visibility = View.VISIBLE
            currentBinding.ivUserBigIcon.loadImageWithDefaults(icon)
        } else {
            currentBinding.vMaskCallingHideVideo.visibility = View.GONE
            currentBinding.flRemoteFace.visibility = View.VISIBLE
            currentBinding.ivUserBigIcon.visibility = View.GONE
        }
    }

    /**
     * The order of calls matters. binding and viewModel exist before initView, which reads
     * callType and the ids from the intent. initVideoManager needs those ids and frame views, and
     * initListener needs the RTC manager. startTimeMillis lets handleCloseNoticeTime ignore older
     * close notices.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RoomFloatManager.getInstance().stopCallFloatView(this)
        binding = ActivityVideoCallBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        viewModel = ViewModelProvider(this)[VideoCallVM::class.java]
        startTimeMillis = System.currentTimeMillis()
        CallManager.registerEventBus()
        initView()
        initVideoManager()
        initListener()
        initVMListener()
        // Only a video dial, type 0, posts EventReceiveVideo at start, without checking the RTC
        // channel.
        if (callType == 0) {
            EventAgentWrapper.trackEventPairs("chat_video_dail")
            postReceiveVideoEvent(noNeedCheckJoinChannel = true)
        }
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        HLog.logWarnWithThrowable("TAG", "------>onCreate = ", Exception("TAG"))
        EventBusManager.getInstance().getDefaultBus().post(EventOpenVideo())
    }

    /**
     * callType is -1 when the extra is missing, and none of the companion checks match that value.
     * callId and the parcelable extras are read only when present, so otherwise the fields keep
     * their defaults. Voice calls get AudioViewManager and the rest VideoViewManager. Received
     * calls start the 2006 invitation loop.
     */
    private fun initView() {
        val currentBinding = binding ?: return
        currentBinding.socketLogTV.setViewVisible(BizUtils.isFeatureDisabled())
        targetUserId = intent.getStringExtra("key_target_user_id")
        callType = intent.getIntExtra("key_call_type", -1)

        if (intent.hasExtra("key_call_id")) {
            callId = intent.getLongExtra("key_call_id", -1L)
        }
        videoSource = intent.getStringExtra("key_video_source")
        if (intent.hasExtra("key_bean_cost")) {
            costBean = intent.getParcelableExtra("key_bean_cost")
        }
        if (intent.hasExtra("key_bean_video_data")) {
            videoData = intent.getParcelableExtra("key_bean_video_data")
        }
        Zlog.info(
            LOG_TAG, "-------->call type = " + when (callType) {
                0 -> "主动拨打 callId = $callId"
                1 -> "接收电话 callId = $callId"
                2 -> "视频牵线 callId = $callId"
                3 -> "主动拨打语音 callId = $callId"
                4 -> "接受语音通话 callId = $callId"
                else -> "未知 callId = $callId"
            }
        )
        viewManager = if (isVoiceCall(callType)) {
            AudioViewManager(currentBinding, this)
        } else {
            VideoViewManager(currentBinding, this)
        }
        selfUserId = BizUtils.getUid()
        currentUser = BizUserUtils.createUserInfo()
        viewManager?.partnerInfo = currentUser
        currentBinding.vTitleBarHeight.layoutParams = currentBinding.vTitleBarHeight.layoutParams?.apply {
            height = ImmersionBar.getStatusBarHeight(this@VideoCallActivity)
        }
        currentBinding.vMask.visibility = View.VISIBLE
        val manager = UserGiftManager.create(
            currentBinding.clVideoRoot,
            false,
            this,
            if (isVoiceCall(callType)) GiftSourceType.Voice else GiftSourceType.Video,
        )
        manager.canShowCondition = jumpCoinsInterception
        giftManager = manager
        if (!isDialing(callType) && !isMatchCall(callType)) {
            checkInvitation()
        }
    }

    /**
     * Stops both foreground services and sends a 2001 message. It then releases the socket
     * observer, RTC manager, timer, gift listener and idle handler. rtcManager is set to null
     * after onDestroy, so later rtcManager calls do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopService(Intent(this, BizLinkForegroundService::class.java))
        stopService(Intent(this, BizVideoForegroundService::class.java))
        SocketManager.sendTypeMessage("2001")
        SocketObserveManager.removeObserver(this)
        rtcManager?.onDestroy()
        rtcManager = null
        countDownJob?.cancel()
        MsgConnection.getApi().removeMsgListener(msgListener)
        Looper.myQueue().removeIdleHandler(idleHandler)
    }

    /**
     * Shows socket debug text in socketLogTV, whose visibility initView sets. Events that arrive
     * once the screen is finishing are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(socketEvent: SocketEvent?) {
        if (isFinishing) {
            return
        }
        binding?.socketLogTV?.text = socketEvent?.content
    }

    /**
     * A new intent is only logged, and the extras read in initView are not read again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        HLog.logWarnWithThrowable("TAG", "------>onNewIntent = ", Exception("TAG"))
    }

    /**
     * Stops the RTC manager's playback whenever the screen pauses, as onCallConnected also does.
     */
    override fun onPause() {
        super.onPause()
        rtcManager?.stopPlayMp3()
    }

    /**
     * A close notice older than this screen is ignored: with startTimeMillis 1000 and a message
     * time of 900, nothing happens. A zero start time or a missing message time never blocks the
     * close.
     */
    private fun handleCloseNoticeTime(message: String) {
        val data = VideoMessageData.parseModel(message)
        val endTime = data?.time ?: 0L
        if (startTimeMillis != 0L && endTime != 0L && startTimeMillis > endTime) {
            return
        }
        postReceiveVideoEvent()
        finishLater("收到关闭页面通知")
    }

    /**
     * Follows the same pattern as setBigFrameVisibility, for the small frame and the local feed
     * container.
     */
    private fun setSmallFrameVisibility(isUserIcon: Boolean, icon: String) {
        val currentBinding = binding ?: return
        if (isUserIcon) {
            currentBinding.ivUserSmallIcon.visibility = View.VISIBLE
            currentBinding.vSmallMask.visibility = View.VISIBLE
            currentBinding.ivUserSmallIcon.loadImageWithDefaults(icon)
            currentBinding.flLocalFace.visibility = View.INVISIBLE
        } else {
            currentBinding.ivUserSmallIcon.visibility = View.GONE
            currentBinding.vSmallMask.visibility = View.GONE
            currentBinding.flLocalFace.visibility = View.VISIBLE
        }
    }

    /**
     * 3725 seconds formats as 01:02:05.
     */
    private fun formatDuration(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 3600 % 60
        return String.format("%02d:%02d:%02d", hours, minutes, secs)
    }

    fun showToast(message: String) {
        ToastUtils.showToastByText(message)
    }

    /**
     * Hours are dropped, so 25 gives 00:25 and 3725 gives 02:05.
     */
    private fun formatMinuteSecond(seconds: Int): String {
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 3600 % 60
        return String.format("%02d:%02d", minutes, secs)
    }

    /**
     * Adds the one-shot idle handler, which starts the foreground service once the main queue is
     * idle.
     */
    private fun registerIdleHandler() {
        Looper.myQueue().addIdleHandler(idleHandler)
    }

    private fun callTypeName(callType: Int): String {
        return if (isVoiceCall(callType)) "Voice" else "Video"
    }

    /**
     * Int.MAX_VALUE as max keeps the timer running until countDownJob is cancelled in onDestroy or
     * lifecycleScope ends. Each tick updates the time labels of both layouts and runs the balance,
     * charge-text and screenshot checks with the same elapsed seconds.
     */
    private fun startCountDown(data: VideoMessageData?) {
        countDownJob = countDownByFlow(Int.MAX_VALUE, lifecycleScope, { time ->
            elapsedSeconds = time
            binding?.tvCallingTime?.text = getString(R.string.SK) + " " + formatDuration(time)
            binding?.tvAudioCallingTime?.text = getString(R.string.SK) + " " + formatDuration(time)
            updateInsufficientBalance(time)
            updateChargeAfterText(time)
            takeScreenshotIfNeeded(time, data)
        })
    }

    override fun setStatusBarColorResource(color: Int) {
        // 不处理
    }

    /**
     * A match call type or match cost data gives Eros. Otherwise the page is Calling once
     * connected and Waiting before that.
     */
    private fun pageFromName(callType: Int): String {
        val isMatch = isMatchCall(callType)
        val isMatchCost = costBean?.checkIsMatchCall() ?: false
        return if (isMatch || isMatchCost) {
            "Eros"
        } else if (callConnected) {
            "Calling"
        } else {
            "Waiting"
        }
    }

    /**
     * Asks for the microphone, for notifications on Android 13 and later, and for the camera on
     * video calls. The foreground service idle handler is registered only when all are granted; a
     * denial leaves it unregistered.
     */
    private fun requestCallPermissions() {
        val permissions = mutableListOf(Manifest.permission.RECORD_AUDIO).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }
            if (!isVoiceCall(callType)) {
                add(Manifest.permission.CAMERA)
            }
        }.toTypedArray()

        if (!RxPermissions.isGranted(this, *permissions)) {
            PermissionManager.requestPermissions(this, permissions, object : PermissionManager.PermissionRequestCallBack {
                override fun onDenied() {}

                override fun onSuccess() {
                    registerIdleHandler()
                }
            })
        } else {
            registerIdleHandler()
        }
    }

    /**
     * Builds a JSON object with the callId, the current local time as yyyy-MM-dd HH:mm:ss in the
     * US locale, and the target id; put can throw JSONException.
     */
    @Throws(JSONException::class)
    fun buildCallInfoJson(): JSONObject {
        val timeStamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        return JSONObject().apply {
            put("call_id", callId)
            put("time", timeStamp)
            put("target_id", targetUserId)
        }
    }

    /**
     * Only one timeout runs at a time. If no successful join cancels it within JOIN_TIMEOUT_MS, a
     * 2014 message with the last join error text is sent and the screen finishes.
     */
    private fun startJoinChannel() {
        if (joinTimeoutJob != null) {
            return
        }
        joinTimeoutJob = lifecycleScope.launch {
            delay(JOIN_TIMEOUT_MS)
            if (isActive) {
                Zlog.info(LOG_TAG, "finish time out = ${joinTimeoutJob?.isActive}")
                val timeoutBean = BaseSocketBean<VideoMessageData>().apply {
                    type = "2014"
                    extends = VideoMessageData().apply {
                        connectResponse = joinErrorMessage
                    }
                }
                SocketManager.sendMessage(timeoutBean)
                finishLater("加入rtc 超时")
            }
        }
    }

    /**
     * Voice calls need only the microphone; video calls also need the camera.
     */
    private fun requiredPermissions(): Array<String> {
        return if (isVoiceCall(callType)) {
            arrayOf(Manifest.permission.RECORD_AUDIO)
        } else {
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        }
    }

    /**
     * Retries a failed join one second later with the stored message. While a retry waits, further
     * errors do not queue another. The field is cleared after the retry, so the next error can
     * schedule a new one.
     */
    private fun tryJoinChannel(message: String) {
        if (joinChannelJob != null) {
            return
        }
        joinChannelJob = lifecycleScope.launch {
            delay(1000)
            joinChannelFrom(message)
            joinChannelJob?.cancel()
            joinChannelJob = null
        }
    }

    /**
     * Applies to users who are not male and have a positive showIncomeOfMinDuration. The label
     * shows the seconds left until that minimum: minDuration 60 at second 20 shows 40, and from 60
     * on the label is hidden. With AppConfig.isEnabled, the label stays as it was.
     */
    private fun updateChargeAfterText(time: Int) {
        if (currentUser?.isMale == true) {
            return
        }
        val currentBinding = binding ?: return
        val minDuration = costBean?.showIncomeOfMinDuration ?: 0
        if (minDuration == 0) {
            return
        }
        val remaining = minDuration - time
        if (remaining <= 0) {
            currentBinding.tvChargeAfter.visibility = View.GONE
        } else if (!AppConfig.isEnabled) {
            currentBinding.tvChargeAfter.visibility = View.VISIBLE
            val text = if (isVoiceCall(callType)) {
                StringUtils.getStringRes(R.string.dQ, remaining)
            } else {
                StringUtils.getStringRes(R.string.yH, remaining)
            }
            currentBinding.tvChargeAfter.text = text
        }
    }

    /**
     * Enables the cancel button that startInitiateCall disabled. An error toasts and finishes. Too
     * little gold finishes non-match calls and, after 500 ms, asks the top activity for a balance
     * top-up. Success runs the caller's block.
     */
    private fun handleInitiateResult(
        message: String,
        result: InitiateVideoCallState,
        onSuccess: (InitiateVideoCallState.Success) -> Unit,
    ) {
        binding?.ivCallCancel?.isEnabled = true
        Zlog.info(LOG_TAG, "处理呼叫接口返回 = $result callId = $callId")
        if (result is InitiateVideoCallState.Error) {
            finishLater("initiateVideoCallState error")
            ToastUtils.showToastByText(result.msg)
        } else if (result is InitiateVideoCallState.GoldInadequate) {
            if (!isMatchCall(callType)) {
                finishLater("initiateVideoCallState GoldInadequate----->finish type = $callType")
            }
            Handler(Looper.getMainLooper()).postDelayed({
                val activity = ActivityUtils.getTopActivity()
                if (activity != null) {
                    FirstChargeManager.requestBalance(
                        3, 0, remoteUser?.avatar ?: "",
                        remoteUser?.signature ?: "", (activity as FragmentActivity).supportFragmentManager,
                        isMatchmaking = isMatchCall(callType)
                    )
                }
            }, 500L)
        } else if (result is InitiateVideoCallState.Success) {
            onSuccess(result)
        }
    }

    /**
     * Applies a balance pushed by socket code 1010 to the cached wallet, if one was loaded; a
     * missing amount sets it to 0. The checks in answerCall and the timer read this value.
     */
    private fun updateWalletBalance(message: String) {
        wallet?.account?.let { account ->
            val data = VideoMessageData.parseModel(message)
            account.balance_p = data?.amount ?: 0L
        }
    }

    /**
     * Shows or hides the video controls, and hidden controls stay INVISIBLE so the layout does not
     * shift. The camera switch button and its label show only for male users and stay GONE for
     * others.
     */
    private fun setControlsVisible(isShow: Boolean) {
        val currentBinding = binding ?: return
        val visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        currentBinding.clUserInfo.visibility = visibility
        currentBinding.tvCallingTime.visibility = visibility
        currentBinding.ivCallingReport.visibility = visibility
        currentBinding.ivCallingClose.visibility = visibility
        currentBinding.ivCallingSound.visibility = visibility
        currentBinding.tvCallingSoundText.visibility = visibility
        if (BizUtils.isMale()) {
            currentBinding.ivCallingCamera.visibility = visibility
            currentBinding.tvCallingCameraText.visibility = visibility
        } else {
            currentBinding.ivCallingCamera.visibility = View.GONE
            currentBinding.tvCallingCameraText.visibility = View.GONE
        }
        currentBinding.ivCallingVideo.visibility = visibility
        currentBinding.tvCallingVideoText.visibility = visibility
        currentBinding.ivCallingGift.visibility = visibility
        currentBinding.tvCallingGiftText.visibility = visibility
    }

    /**
     * Receives every state reported by the RTC manager that initVideoManager created.
     */
    private fun handleRtcState(state: BizVideoRtcState) {
        when (state) {
            is BizVideoRtcState.Error -> {
                // A join error keeps its message for the timeout report, and it retries only while
                // a channel message is pending.
                Zlog.info(LOG_TAG, "join error ----->error msg = ${state.msg} ---- pending = $pendingMessage")
                joinErrorMessage = state.msg
                val payload = pendingMessage ?: return
                tryJoinChannel(payload)
            }

            is BizVideoRtcState.Success -> {
                // Success clears the retry message, reports the join response in a 2013 message
                // and cancels the join timeout.
                pendingMessage = null

                BaseSocketBean<VideoMessageData>().apply {
                    type = "2013"
                    extends = VideoMessageData().apply {
                        connectResponse = state.response
                    }
                }.also { socketBean ->
                    SocketManager.sendMessage(socketBean)
                }
                joinTimeoutJob?.cancel()
                joinTimeoutJob = null
                Zlog.info(LOG_TAG, "加入RTC成功 = ${state.response}")
            }

            // Remote camera changes that arrive before the connected message are ignored.
            BizVideoRtcState.RemoteVideoClose -> {
                if (!callConnected) {
                    return
                }
                onRemoteVideoClosed()
            }

            BizVideoRtcState.RemoteVideoOpen -> {
                if (!callConnected) {
                    return
                }
                onRemoteVideoOpened()
            }

            is BizVideoRtcState.UpLoadLog -> {
                Zlog.info(LOG_TAG, "rtc状态 = ${state.log}")
            }
            is BizVideoRtcState.CutImage -> uploadScreenshot(state.path)
            is BizVideoRtcState.PoorNetwork -> {
                val currentBinding = binding ?: return
                currentBinding.tvNetPoor.visibility = if (state.isShow) View.VISIBLE else View.GONE
                currentBinding.tvNetPoor.text = StringUtils.getStringRes(
                    if (state.isLocal) R.string.AH else R.string.zH
                )
            }

            is BizVideoRtcState.FaceCheck -> {
                // A missing face is timed from the first frame without one, and any frame with a
                // face resets the timer. With no face at time 1000 and still none at 6001, the gap
                // exceeds 5000 ms. faceCheckTimedOut is then set and the failure is reported once;
                // later face states are ignored.
                if (faceCheckTimedOut) {
                    return
                }
                if (state.hasFace) {
                    if (faceCheckTimestamp != null) {
                        faceCheckTimestamp = null
                    }
                } else if (faceCheckTimestamp != null) {
                    if (state.time - (faceCheckTimestamp ?: 0L) > 5000L) {
                        faceCheckTimedOut = true
                        reportFaceCheckFailure()
                    }
                } else {
                    faceCheckTimestamp = state.time
                }
            }

            // The new token comes back through rtcTokenLiveData, which initListener observes.
            BizVideoRtcState.TokenExpire -> {
                viewModel?.refreshCallRtcToken(callId?.toString() ?: "")
            }

            else -> {}
        }
    }

    /**
     * Reports the missing face with the user's own id, the callId as text and the target id, using
     * empty strings for missing values.
     */
    fun reportFaceCheckFailure() {
        viewModel?.noFaceReport(selfUserId ?: "", callId?.toString() ?: "", targetUserId ?: "")
    }

    /**
     * Null or empty text, and messages that do not parse into gift info, are dropped.
     */
    private fun handleGiftMessage(msg: String?) {
        if (msg == null) {
            return
        }
        if (TextUtils.isEmpty(msg)) {
            return
        }
        val info = RoomUtils.parseRoomGiftInfo(msg) ?: return
        val gift = info.extendsX as GiftMsgInfo? ?: return
        // Only gifts exchanged between the two users of this call are shown
        val fromSelfToTarget = selfUserId.equals(gift.sender?.uid) && targetUserId.equals(gift.receiver?.uid)
        if (!fromSelfToTarget) {
            if (!targetUserId.equals(gift.sender?.uid)) {
                return
            }
            if (!selfUserId.equals(gift.receiver?.uid)) {
                return
            }
        }
        giftManager?.onGiftMessage(gift, false)
    }

    /**
     * Uploads a snapshot path only when it differs from the last path uploaded. The upload carries
     * the current screenshot count and the second of the last shot.
     */
    private fun uploadScreenshot(bitmap: String?) {
        if (bitmap == null) {
            return
        }
        if (!TextUtils.equals(lastBitmap, bitmap)) {
            lastBitmap = bitmap
            viewModel?.upLoadCutImage(callId?.toString() ?: "", bitmap, targetUserId ?: "", screenshotCount, lastScreenshotSecond)
        }
    }

    /**
     * Set by the connected message. It gates remote camera events, the page name and the male
     * no-answer toast.
     */
    private var callConnected = false
    private var startTimeMillis = 0L
    internal var viewManager: BaseViewManager? = null
    private var remoteUser: BizUserInfo? = null
    /**
     * Time of the first frame without a face in the current run, or null while a face is seen.
     */
    private var faceCheckTimestamp: Long? = null
    internal var currentUser: BizUserInfo? = null
    private var faceCheckTimedOut = false
    private var binding: ActivityVideoCallBinding? = null
    /**
     * Seconds since connection, updated by the timer and sent in EndCallEvent.
     */
    private var elapsedSeconds = 0
    internal var rtcManager: BizAudioAndVideoManager? = null
    private var cancelled = false
    private var viewModel: VideoCallVM? = null
    private var targetUserId: String? = null
    private var selfUserId: String? = null
    /**
     * Stays -1 until initView reads the intent; the companion helpers interpret values 0 to 5.
     */
    internal var callType = -1
    private var loadingDialog: BizLoadingDialog? = null
    internal var callId: Long? = null
    private var joinChannelJob: Job? = null
    private var videoSource: String? = null
    private var costBean: UserCostBean? = null
    private var videoData: VideoMessageData? = null
    private var wallet: WalletBean? = null
    private var giftManager: UserGiftManager? = null
    private var countDownJob: Job? = null
    private var joinTimeoutJob: Job? = null
    private var invitationJob: Job? = null
    /**
     * Second of the last snapshot and the number taken so far. takeScreenshotIfNeeded uses both,
     * and both are sent with each upload.
     */
    private var lastScreenshotSecond = 0
    private var screenshotCount = 0
    /**
     * The mic and camera states start as ON, and initListener changes them when a permission is
     * missing.
     */
    private var soundState: VideoSoundState = VideoSoundState.ON
    internal var localCameraState: VideoCameraState = VideoCameraState.ON
    private var remoteCameraState: VideoCameraState = VideoCameraState.ON
    /**
     * InSmallFrame means the local feed is in the small frame and the remote feed in the big one;
     * callingCard taps swap them.
     */
    private var windowState: WindowState = WindowState.InSmallFrame
    /**
     * callInfoLoaded becomes true once call info has returned, and connectPending records an
     * accept tapped before that. Whichever happens second completes the answer.
     */
    internal val callInfoLoaded = AtomicBoolean(false)
    internal val connectPending = AtomicBoolean(false)
    private var hideState: HideWindowState = HideWindowState.InShow
    /**
     * The last channel-join message, kept for retries after an RTC join error and cleared on
     * success.
     */
    private var pendingMessage: String? = null
    private var callInitiated = false
    private var joinErrorMessage: String? = null
    /**
     * Returns false, so the handler runs once on the next idle and is then removed. Unless a
     * background service is already active, it starts the link service for voice calls and the
     * video service otherwise. Failures are only logged.
     */
    private val idleHandler = MessageQueue.IdleHandler {
        try {
            if (!isBackgroundServiceActive()) {
                ContextCompat.startForegroundService(
                    this@VideoCallActivity,
                    if (isVoiceCall(callType)) {
                        Intent(this@VideoCallActivity, BizLinkForegroundService::class.java)
                    } else {
                        Intent(this@VideoCallActivity, BizVideoForegroundService::class.java)
                    }
                )
            }
        } catch (e: Exception) {
            Zlog.info(LOG_TAG, "startForegroundService ERROR:${e}")
        }
        false
    }

    /**
     * Only content whose parsed message type equals 194 is passed to handleGiftMessage.
     */
    private val msgListener = object : IConnectionAPI.MsgListener {
        override fun onNewMessage(msgInfo: MsgInfo?) {
            if (msgInfo == null) {
                return
            }
            Zlog.info(LOG_TAG, "$LOG_TAG:${msgInfo.content}")
            if (BizMsgUtils.parseMessageType(msgInfo.content) == 194) {
                handleGiftMessage(msgInfo.content)
            }
        }
    }
    /**
     * Starts empty, so the first non-empty path passes the change check in uploadScreenshot.
     */
    private var lastBitmap: String? = ""

    /**
     * Call types: 0 and 3 dial out, 1 is a received video call, 2 and 5 are match calls, and 3, 4
     * and 5 are voice. Type 5 counts as both voice and match, and isReceiving covers only type 1.
     */
    companion object {
        const val LOG_TAG = "VideoCallActivity"
        /**
         * Ten seconds to join the RTC channel before startJoinChannel ends the call.
         */
        const val JOIN_TIMEOUT_MS = 10000L

        fun isDialing(callType: Int): Boolean {
            return callType == 0 || callType == 3
        }

        fun isReceiving(callType: Int): Boolean {
            return callType == 1
        }

        fun isVoiceCall(callType: Int): Boolean {
            return callType == 3 ||
                callType == 4 ||
                callType == 5
        }

        fun isMatchCall(callType: Int): Boolean {
            return callType == 2 || callType == 5
        }
    }
}
