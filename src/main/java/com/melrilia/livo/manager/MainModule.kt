/*
 * Receives socket messages as a code plus raw JSON and routes each known code to a handler;
 * unknown codes are ignored. Most handlers parse the JSON with Gson into a BaseSocketBean and read
 * its extends payload. They then store values through BizUtils, show a dialog on the current top
 * activity, reply through SocketManager, or open the call screen. An incoming call goes straight
 * to routeVideoCall, or first to CallFloatingWindow when a background service is active or the top
 * screen is a game or an interacting room; that window's callback later calls routeVideoCall as
 * well. Several handlers first wait in a new Main-dispatcher coroutine and only then read the top
 * activity.
 */
package com.melrilia.livo.manager

import android.content.Context
import android.icu.text.SimpleDateFormat
import androidx.annotation.OptIn
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.util.UnstableApi
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrilia.livo.bean.FreeChatBean
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.announcement.AnnouncementMessage
import com.melrilia.livo.biz.base.announcement.ServerAnnouncementManager
import com.melrilia.livo.biz.base.app.BaseApplication
import com.melrilia.livo.biz.base.data.BaseSocketBean
import com.melrilia.livo.biz.base.data.SocketDiamondsDesc
import com.melrilia.livo.biz.base.data.video.UserCostBean
import com.melrilia.livo.biz.base.data.video.VideoMessageData
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.manager.SoundPoolManager
import com.melrilia.livo.biz.base.request.retrofit.vm.LogUploadVM
import com.melrilia.livo.biz.base.request.retrofit.vm.TrackParams
import com.melrilia.livo.biz.base.socket.SocketObserveManager
import com.melrilia.livo.biz.base.utils.BizMsgUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.getLocalizedValue
import com.melrilia.livo.biz.base.utils.isBackgroundServiceActive
import com.melrilia.livo.biz.baseui.dialog.DiamondsDescDialog
import com.melrilia.livo.biz.baseui.dialog.VideoCompensateDialog
import com.melrilia.livo.biz.user.account.AccountUtils
import com.melrilia.livo.h5.H5RYGameActivity
import com.melrilia.livo.level.bean.LevelMessage
import com.melrilia.livo.level.bean.SVIPUpMessage
import com.melrilia.livo.level.dialog.LevelUpgradeDialog
import com.melrilia.livo.level.dialog.RightsAndInterestsDialog
import com.melrilia.livo.level.dialog.SVIPUpgradeDialog
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.main.MainActivity
import com.melrilia.livo.main.dialog.FreeChatCardDialog
import com.melrilia.livo.main.dialog.TaskFinishDialog
import com.melrilia.livo.main.dialog.displayGoodReviewDialog
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.dialog.RewardMedalDialog
import com.melrilia.livo.main.my.task.data.TaskFinishInfo
import com.melrilia.livo.payment.FirstChargeManager
import com.melrilia.livo.payment.data.BizFirstChargeSocketInfo
import com.melrilia.livo.room.RoomActivity
import com.melrilia.livo.room.manager.RoomFloatManager
import com.melrilia.livo.utils.AppLifecycleObserver
import com.melrilia.livo.utils.CommDialogManager
import com.melrilia.livo.utils.DialogGeneralQueueManager
import com.melrilia.livo.utils.MemoryInfo
import com.melrilia.livo.video.VideoCallActivity
import com.melrilia.livo.video.bean.VideoProcessStateData
import com.melrilia.livo.video.dialog.VideoPunishDialog
import com.melrilia.livo.video.dialog.VideoWarnDialog
import com.melrilia.livo.video.service.CallFloatingWindow
import org.json.JSONObject
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registered as a SocketObserveManager.SocketMessageObserve so that onMessage receives messages.
 * Its only fields are appContext and TAG, so each handler works only from its message and global
 * singletons.
 */
class MainModule : SocketObserveManager.SocketMessageObserve {
    /**
     * Assigned from BaseApplication.instance in init. It is a var, so it can be replaced after
     * construction.
     */
    var appContext: Context
    /**
     * Used as the Timber tag in the handlers that log only the exception message.
     */
    private val TAG = "MainModule"

    init {
        appContext = BaseApplication.instance
        // Runs once per construction, before this instance can receive any onMessage call.
        SoundPoolManager.getInstance().initSounds()
    }

    /**
     * The code picks the handler and msg is passed on unchanged as JSON. The four call codes share
     * handleIncomingVideoCall and differ only in mediaServerType (1, 2, 4 or 5). That value later
     * decides the voice flag through VideoCallActivity.isVoiceCall and which hang-up code is sent.
     */
    override fun onMessage(
        code: String,
        msg: String
    ) {
        when (code) {
            "2000" -> {
                // Sends no JSON payload; endCallFloat works only from the current screen state.
                endCallFloat()
            }
            "2002" ->
                handleIncomingVideoCall(msg, 1)
            "2102" ->
                handleIncomingVideoCall(msg, 2)
            "2202" ->
                handleIncomingVideoCall(msg, 4)
            "2302" ->
                handleIncomingVideoCall(msg, 5)
            "2040" ->
                checkCallProcessReport(msg)
            "403" -> {
                // Logged under the "UID" tag before the logout, so the entry appears even if
                // logout fails.
                Zlog.info("UID", "MainModule incomingSocketMessage-------->")
                // Logs out the current account, passing true, whatever screen is showing.
                AccountUtils.logout(BizUtils.getContext(), true)
            }

            "1014" -> {
                handleLevelUpgrade(msg)
            }

            "1015" -> {
                try {
                    // A null message or a null extends means no dialog; any parse exception is
                    // swallowed without logging.
                    val funnyInfo = Gson().fromJson<BaseSocketBean<BizFirstChargeSocketInfo?>>(
                        msg,
                        object : TypeToken<BaseSocketBean<BizFirstChargeSocketInfo?>?>() {
                        }.type
                    )?.extends
                    funnyInfo?.let {
                        // Passes only the type and gift list from the payload to
                        // FirstChargeManager.
                        FirstChargeManager
                            .showSuccessDialog(it.type, it.giftList)
                    }
                } catch (_: Exception) {
                }
            }

            "1032" ->
                displayGoodReviewDialog(true)

            "3400" ->
                svipUp(msg)

            "1017" ->
                taskFinish(msg)

            "1018" ->
                displayFreeChatDialog(msg)

            "205" ->      //关闭房间悬浮窗
                closeRoomFloat(msg)

            "1016" ->
                handlerGlobalNotice(msg)

            "1021" ->     //补偿及赠送的通话时长
                displayCompensateDialog(msg)

            "1022" ->     //总钻石说明（赠送、充值、提现等）
                handlerDiamondsDescDialog(msg)

            "1020" ->
                displayStatusDialog(msg)

            "3300" ->
                rewardMedal(msg)
        }
    }

    /**
     * 上报视频通话状态
     * @param videoMessage 消息
     */
    private fun checkCallProcessReport(
        videoMessage: String?
    ) {
        // Replies to the incoming message with a "2041" message. The reply carries the same
        // callId, processState 2 if the app is in the background or 1 otherwise, and
        // floatPermission 1 or 0 for overlay permission. Example: foreground with overlay
        // permission and callId 77 gives extends {callId 77, processState 1, floatPermission 1}.
        try {
            val msg = Gson().fromJson<BaseSocketBean<VideoProcessStateData?>>(
                videoMessage,
                object : TypeToken<BaseSocketBean<VideoProcessStateData?>?>() {
                }.type
            )
            // Falls back to 0 when the message or its extends is null, so a reply is still sent.
            val callId = msg?.extends?.callId ?: 0L
            val data = BaseSocketBean<VideoProcessStateData>()
            data.type = "2041"
            data.time = System.currentTimeMillis()
            val reportData = VideoProcessStateData()
            reportData.callId = callId
            // Read at the moment the message is handled, not when the call started.
            reportData.processState = if (AppLifecycleObserver.isInBackground()) 2 else 1
            val isOpenWindow = CallFloatingWindow
                .hasOverlayPermission(BizUtils.getContext())
            // Encoded as an int flag (1 or 0) rather than a boolean.
            reportData.floatPermission = if (isOpenWindow) 1 else 0
            data.extends = reportData
            // The send is inside the try, so a failure here is only printed.
            SocketManager.sendMessage(data)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 补偿消息弹窗
     */
    private fun displayCompensateDialog(
        msg: String
    ) {
        // Parses the payload now but shows the dialog later, after a 300 ms delay.
        try {
            val freeChatBean = Gson().fromJson<BaseSocketBean<FreeChatBean?>>(
                msg,
                object : TypeToken<BaseSocketBean<FreeChatBean?>?>() {
                }.type
            )?.extends
            // With no extends payload nothing is scheduled.
            if (freeChatBean == null) {
                return
            }
            // Each message gets its own scope with a fresh Job, which is not tied to any activity
            // lifecycle. The top activity is read after the 300 ms delay, so the dialog lands on
            // whatever screen is on top then. If that screen is not a FragmentActivity, nothing is
            // shown.
            CoroutineScope(Job() + Dispatchers.Main).launch {
                delay(300)
                val activity = ActivityUtils.getTopActivity()
                if (activity is FragmentActivity) {
                    val dialog = VideoCompensateDialog()
                    // Icon and title come from the nested content and fall back to empty strings;
                    // description and confirm text are passed as they are.
                    dialog.iconUrl = freeChatBean.content?.icon ?: ""
                    dialog.title = freeChatBean.content?.description ?: ""
                    dialog.message = freeChatBean.description
                    dialog.confirmText = freeChatBean.confirmButtonText
                    dialog.show(activity.supportFragmentManager, "VideoCompensateDialog")
                }
            }
        } catch (e: Exception) {
            // Logs only when the exception has a message; otherwise the failure leaves no trace.
            e.message?.let {
                Timber.log(
                    it,
                    TAG
                )
            }
        }
    }

    /**
     * 免费通话卡弹窗
     * @param msg String
     */
    private fun displayFreeChatDialog(msg: String) {
        try {
            val freeChatBean = Gson().fromJson<BaseSocketBean<FreeChatBean?>>(
                msg,
                object : TypeToken<BaseSocketBean<FreeChatBean?>?>() {
                }.type
            )?.extends
            if (freeChatBean == null) {
                return
            }
            // Unlike the compensate and status dialogs, this one is shown at once with no delay,
            // on the current top activity.
            val activity = ActivityUtils.getTopActivity()
            if (activity is FragmentActivity) {
                val dialog = FreeChatCardDialog()
                dialog.freeChatBean = freeChatBean
                dialog.show(activity.supportFragmentManager, "FreeChatCardDialog")
            }
        } catch (e: Exception) {
            e.message?.let {
                Timber.log(
                    it,
                    TAG
                )
            }
        }
    }

    /**
     * 状态弹窗
     * @param msg String
     */
    private fun displayStatusDialog(msg: String) {
        try {
            val freeChatBean = Gson().fromJson<BaseSocketBean<FreeChatBean?>>(
                msg,
                object : TypeToken<BaseSocketBean<FreeChatBean?>?>() {
                }.type
            )?.extends
            if (freeChatBean == null) {
                return
            }
            // Same 300 ms deferral as the compensate dialog; the top activity is read only after
            // the wait.
            CoroutineScope(Job() + Dispatchers.Main).launch {
                delay(300)
                val activity = ActivityUtils.getTopActivity()
                if (activity is FragmentActivity) {
                    // isWarningDialog is checked first, so when both flags are set only the
                    // warning dialog shows. When neither flag is set, nothing is shown.
                    if (freeChatBean.isWarningDialog) {
                        val dialog = VideoWarnDialog()
                        dialog.title = freeChatBean.title
                        dialog.subtitle = freeChatBean.description
                        // The dialog content comes from the nested content description, or is
                        // empty when content is missing.
                        dialog.content = freeChatBean.content?.description ?: ""
                        dialog.show(activity.supportFragmentManager, "VideoWarnDialog")
                    } else if (freeChatBean.isErrorDialog) {
                        val dialog = VideoPunishDialog()
                        dialog.title = freeChatBean.title
                        dialog.content = freeChatBean.description
                        // A missing highlight list becomes an empty list, so the dialog always
                        // gets a non-null value.
                        dialog.highlights = freeChatBean.highlightText ?: emptyList()
                        dialog.confirmText = freeChatBean.confirmButtonText
                        dialog.show(activity.supportFragmentManager, "VideoPunishDialog")
                    }
                }
            }
        } catch (e: Exception) {
            e.message?.let {
                Timber.log(
                    it,
                    TAG
                )
            }
        }
    }

    /**
     * 处理后台视频通话邀请
     * @param data VideoMessageData?
     * @param mediaServerType Int
     */
    @OptIn(UnstableApi::class)
    private fun handleBackgroundVideo(
        data: VideoMessageData?,
        mediaServerType: Int
    ) {
        // A null parse result from handleIncomingVideoCall stops here, so no window is shown.
        if (data == null) {
            return
        }
        // The voice flag comes from mediaServerType. The first callback leads to the call screen;
        // the second runs when the window hangs up.
        CallFloatingWindow.show(
            BizUtils.getContext(),
            data,
            VideoCallActivity.isVoiceCall(mediaServerType),
            {
                // When a background service is active, MainActivity is started first. Routing then
                // runs in a separate coroutine after 100 ms, on a later main-thread pass than the
                // start request.
                if (isBackgroundServiceActive()) {
                    IntentUtils.startActivityOfClass(
                        BizUtils.getContext(),
                        MainActivity::class.java
                    )
                }
                CoroutineScope(Job() + Dispatchers.Main).launch {
                    delay(100)
                    routeVideoCall(data, mediaServerType)
                }
            },
            {
                //悬浮窗挂断
                val trackData = JSONObject()
                // A fixed pattern with Locale.US keeps the logged time format independent of the
                // device locale.
                val idff = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                val timesn = idff.format(Date())
                // callId and inviteUid are logged as strings.
                trackData.put("call_id", data.callId.toString())
                trackData.put("time", timesn)
                trackData.put("target_id", data.inviteUid.toString())

                // A fire-and-forget upload on an IO scope; the hang-up message below is sent
                // without waiting for it.
                CoroutineScope(Job() + Dispatchers.IO).launch {
                    LogUploadVM().uploadLog(
                        TrackParams().apply {
                            biz = "video_call"
                            bizType = "BIZ_LOG_TYPE_HANG_UP"
                            // Added to trackData before toString runs on the next line, so the
                            // type key is part of the uploaded data.
                            trackData.put("type", "悬浮挂断")
                            this.data = trackData.toString()
                        }
                    )
                }

                val msg: BaseSocketBean<VideoMessageData> =
                    BaseSocketBean<VideoMessageData>()
                val callId = VideoMessageData()
                // The hang-up code depends on mediaServerType: 2 sends "2120", 5 sends "2320", and
                // any other value (1 or 4 here) sends "2020". Each message carries only the
                // invitation's callId.
                when (mediaServerType) {
                    2 -> {
                        //关闭陪聊视频弹框挂断
                        msg.type = "2120"
                        callId.callId = data.callId
                        msg.extends = callId
                        SocketManager.sendMessage(msg)
                    }

                    5 -> {
                        msg.type = "2320"
                        callId.callId = data.callId
                        msg.extends = callId
                        SocketManager.sendMessage(msg)
                    }

                    else -> {
                        //关闭普通视频弹框挂断
                        msg.type = "2020"
                        callId.callId = data.callId
                        msg.extends = callId
                        SocketManager.sendMessage(msg)
                    }
                }
                // Logged under the VideoCallActivity tag even though the hang-up started in the
                // floating window.
                Zlog.info("VideoCallActivity", "hangUpVideo ----->finish")
            })
    }

    /**
     * 处理升级
     * @param msg String
     */
    private fun handleLevelUpgrade(
        msg: String
    ) {
        // A parse failure is only printed, and neither the level nor a dialog is applied.
        try {
            val levelMessage = Gson().fromJson<BaseSocketBean<LevelMessage?>>(
                msg,
                object : TypeToken<BaseSocketBean<LevelMessage?>?>() {
                }.type
            )?.extends
            // The wealth level is stored only when the payload type is "1". This happens before
            // the screen checks, so it is saved even when no dialog appears.
            if (levelMessage?.type == "1") {
                BizUtils.setWealthLevel(levelMessage.level)
            }
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is FragmentActivity) {
                // No upgrade dialog appears while a video call is on top, and nothing is queued
                // for later.
                if (topActivity is VideoCallActivity) {
                    return
                }

                // An empty privilege list shows LevelUpgradeDialog. A non-empty list, a null list
                // or a null message all fall to RightsAndInterestsDialog, which may then receive a
                // null levelMessage. Both dialogs use the same fragment tag.
                if (levelMessage?.privilegeList?.isEmpty() == true) {
                    val levelUpgradeDialog = LevelUpgradeDialog()
                    levelUpgradeDialog.levelMessage = levelMessage
                    levelUpgradeDialog.show(
                        topActivity.supportFragmentManager,
                        "LevelUpgradeDialog"
                    )
                } else {
                    val rightsAndInterestsDialog = RightsAndInterestsDialog()
                    rightsAndInterestsDialog.levelMessage = levelMessage
                    rightsAndInterestsDialog.show(
                        topActivity.supportFragmentManager,
                        "LevelUpgradeDialog"
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 关闭房间悬浮窗
     */
    private fun closeRoomFloat(msg: String) {
        try {
            // Without a floating room there is nothing to compare against, so the message is
            // ignored.
            val roomInfo = RoomFloatManager.getInstance().roomInfo
            if (roomInfo == null) {
                return
            }
            //只有传值了且跟正在看的直播间id对上了才关闭房间
            val liveId = BizMsgUtils.getLiveIdFromExtends(msg)
            liveId?.let {
                // Closes the room only when the liveId in extends matches the floating room's feed
                // liveid. A missing liveId or a different one leaves the room open.
                if (it == roomInfo.feed?.liveid) {
                    RoomFloatManager.getInstance().destroyHoldView(false)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 总钻石说明
     */
    @OptIn(UnstableApi::class)
    private fun handlerDiamondsDescDialog(msg: String) {
        try {
            val diamondsDesc = Gson().fromJson<BaseSocketBean<SocketDiamondsDesc?>>(
                msg,
                object : TypeToken<BaseSocketBean<SocketDiamondsDesc?>?>() {
                }.type
            )?.extends
            diamondsDesc?.let {
                // Payloads with biz "videoRecommendTag" always go to DialogGeneralQueueManager,
                // whatever the top screen, and skip the checks below.
                if (it.biz == "videoRecommendTag") {
                    DialogGeneralQueueManager.enqueue(it)
                    return
                }
                var topActivity = ActivityUtils.getTopActivity()
                if (topActivity is FragmentActivity) {
                    //只在首页展示的,不在首页时候先暂存
                    if (diamondsDesc.onlyHomeShow == 1
                        && topActivity !is MainActivity
                    ) {
                        CommDialogManager.diamondsDescQueue.add(diamondsDesc)
                        return
                    }
                    DiamondsDescDialog().apply { desc = diamondsDesc }
                        .showDialog(topActivity.supportFragmentManager, null)
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * 全局公告弹窗
     */
    private fun handlerGlobalNotice(msg: String) {
        try {
            // The checks run in order: a true AppConfig.isEnabled, a false MemoryInfo check flag,
            // an area mismatch or matching trigger and receiver each stop the notice before it is
            // posted.
            if (AppConfig.isEnabled) return
            val annMsg = Gson().fromJson<BaseSocketBean<AnnouncementMessage?>>(
                msg, object : TypeToken<BaseSocketBean<AnnouncementMessage?>?>() {
                }.type
            )?.extends
            //只在指定地区展示
            val displayAreas = annMsg?.displayAreas
            if (MemoryInfo.getCheckEnabled().not()) return
            if (displayAreas != null && displayAreas.isNotEmpty()) {
                // Areas are compared ignoring case, so a list ["US", "br"] matches area "BR". A
                // null or empty list puts no area limit on the notice.
                if (displayAreas.any { BizUtils.area.equals(it, ignoreCase = true) }.not()) {
                    return
                }
            }
            //触发者和接收者相同时不展示
            val triggerUid = annMsg?.triggerUid
            // Skipped when the trigger uid equals the receiver; a null trigger uid never skips.
            if (triggerUid != null && triggerUid == annMsg.receiver) {
                return
            }
            // Searches the whole activity list, not just the top, for the first RoomActivity.
            val currentRoomActivity = ActivityUtils.getActivityList().firstOrNull {
                it is RoomActivity
            } as? RoomActivity
            // If that room's liveId equals triggerLiveId, the priority comes from
            // displayRoomWeight.weight, otherwise from otherWeight. A missing value becomes 999.
            // Example: viewing the triggering room with no weight field gives priority 999.
            val weight =
                if (currentRoomActivity?.liveId != null &&
                    currentRoomActivity.liveId == (annMsg?.triggerLiveId)
                ) {
                //可能服务器未返回权重项,是否展示由前端控制
                annMsg?.displayRoomWeight?.weight ?: 999
            } else {
                //如果未返回其他权重,是否展示由前端控制
                annMsg?.displayRoomWeight?.otherWeight ?: 999
            }
            annMsg?.priority = weight
            annMsg?.currentTime = System.currentTimeMillis()
            // A null annMsg makes the two assignments above no-ops and returns here without
            // posting.
            ServerAnnouncementManager.instance.postMessage(annMsg ?: return)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleIncomingVideoCall(
        message: String, mediaServerType: Int
    ) {
        // A null result is dropped later, either in handleBackgroundVideo or at the elvis return
        // below.
        val videoMessage = VideoMessageData.CREATOR.parseModel(message)
        if (isBackgroundServiceActive()) {
            val context = BizUtils.getContext()
            // With a background service active but no overlay permission, the call is neither
            // floated nor routed from here.
            if (CallFloatingWindow.hasOverlayPermission(context)) {
                handleBackgroundVideo(videoMessage, mediaServerType)
            }
        } else {
            val topActivity = ActivityUtils.getTopActivity()
            // A game screen on top, or a room in interaction, gets the floating window instead of
            // the call screen.
            if (topActivity is H5RYGameActivity) {
                //悬浮窗
                handleBackgroundVideo(videoMessage, mediaServerType)
            } else if (topActivity is RoomActivity && topActivity.isRoomInteracting()) {
                //悬浮窗
                handleBackgroundVideo(videoMessage, mediaServerType)
            } else {
                routeVideoCall(videoMessage ?: return, mediaServerType)
            }
        }
    }

    /**
     * 跳转视频通话页
     */
    private fun routeVideoCall(
        videoMessage: VideoMessageData,
        mediaServerType: Int
    ) {
        // A null inviteUid becomes an empty string and a null callId becomes 0. The fourth
        // argument is always null, and the full message is passed last as well.
        RouterConfig.Video.startVideoCall(
            videoMessage.inviteUid?.toString() ?: "",
            videoMessage.callId ?: 0L,
            mediaServerType,
            null,
            UserCostBean().apply {
                // Numeric fields that are null become 0 and a null unit becomes an empty string.
                // amount and isMatchCall are converted with toInt, and the two tips are copied as
                // they are.
                currency = videoMessage.currency?:0
                cost = videoMessage.amount?.toInt() ?: 0
                unit = videoMessage.unit?:""
                this.freeCost = videoMessage.freeCost ?: 0
                this.showIncomeOfMinDuration = videoMessage.showIncomeOfMinDuration ?: 0
                this.amountTip = videoMessage.amountTip
                this.invitationTip = videoMessage.invitationTip
                this.allowHangupCountdown = videoMessage.allowHangupCountdown ?: 0
                this.isMatchCall = videoMessage.isMatchCall?.toInt()?:0
            },videoMessage
        )
    }

    /**
     * 我的勋章
     */
    private fun rewardMedal(msg: String) {
        // Checked before parsing, so nothing is parsed or shown when AppConfig.isEnabled is true.
        if (AppConfig.isEnabled) return
        try {
            val decoration = Gson().fromJson<BaseSocketBean<DecorationBean?>>(
                msg, object : TypeToken<BaseSocketBean<DecorationBean?>?>() {
                }.type
            )?.extends
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is FragmentActivity) {
                // The dialog gets the parsed decoration as it is, which may be null when extends
                // is absent.
                RewardMedalDialog().apply { this.decoration = decoration }.showDialog(
                    topActivity.supportFragmentManager, null
                )
            }
        } catch (e: Exception) {
            e.message?.let { Timber.log(it, TAG) }
        }
    }

    /**
     * 挂断悬浮窗销毁
     */
    private fun endCallFloat() {
        // "2001" is sent only when VideoCallActivity is not on top. The floating window is
        // dismissed in every case.
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity !is VideoCallActivity) {
            SocketManager.sendTypeMessage("2001")
        }
        CallFloatingWindow.dismiss()
    }

    /**
     * vip 升级
     * @param msg String
     */
    private fun svipUp(
        msg: String
    ) {
        try {
            // With no payload the method returns before storing the SVIP level or showing
            // anything.
            val svipUpMessage = Gson().fromJson<BaseSocketBean<SVIPUpMessage?>>(
                msg,
                object : TypeToken<BaseSocketBean<SVIPUpMessage?>?>() {
                }.type
            )?.extends ?: return
            // Stored before the screen check, so the level updates even when no dialog can be
            // shown.
            BizUtils.setSvip(svipUpMessage.level)
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is FragmentActivity) {
                val SVIPUpgradeDialog = SVIPUpgradeDialog()
                SVIPUpgradeDialog.iconUrl = svipUpMessage.upgradeIcon ?: ""
                // Uses the localized upgrade text, or an empty string when the text is absent.
                SVIPUpgradeDialog.message = svipUpMessage.upgradeText?.getLocalizedValue() ?: ""
                SVIPUpgradeDialog.show(
                    topActivity.supportFragmentManager,
                    "SVIPUpgradeDialog"
                )
            }
        } catch (e: Exception) {
            e.message?.let {
                Timber.log(
                    it,
                    TAG
                )
            }
        }
    }

    /**
     * 任务完成弹窗，延迟一秒后展示
     */
    private fun taskFinish(msg: String) {
        // Checked before the coroutine starts, so nothing is scheduled when AppConfig.isEnabled is
        // true.
        if (AppConfig.isEnabled) return
        try {
            // Parsing runs inside the coroutine after the one-second wait, so parse errors are
            // caught by the inner try. The outer catch covers only the launch.
            CoroutineScope(Job() + Dispatchers.Main).launch {
                //延迟一秒
                delay(1000)
                val taskInfo = try {
                    Gson().fromJson<BaseSocketBean<TaskFinishInfo?>>(
                        msg, object : TypeToken<BaseSocketBean<TaskFinishInfo?>?>() {
                        }.type
                    )?.extends
                } catch (e: Exception) {
                    e.message?.let { Timber.log(it, TAG) }
                    return@launch
                }
                val topActivity = ActivityUtils.getTopActivity()
                if (topActivity is FragmentActivity) {
                    if (topActivity is VideoCallActivity) {
                        return@launch
                    }
                    // Requires a non-null taskInfo whose taskName is not blank. A null taskName
                    // still passes because isBlank() != true holds for null. Example: "  " shows
                    // nothing, while a null name shows the dialog.
                    if (taskInfo != null && taskInfo.taskName?.isBlank() != true) {
                        TaskFinishDialog().apply { this.taskInfo = taskInfo }.showDialog(
                            topActivity.supportFragmentManager, null
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.message?.let { Timber.log(it, TAG) }
        }
    }
}
