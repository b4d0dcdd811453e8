/*
 * Manages one user's voice mic-link in a live room. It sends HTTP requests to apply, admin-apply,
 * invite, reject, cancel, connect, end a link and change stream type, and it listens to socket
 * messages for the current live id. It also drives the RTC engine manager it takes from
 * AgoraTRtcEngineManager. startLink sets up the engine and fetches link info, whose token and
 * channel name are used to join the channel. A successful apply stores applierInfo, whose linkid
 * is how socket messages are matched to this user; a matching invite then leads through the mic
 * permission to publishing and a connect request. Every HTTP callback returns early once destroy
 * has set released, and results reach the host through LinkListener.
 */
package com.melrilia.livo.biz.link;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;
import com.zenredex.lib.net.HttpEngineFactory;
import com.zenredex.lib.net.IHttpEngine;
import com.zenredex.lib.net.RequestListener;
import com.zenredex.lib.net.request.IRequest;
import com.zenredex.lib.net.response.IResponse;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.data.BizMsgPeerInfo;
import com.melrilia.livo.biz.base.jump.data.JumpData;
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener;
import com.melrilia.livo.biz.base.socket.SocketObserveManager;
import com.melrilia.livo.biz.base.utils.BizMsgUtils;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.ExtKt;
import com.melrilia.livo.biz.base.utils.StringUtils;
import com.melrilia.livo.biz.baseui.dialog.TipDialog;
import com.melrilia.livo.biz.baseui.dialog.TipDialogListener;
import com.melrilia.livo.biz.baseui.dialog.builder.TipDialogBuilder;
import com.melrilia.livo.biz.baseui.permission.PermissionManager;
import com.melrilia.livo.biz.link.data.BizApplyInfo;
import com.melrilia.livo.biz.link.data.BizApplyListInfo;
import com.melrilia.livo.biz.link.data.BizLinkInfo;
import com.melrilia.livo.biz.link.data.BizLinkListBean;
import com.melrilia.livo.biz.link.data.BizMsgLinkInfo;
import com.melrilia.livo.biz.link.engine.AgoraTRtcEngineManager;
import com.melrilia.livo.biz.link.engine.ITRtcEngineManager;
import com.melrilia.livo.biz.link.engine.InitParam;
import com.melrilia.livo.biz.link.engine.JoinLinkParam;
import com.melrilia.livo.biz.link.engine.TRTCListener;
import com.melrilia.livo.biz.link.request.AssignLinkInRequest;
import com.melrilia.livo.biz.link.request.BizAdminLinkRequest;
import com.melrilia.livo.biz.link.request.BizApplyRequest;
import com.melrilia.livo.biz.link.request.BizLinkApplyListRequest;
import com.melrilia.livo.biz.link.request.BizLinkCancelRequest;
import com.melrilia.livo.biz.link.request.BizLinkConnectRequest;
import com.melrilia.livo.biz.link.request.BizLinkEndRequest;
import com.melrilia.livo.biz.link.request.BizLinkInfoRequest;
import com.melrilia.livo.biz.link.request.BizLinkInviteRequest;
import com.melrilia.livo.biz.link.request.BizLinkRejectRequest;
import com.melrilia.livo.biz.link.request.BizStreamTypeRequest;
import com.melrilia.livo.biz.link.service.BizLinkForegroundService;
import com.melrilia.livo.biz.link.view.LinkLinkingAdapter;
import com.melrilia.livo.biz.link.view.LinkListDialog;
import com.melrilia.livo.lib.analyze.EventAgentWrapper;
import com.melrilia.livo.lib.permission.RxPermissions;
import com.melrilia.livo.lib.utils.HLog;
import com.melrilia.livo.lib.utils.ThreadUtils;
import com.melrilia.livo.lib.utils.WeakHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Implements WeakHandler.IHandler so that its own main-looper handler can deliver delayed messages
 * to handleMessage, where only MSG_REFRESH_APPLY_LIST is acted on.
 */
public class BizLink implements WeakHandler.IHandler {



    /**
     * Sent with a 1000 ms delay after an invite succeeds. release and destroy remove it, so a
     * pending refresh does not fire after teardown.
     */
    public static final int MSG_REFRESH_APPLY_LIST = 108;
    /**
     * notifyLinkReady fires onLinkReady only in LINK_MODE_AUTO. If setLinkMode switches the mode
     * while linkOn is true, the link state is reset first.
     */
    public static final int LINK_MODE_AUTO = 1;
    public static final int LINK_MODE_MANUAL = 2;

    /**
     * The sub_errno value in apply and admin-apply responses that sends the flow to
     * onPortraitSetRequire with the response's jump_data instead of treating the response as a
     * success or an error.
     */
    public static final int JUMP_SUB_ERRNO = 10010;
    public static final int LINK_NONE = 0;

    private String tag = BizLink.class.getSimpleName();

    private LinkListener linkListener;
    private Context context;
    private String[] permissions;
    private String rtcToken;
    private String liveId;
    /**
     * Bound to the main looper, so handleMessage and the Runnables posted by postApplyListRequest
     * run on the main thread whatever thread posts them.
     */
    private final WeakHandler handler = new WeakHandler(this, Looper.getMainLooper());
    private Gson gson = GsonFactory.getSingletonGson();
    /**
     * This user's link record. It is set by an apply or admin-apply response, or by an invite
     * socket message, and cleared by resetLinkState. Its linkid is what isMyLinkMsg matches
     * against, and it is the id sent by cancel, connect, stream-type and exitLink requests.
     */
    private BizApplyInfo applierInfo;
    /**
     * An invite message for this room whose linkid did not match applierInfo when it arrived.
     * checkPendingMsg replays it once, after an apply response has set applierInfo.
     */
    private BizMsgLinkInfo pendingMsgLinkInfo;
    /**
     * Filled by the link-info response. Its token and channel name are used by joinChannel,
     * renewToken and requestLinkConnect, and notifyLinkSuccess does nothing while it is null.
     */
    private BizLinkInfo linkInfo;
    /**
     * Set only by destroy. The HTTP callbacks, handleInviteMsg and requestLinkCancel check it so
     * that nothing acts on a torn-down instance.
     */
    boolean released;
    /**
     * Holds the isAdmin argument of the last setLinkMode call.
     */
    boolean micOn;
    private int linkMode = LINK_MODE_AUTO; // manual: 手动连麦模式, auto: 自动连麦模式
    /**
     * Returned by isOnMic and written only by updateLinkState.
     */
    private boolean linkOn = false;

    /**
     * Created lazily by initRtcEngine, so before startLink every passthrough method below finds it
     * null and does nothing (the getters return 0).
     */
    private ITRtcEngineManager<JoinLinkParam.AgoraParam> rtcEngineManager;

    /**
     * Engine callbacks forwarded to the host listener. This instance is handed to the engine
     * inside InitParam when the engine is initialised.
     */
    private TRTCListener trtcListener = new TRTCListener() {
        @Override
        public void onEnterRoom() {
            if (linkListener != null) {
                linkListener.onLinkJoined();
            }
        }


        // Forwards the remote user's numeric uid unchanged to the listener.
        @Override
        public void onRemoteUserJoined(long uid) {
            if (linkListener != null) {
                linkListener.onRemoteUserJoined(uid);
            }
        }

        // Asks for link info with onlyRefreshRTC true, so the response only renews the engine
        // token and does not join the channel again.
        @Override
        public void onRequireLinkInfo() {
            requestLinkInfo(true);
        }


        // Reposted to the main thread so that the listener is always called there, whatever thread
        // the engine reports from.
        @Override
        public void onError(int errorCode, @NonNull String errorMsg) {
            ThreadUtils.runOnMainThread(() -> reportRtcError(errorCode, errorMsg));
        }

        private void reportRtcError(int errorCode, String errorMsg) {
            // rtc的错误信息报错
            if (linkListener != null) {
                // A positive error code is reported as fatal. For example 17 gives isFatal true,
                // while 0 or -5 give false.
                linkListener.onRtcError(errorCode > 0, errorMsg);
            }
        }
    };

    /**
     * Set true when doApply starts. It is cleared by apply, admin-apply or link-info failures, by
     * the portrait requirement, and by socket cases 4 and 5.
     */
    boolean linking;

    public final int code163 = 163;
    /**
     * onMessage compares the incoming code against these String constants. code241 is checked on
     * its own before the switch.
     */
    public final String code241 = "241";

    public final int code164 = 164;
    public final String code243 = "243";

    public final int code165 = 165;
    public final String code244 = "244";

    public final int code166 = 166;
    public final String code245 = "245";

    public final int code167 = 167;
    public final String code242 = "242";

    public final int code169 = 169;
    public final String code247 = "247";

    public final int code170 = 170;
    public final String code248 = "248";

    /**
     * Registered in the constructor and removed in destroy. Until destroy runs it receives every
     * socket message, so each one is first filtered by live id.
     */
    private final SocketObserveManager.SocketMessageObserve socketMessageObserver = new SocketObserveManager.SocketMessageObserve() {
        @Override
        public void onMessage(@NonNull String code, @NonNull String msg) {
            // An empty body is dropped before any parsing, because the live id filter and the
            // peer-info parse both read it.
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            int codeInt;
            // Everything below runs inside this try, so a Gson parse failure, a null extendsX or
            // an exception from a listener callback is swallowed and never reaches the socket
            // dispatcher.
            try {
                // Only messages whose extends live id equals liveId go on. TextUtils.equals is
                // null-safe and treats two nulls as equal.
                String msgLiveId = BizMsgUtils.getLiveIdFromExtends(msg);
                if (!TextUtils.equals(msgLiveId, liveId)) {
                    return;
                }
                // Notifies onLinkClosed and then still runs the switches below, where code241 maps
                // to -1 and does nothing more.
                if (code241.equals(code)) {
                    if (linkListener != null) {
                        linkListener.onLinkClosed();
                    }
                }

                // Maps the code string to an index: 243→0, 244→1, 245→2, 242→3, 247→4, 248→5, and
                // anything else to -1.
                switch (code) {
                    case code243: {
                        codeInt = 0;
                        break;
                    }
                    case code244: {
                        codeInt = 1;
                        break;
                    }
                    case code245: {
                        codeInt = 2;
                        break;
                    }
                    case code242: {
                        codeInt = 3;
                        break;
                    }
                    case code247: {
                        codeInt = 4;
                        break;
                    }
                    case code248: {
                        codeInt = 5;
                        break;
                    }
                    default: {
                        codeInt = -1;
                        break;
                    }
                }
                // Dispatches on the index. Case 0 only queues an applies-list refresh and never
                // parses the body; the other handled cases parse it as BizMsgPeerInfo first.
                switch (codeInt) {
                    case 0: {
                        postApplyListRequest();
                        break;
                    }
                    case 2: {
                        // Reads the body as BizMsgPeerInfo. A null extendsX makes the next line
                        // throw, which the outer catch absorbs.
                        BizMsgPeerInfo<BizMsgLinkInfo> peerInfo = parseMsgPeerInfo(msg);
                        HLog.logWarn(tag, "bizLink onMessage:166消息:liveId:" + liveId);
                        // Acts only on this user's own link. resetLinkState clears applierInfo and
                        // calls setLinking(false), which fires onLinkStopped and
                        // onLinkStateChanged(false).
                        if (isMyLinkMsg(peerInfo.extendsX.linkid)) {
                            ExtKt.showToast(StringUtils.getStringRes(R.string.v9));
                            resetLinkState();
                        }
                        break;
                    }
                    case 3: {
                        BizMsgPeerInfo<BizMsgLinkInfo> peerInfo = parseMsgPeerInfo(msg);
                        HLog.logWarn(tag, "bizLink onMessage:167消息:liveId:" + liveId);
                        if (isMyLinkMsg(peerInfo.extendsX.linkid)) {
                            ExtKt.showToast(StringUtils.getStringRes(R.string.w9));
                            resetLinkState();
                        }
                        break;
                    }
                    // Case 1 has three paths: a manager invite opens a confirm dialog, this user's
                    // own link goes straight to the permission check, and anything else is stashed
                    // for checkPendingMsg.
                    case 1: {
                        BizMsgPeerInfo<BizMsgLinkInfo> peerInfo = parseMsgPeerInfo(msg);
                        HLog.logWarn(tag, "bizLink onMessage:165消息:liveId:" + liveId);
                        // A manager invite always rebuilds applierInfo from the message, even when
                        // no apply was made, so a later cancel or connect uses the message's
                        // linkid.
                        if (peerInfo.extendsX.isManagerInvite()) {
                            // Any stashed message is discarded because this one takes over, and
                            // needMute false means onMicGranted publishes unmuted.
                            pendingMsgLinkInfo = null;
                            applierInfo = new BizApplyInfo();
                            applierInfo.linkid = peerInfo.extendsX.linkid;
                            applierInfo.needMute = false;
                            showInviteDialog();
                        } else {
                            if (isMyLinkMsg(peerInfo.extendsX.linkid)) {
                                pendingMsgLinkInfo = null;
                                applierInfo = new BizApplyInfo();
                                applierInfo.linkid = peerInfo.extendsX.linkid;
                                applierInfo.needMute = false;
                                handleInviteMsg();
                            } else {
                                // Reached when applierInfo is null or holds a different linkid,
                                // for example when the invite arrives before doApply's response
                                // has set applierInfo.
                                pendingMsgLinkInfo = peerInfo.extendsX;
                            }
                        }
                        // Checked separately from the branch above, so the toast can appear with
                        // or without the dialog.
                        if (peerInfo.extendsX.checkIsAdminInvite()) {
                            ExtKt.showToast(StringUtils.getStringRes(R.string.ix));
                        }
                        break;
                    }
                    case 4: {
                        // linking is cleared for any message from this room before the linkid
                        // check, so it also resets when the message concerns another user's link.
                        linking = false;
                        BizMsgPeerInfo<BizMsgLinkInfo> peerInfo = parseMsgPeerInfo(msg);
                        HLog.logWarn(tag, "bizLink onMessage:169消息:liveId:" + liveId);
                        if (isMyLinkMsg(peerInfo.extendsX.linkid)) {
                            ExtKt.showToastResource(R.string.I9);
                        }
                        break;
                    }
                    case 5: {
                        linking = false;
                        BizMsgPeerInfo<BizMsgLinkInfo> peerInfo = parseMsgPeerInfo(msg);
                        HLog.logWarn(tag, "bizLink onMessage:170消息:liveId:" + liveId);
                        if (isMyLinkMsg(peerInfo.extendsX.linkid)) {
                            // For this user's own link, exitLink sends the end request and then
                            // leaves the RTC channel and stops the foreground service.
                            exitLink();
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            } catch (Exception ignored) {

            }
        }
    };
    // 记录上麦dialog
    TipDialog inviteDialog = null;

    /**
     * startForegroundService returns false, so the message queue removes this idle handler after
     * it runs once.
     */
    private final MessageQueue.IdleHandler startServiceIdleHandler = this::startForegroundService;

    /**
     * Registers the socket observer at once, so every instance needs a matching destroy call to
     * unregister it.
     */
    public BizLink(Context context) {
        this.context = context;
        // The audio-only permission set checked by the apply paths, handleInviteMsg and
        // dismissTipDialog. startLink builds its own wider set.
        permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        SocketObserveManager.INSTANCE.addObserver(socketMessageObserver);
    }

    /**
     * Defers starting the service until the calling thread's message queue is idle. The calling
     * thread must therefore have a Looper, and nothing is queued if the service is already active.
     */
    private void registerStartServiceIdle() {
        if (ExtKt.isBackgroundServiceActive()) {
            return;
        }
        Looper.myQueue().addIdleHandler(startServiceIdleHandler);
    }

    private void initRtcEngine() {
        HLog.logWarn(tag, "initLink:初始化RTC");
        // Assigned before the top-activity check, so with no activity the manager field is set but
        // initEngine is never called.
        rtcEngineManager = AgoraTRtcEngineManager.getInstance();
        // Without a listener the engine is set up as a non-admin.
        boolean isAdmin = linkListener != null && linkListener.isAdminRole();
        Context topActivity = getTopActivityContext();
        if (topActivity == null) {
            return;
        }
        InitParam param = new InitParam(topActivity, isAdmin, trtcListener);
        rtcEngineManager.initEngine(param);
        HLog.logWarn(tag, "initLink:初始化RTC 完成");
    }

    private Context getTopActivityContext() {
        return ActivityUtils.getTopActivity();
    }


    /**
     * Removes the idle handler only from the calling thread's queue and drops the context. Unlike
     * destroy, it leaves the socket observer registered and released false.
     */
    public void release() {
        Looper.myQueue().removeIdleHandler(startServiceIdleHandler);
        handler.removeMessages(MSG_REFRESH_APPLY_LIST);
        context = null;
    }

    /**
     * Shortcut that always notifies the host through onLinkStateChanged.
     */
    public void setLinking(boolean linking) {
        updateLinkState(linking, true);
    }

    public void setPlaybackVolume(int playbackVolume) {
        if (rtcEngineManager != null) {
            rtcEngineManager.setBgmVolume(playbackVolume);
        }
    }

    /**
     * Stopping always fires onLinkStopped first; onLinkStateChanged follows only when notifyBiz is
     * true. For example, (false, false) fires only onLinkStopped, and (true, true) fires only
     * onLinkStateChanged(true).
     */
    public void updateLinkState(boolean linking, boolean notifyBiz) {
        linkOn = linking;
        if (linkListener != null && !linking) {
            linkListener.onLinkStopped();
        }
        if (linkListener != null && notifyBiz) {
            linkListener.onLinkStateChanged(linking);
        }
    }

    /**
     * Applies at once when RECORD_AUDIO is granted. Otherwise it asks for it, applies in
     * onSuccess, and shows a toast on denial; onAlreadyGranted does nothing.
     */
    public void applyLink(int micIndex) {
        Context topActivity = getTopActivityContext();
        if (topActivity == null) {
            return;
        }
        boolean hasPermission = RxPermissions.isGranted(topActivity, permissions);
        if (hasPermission) {
            doApply(micIndex);
        } else {
            PermissionManager.PermissionRequestCallBack callBack = new PermissionManager.PermissionRequestCallBack() {

                @Override
                public void onDenied() {
                    HLog.logWarn(tag, "PermissionManager:on fail ");
                    ExtKt.showToast(StringUtils.getStringRes(R.string.p9));
                }

                @Override
                public void onAlreadyGranted() {

                }

                @Override
                public void onSuccess() {
                    doApply(micIndex);
                }
            };
            // The cast means the top activity must be a FragmentActivity, or a ClassCastException
            // is thrown.
            PermissionManager.requestPermissions((FragmentActivity) topActivity, permissions, callBack);
        }
    }

    public void setLinkListener(LinkListener linkListener) {
        this.linkListener = linkListener;
    }

    /**
     * Sends the admin apply through the same permission gate as applyLink. When the permission is
     * denied, the VIP gift path shows a toast while the normal path opens the blocking permission
     * dialog.
     */
    public void applyAdmin(final int applyPos, final boolean isVipGiftCall) {
        Context topActivity = getTopActivityContext();
        if (topActivity == null) {
            return;
        }

        // Only the VIP gift path asks the host first; canApplyLink returning false ends it
        // silently, and with no listener the check is skipped.
        if (isVipGiftCall) {
            if (linkListener != null && !linkListener.canApplyLink()) {
                return;
            }
        }
        boolean hasPermission = RxPermissions.isGranted(topActivity, permissions);
        if (hasPermission) {
            // applyPos is sent as a string. applyAdminDefault's -1 becomes "-1".
            applyAdminLink(String.valueOf(applyPos), isVipGiftCall);
        } else {
            // The callback keeps applyPos and isVipGiftCall, so a later grant retries with the
            // same arguments.
            PermissionManager.PermissionRequestCallBack callBack = new PermissionManager.PermissionRequestCallBack() {
                @Override
                public void onDenied() {
                    HLog.logWarn(tag, "applyAdmin:PermissionManager:on fail ");
                    if (isVipGiftCall) {
                        ExtKt.showToast(StringUtils.getStringRes(R.string.p9));
                    } else {
                        showPermissionDialog();
                    }
                }

                @Override
                public void onAlreadyGranted() {

                }

                @Override
                public void onSuccess() {
                    applyAdminLink(String.valueOf(applyPos), isVipGiftCall);
                }
            };
            PermissionManager.requestPermissions((FragmentActivity) topActivity, permissions, callBack);
        }
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * Requests that the given user be placed on a mic position. A failure shows the server
     * message, or a default string when it is empty; success queues an applies-list refresh.
     */
    public void assignLinkIn(String userId, int applyPos) {
        SimpleModelRequestListener<JsonObject> modelRequestListener = new SimpleModelRequestListener<JsonObject>() {
            @Override
            public void onFailure(int code, String msg, BizInfo<JsonObject> response) {
                if (released) {
                    return;
                }
                ExtKt.showToast(TextUtils.isEmpty(msg) ? StringUtils.getStringRes(R.string.oH) : msg);
            }

            @Override
            public void onResponse(BizInfo<JsonObject> response) {
                if (released) {
                    return;
                }
                postApplyListRequest();
                HLog.logWarn(tag, "assignLinkIn:抱麦成功");
            }

        };
        AssignLinkInRequest.create().withLiveId(liveId).withUid(userId).withApplyPos(applyPos).setListener(modelRequestListener).createSimpleEngine();
    }

    /**
     * micOn is always updated. For example, with linkOn true and the mode AUTO, setLinkMode(x,
     * LINK_MODE_MANUAL) first calls updateLinkState(false, true); passing the current mode only
     * stores it again.
     */
    public void setLinkMode(boolean isAdmin, int linkMode) {
        micOn = isAdmin;
        if (linkOn && linkMode != this.linkMode) {
            updateLinkState(false, true);
        }
        this.linkMode = linkMode;
    }

    public void refreshApplyList() {
        postApplyListRequest();
    }

    public void setRtcToken(String rtcToken) {
        this.rtcToken = rtcToken;
    }


    /**
     * Closing the dialog this way counts as declining: the link in applierInfo is cancelled
     * without a toast. If dismiss throws, the cancel is skipped and inviteDialog stays set.
     */
    private void dismissInviteDialog() {
        try {
            if (inviteDialog != null && inviteDialog.isShowing()) {
                inviteDialog.dismiss();
                requestLinkCancel(false);
                inviteDialog = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called from doApply's success path right after setLinking(true), so in auto mode the host
     * gets onLinkStateChanged(true) before onLinkReady.
     */
    public void notifyLinkReady() {
        if (linkMode == LINK_MODE_AUTO && linkListener != null) {
            linkListener.onLinkReady();
        }
    }

    /**
     * Replays a stashed invite once the apply response has set applierInfo.
     */
    private void checkPendingMsg() {
        BizMsgLinkInfo msgLinkInfo = pendingMsgLinkInfo;
        if (msgLinkInfo == null) {
            HLog.logWarn(tag, "checkTmp165Msg tmp165Msg == null");
            return;
        }
        // Cleared before the checks, so a stashed message is used at most once, even when it is
        // then dropped.
        pendingMsgLinkInfo = null;
        // A message stashed while another room was current is discarded here.
        if (!TextUtils.equals(msgLinkInfo.liveid, liveId)) {
            HLog.logWarn(tag, "!TextUtils.equals(msgLinkInfo.liveid, liveId)");
            return;
        }
        if (isMyLinkMsg(msgLinkInfo.linkid)) {
            handleInviteMsg();
        } else {
            HLog.logWarn(tag, "!isMyLinkMsg(msgLinkInfo.linkid)");
        }
    }

    /**
     * Shown for manager invites. It is not cancelable, so only its two buttons close it, and no
     * dialog is shown when the top activity is missing or finishing.
     */
    private void showInviteDialog() {
        final Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return;
        }
        if (topActivity.isDestroyed() || topActivity.isFinishing()) {
            return;
        }
        // 管理员邀请上麦的时候, 加上弹窗, 不在自动连麦
        inviteDialog = TipDialogBuilder.create(topActivity)
                .setIconRes(R.drawable.icon_room_admin_invite_mic)
                .setContent(StringUtils.getStringRes(R.string.ps))
                .setSureText(StringUtils.getStringRes(R.string.qs))
                .setCancelText(StringUtils.getStringRes(R.string.os))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(new TipDialogListener() {
                    // The negative button goes on to the mic: it runs the permission check and
                    // publishing through handleInviteMsg.
                    @Override
                    public void onNegativeClick(@NonNull Dialog dialog) {
                        handleInviteMsg();
                        inviteDialog = null;
                    }

                    // The positive button cancels the link with a toast.
                    @Override
                    public void onPositiveClick(@NonNull Dialog dialog) {
                        requestLinkCancel(true);
                        inviteDialog = null;
                    }
                })
                .show();
    }

    /**
     * applierInfo is cleared before the state change, so later socket messages no longer count as
     * this user's own.
     */
    private void resetLinkState() {
        applierInfo = null;
        setLinking(false);
    }

    /**
     * Non-null only while the list dialog is open. Its dismiss listener sets it back to null.
     */
    private LinkListDialog linkListDialog;


    /**
     * Only one list dialog exists at a time; a repeat call just updates the admin flag and
     * refreshes it. The top activity must be a FragmentActivity.
     */
    public void showLinkListDialog(boolean isAdmin) {
        Context topActivity = getTopActivityContext();
        if (topActivity == null) {
            return;
        }
        if (linkListDialog != null) { // one list at a time: the one shown takes the update
            linkListDialog.setAdmin(isAdmin);
            postApplyListRequest();
            return;
        }
        linkListDialog = new LinkListDialog(applyListListener, linkingListener,isAdmin);
        // Clearing the field on dismiss lets the next call build a fresh dialog and stops
        // requestApplyList from updating a closed one.
        linkListDialog.setOnDismissListener(dialog -> linkListDialog = null);
        linkListDialog.show(((FragmentActivity) topActivity).getSupportFragmentManager(), "RoomLinkListDialog");
        postApplyListRequest();
    }

    public void onBackgroundLink() {

    }


    /**
     * Kept so that dismissTipDialog can close it once the permission has been granted.
     */
    private TipDialog permissionTipDialog;

    /**
     * Uses the context field rather than the top activity, so it does nothing after release,
     * destroy or resetContext(null).
     */
    private void showPermissionDialog() {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            return;
        }

        // setAutoDismiss(false) keeps the dialog open after a button press. It only goes away
        // through dismissTipDialog, or when the positive button finishes the activity.
        permissionTipDialog = TipDialogBuilder.create(context)
                .setContent(StringUtils.getStringRes(R.string.p9))
                .setSureText(StringUtils.getStringRes(R.string.Rq))
                .setCancelText(StringUtils.getStringRes(R.string.De))
                .setAutoDismiss(false)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(new TipDialogListener() {
                    // The negative button only calls
                    // PermissionManager.Companion.isNotificationEnabled, and only when the context
                    // is an Activity.
                    @Override
                    public void onNegativeClick(@NonNull Dialog dialog) {
                        if (context instanceof Activity) {
                            PermissionManager.Companion.isNotificationEnabled(context);
                        }
                    }

                    // The positive button finishes the hosting activity when the context is one.
                    @Override
                    public void onPositiveClick(@NonNull Dialog dialog) {
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Asks the server to close this user's own stream (disable true). Without applierInfo it only
     * logs.
     */
    public void closeSelfAudio() {
        if (applierInfo != null) {
            requestStreamType(applierInfo.linkid, true);
        } else {
            HLog.logWarn(tag, "closeSelfAudio applierInfo == null return");
        }
    }

    /**
     * Order of steps: set up the engine, fetch link info (whose response joins the channel),
     * refresh the list, and dismiss any invite dialog, which silently cancels that invite.
     */
    public void startLink() {
        HLog.logWarn(tag, "start:启动");
        initRtcEngine();
        // onlyRefreshRTC false means the response calls joinChannel rather than renewing the
        // token.
        requestLinkInfo(false);
        HLog.logWarn(tag, "init link");

        postApplyListRequest();
        dismissInviteDialog();


        // This local array hides the audio-only field; the field is left unchanged.
        final String[] permissions;
        // On API 33 and above the notification permission is requested together with audio. If
        // either is denied, the foreground service is never scheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS};
        } else {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        }
        Context topActivity = getTopActivityContext();
        if (topActivity == null) {
            return;
        }
        boolean hasPermission = RxPermissions.isGranted(topActivity, permissions);
        // The first steps do not depend on this check; only the foreground service start waits for
        // the permission result.
        if (!hasPermission) {
            PermissionManager.PermissionRequestCallBack callBack = new PermissionManager.PermissionRequestCallBack() {
                @Override
                public void onDenied() {
                }

                @Override
                public void onAlreadyGranted() {

                }

                @Override
                public void onSuccess() {
                    registerStartServiceIdle();
                }
            };
            PermissionManager.requestPermissions((FragmentActivity) topActivity, permissions, callBack);
        } else {
            registerStartServiceIdle();
        }
    }

    /**
     * Callbacks from the applies list inside the list dialog.
     */
    private final LinkListDialog.LinkApplyListAdapterListener applyListListener = new LinkListDialog.LinkApplyListAdapterListener() {
        // onAgreeClick cancels this user's own link with a toast.
        @Override
        public void onAgreeClick() {
            requestLinkCancel(true);
        }

        @Override
        public void onItemClick(@Nullable BizLinkListBean dataBean) {
            if (linkListener != null) {
                linkListener.onApplyUserClicked(dataBean);
            }
        }

        @Override
        public void onApplyRejected(BizLinkListBean bean) {
            rejectUser(bean);
        }

        @Override
        public void onApplyAccepted(BizLinkListBean bean) {
            inviteUser(bean);
        }
    };

    /**
     * Callbacks from the linked-users list. A toggle sends a stream-type request for that row's
     * linkid.
     */
    private final LinkLinkingAdapter.LinkingAdapterListener linkingListener = new LinkLinkingAdapter.LinkingAdapterListener() {

        @Override
        public void onStateToggle(BizLinkListBean bean, boolean forbid) {
            requestStreamTypeFor(bean, forbid);
        }

        // Refuses with a toast when the host reports the row's user as on mic and invites as
        // allowed. Otherwise it ends that row's link; a null bean does nothing.
        @Override
        public void onCancel(BizLinkListBean bean) {
            if (linkListener != null && bean != null && bean.user != null &&
                    linkListener.isUserOnMic(bean.user.uid) && linkListener.isInviteAllowed()) {
                ExtKt.showToast(StringUtils.getStringRes(R.string.C9));
                return;
            }
            if (bean != null) {
                endLink(bean.linkid);
            }
        }
    };

    // 销毁
    public void destroy() {
        // exitLink runs before released is set, so its end request is still sent; any response
        // that comes back later is ignored by the released checks.
        exitLink();
        handler.removeMessages(MSG_REFRESH_APPLY_LIST);
        stopLinkService();
        released = true;
        requestLinkCancel(false);
        trtcListener = null;
        if (rtcEngineManager != null) {
            rtcEngineManager.exitRoom();
            HLog.logWarn(tag, "rtcEngine.exitRoom");
        }
        // Unregisters the observer added in the constructor, so socket messages stop reaching this
        // instance.
        SocketObserveManager.INSTANCE.removeObserver(socketMessageObserver);
        context = null;
        linkInfo = null;
        pendingMsgLinkInfo = null;
    }

    /**
     * Passed straight to the engine manager when it exists; before startLink nothing plays.
     */
    public void playBgm(String filePath,Boolean loopback,int cycle,int startPos) {
        if (rtcEngineManager != null) {
            rtcEngineManager.playBgm(filePath, loopback,cycle,startPos);
        }
    }

    /**
     * 上麦
     */
    public void doApply(int applyPos) {
        // Set before the request, so the flag is true while the apply is in flight.
        linking = true;
        BizApplyRequest bizApplyRequest = new BizApplyRequest();
        bizApplyRequest.liveId = liveId;
        bizApplyRequest.applyPos = applyPos;
        // Position 0 sends useHost "Y" and every other position sends "N". For example, doApply(0)
        // gives "Y" and doApply(3) gives "N".
        if (applyPos == 0) {
            bizApplyRequest.useHost = "Y";
        } else {
            bizApplyRequest.useHost = "N";
        }
        IHttpEngine httpEngine = HttpEngineFactory.create();
        httpEngine.setRequest(bizApplyRequest);
        httpEngine.setRequestListener(new RequestListener() {
            @Override
            public void onResponse(IRequest request, IResponse result) {
                if (released) {
                    return;
                }
                int httpCode = result.getHttpCode();
                String httpMessage = result.getMessage();
                HLog.logWarn(tag, "doApply:httpCode:" + httpCode + " httpMessage:" + httpMessage);
                // Success needs HTTP 200, non-null data, errno 0, non-null inner data and
                // sub_errno 0. Any other outcome falls to one of the branches below.
                if (httpCode == 200 && result.getData() != null) {
                    // Unchecked cast: it relies on the request having parsed the body as
                    // BizInfo<BizApplyInfo>.
                    BizInfo<BizApplyInfo> bizInfo = (BizInfo<BizApplyInfo>) result.getData();
                    if (bizInfo.errno == 0 && bizInfo.data != null && bizInfo.data.sub_errno == 0) {
                        // Order matters here. applierInfo must be assigned before checkPendingMsg,
                        // because isMyLinkMsg compares against it.
                        setLinking(true);
                        // In auto mode this fires onLinkReady after the onLinkStateChanged(true)
                        // that setLinking has just sent.
                        notifyLinkReady();
                        applierInfo = bizInfo.data;
                        applierInfo.needMute = false;
                        checkPendingMsg();
                        // Called directly, not through the handler, so the list refresh starts on
                        // this callback's thread.
                        requestApplyList();
                        if (bizInfo.data.checkIsApply()) {
                            ExtKt.showToast(StringUtils.getStringRes(R.string.jx));
                        }
                    } else if (bizInfo.data != null && bizInfo.data.sub_errno == JUMP_SUB_ERRNO) {
                        // Both branches pass jump_data through, whether it is null or not.
                        if (bizInfo.data.jump_data != null) {
                            onPortraitSetRequire(bizInfo.data.jump_data);
                        } else {
                            onPortraitSetRequire(null);
                        }
                    } else {
                        HLog.logWarn(tag, "doApply:bizInfo.errno != 0 isLinking=false ; httpCode :" + httpCode);
                        ExtKt.showToast(bizInfo.errmsg);
                        // After a business error the server's errmsg is shown as a toast and the
                        // in-flight flag is cleared.
                        linking = false;
                    }
                } else {
                    HLog.logWarn(tag, "doApply:httpCode != 200");
                    linking = false;
                }
            }
        });
        httpEngine.postForm();
    }

    /**
     * 管理员开启连麦
     */
    private void applyAdminLink(String applyPos, final boolean isVipGiftCall) {
        // The admin apply sends the position as a string, and -1 is the default from
        // applyAdminDefault.
        BizAdminLinkRequest bizApplyRequest = new BizAdminLinkRequest();
        bizApplyRequest.liveId = liveId;
        bizApplyRequest.applyPos = applyPos;
        IHttpEngine httpEngine = HttpEngineFactory.create();
        httpEngine.setRequest(bizApplyRequest);
        httpEngine.setRequestListener(new RequestListener() {
            @Override
            public void onResponse(IRequest request, IResponse result) {
                if (released) {
                    return;
                }
                int httpCode = result.getHttpCode();
                String httpMessage = result.getMessage();
                HLog.logWarn(tag, "doApplyAdmin:httpCode:" + httpCode + " httpMessage:" + httpMessage);
                if (httpCode == 200 && result.getData() != null) {
                    BizInfo<BizApplyInfo> bizInfo = (BizInfo<BizApplyInfo>) result.getData();
                    // Extra guard: the data was already checked for null above, but this cast
                    // result is checked again before use.
                    if (bizInfo == null) {
                        HLog.logWarn(tag, "doApplyAdmin:httpCode = 200, bizInfo is null");
                        return;
                    }
                    if (bizInfo.errno == 0 && bizInfo.data != null && bizInfo.data.sub_errno == 0) {
                        HLog.logInfo("TAG", "------>" + bizInfo.data);
                        // Unlike doApply, success only stores applierInfo: it neither changes link
                        // state nor resets needMute, so the server's needMute value reaches
                        // onMicGranted.
                        applierInfo = bizInfo.data;
                        // Picks up an invite that arrived before applierInfo was set.
                        checkPendingMsg();
                    } else if (bizInfo.data != null && bizInfo.data.sub_errno == JUMP_SUB_ERRNO) {
                        if (bizInfo.data.jump_data != null) {
                            onPortraitSetRequire(bizInfo.data.jump_data);
                        } else {
                            onPortraitSetRequire(null);
                        }
                    } else {
                        if (!TextUtils.isEmpty(bizInfo.errmsg)) {
                            ExtKt.showToast(bizInfo.errmsg);
                        }
                        HLog.logWarn(tag, "doApplyAdmin:bizInfo.errno != 0 isLinking=false ; httpCode :" + httpCode);
                        linking = false;
                    }
                } else {
                    HLog.logWarn(tag, "doApplyAdmin:httpCode != 200");
                    linking = false;
                }
            }
        });
        httpEngine.postForm();
    }

    /**
     * Runs once the mic permission is held. It records the mic-on event, sets publish muting from
     * applierInfo, then moves on to the connect request.
     */
    private void onMicGranted() {
        HLog.logWarn(tag, "handle165Msg:申请权限成功");
        EventAgentWrapper.INSTANCE.trackEventPairs("party_room_mic_on",
                new Pair<>("party_id", liveId));
        //上麦
        if (rtcEngineManager != null) {
            HLog.logWarn(tag, "startOnMic -- set rtcEngine");
            // Publishes unmuted when applierInfo is null or its needMute is false.
            boolean needMute = applierInfo != null && applierInfo.needMute;
            rtcEngineManager.setPublishMuted(needMute);
        }
        // Connects only when link info has a channel name; otherwise the link is cancelled.
        notifyLinkSuccess();
    }

    /**
     * Ends the link on the server using applierInfo's linkid, or the host's self link id when
     * applierInfo is null. With neither, no end request is sent.
     */
    public void exitLink() {
        HLog.logWarn(tag, "exitLink in");
        if (applierInfo != null) {
            HLog.logWarn(tag, "exitLink:linkid:" + applierInfo.linkid);
            endLink(applierInfo.linkid);
        } else {
            HLog.logWarn(tag, "exitLink:applierInfo == null:");
            if (linkListener != null) {
                String linkId = linkListener.getSelfLinkId();
                HLog.logWarn(tag, "exitLink:applierInfo == null selfLinkId :" + linkId);
                // A null or empty id from the host means there is nothing to end.
                if (!TextUtils.isEmpty(linkId)) {
                    endLink(linkId);
                }
            }
        }

        // The engine step and the service stop run only when the engine manager exists, even if
        // the end request above was sent.
        if (rtcEngineManager != null) {
            //下麦
            rtcEngineManager.exitLink();
            stopLinkService();
            HLog.logWarn(tag, "setClientRole = 观众");
        }
    }

    /**
     * Stops the foreground service through the top activity; with no activity it does nothing.
     */
    private void stopLinkService() {
        Context activity = getTopActivityContext();
        if (activity == null) {
            return;
        }
        Intent serviceIntent = new Intent(activity, BizLinkForegroundService.class);
        activity.stopService(serviceIntent);
    }

    /**
     * Only destroys the engine manager; no link or socket state here is reset.
     */
    public void destroyRtcEngine() {
        if (rtcEngineManager != null) {
            rtcEngineManager.destroy();
        }
    }

    /**
     * Swapping the context also dismisses any open invite dialog, which silently cancels that
     * invite.
     */
    public void resetContext(Context context) {
        this.context = context;
        dismissInviteDialog();
    }

    public void resumeBgm() {
        if (rtcEngineManager != null) {
            rtcEngineManager.resumeBgm();
        }
    }

    @Nullable
    public String getSelfLinkId() {
        if (applierInfo == null) {
            return null;
        }
        return applierInfo.linkid;
    }

    public int getBgmPosition() {
        if (rtcEngineManager != null) {
            return rtcEngineManager.getBgmPosition();
        } else {
            return 0;
        }
    }

    public int getBgmDuration() {
        if (rtcEngineManager != null) {
            return rtcEngineManager.getBgmDuration();
        } else {
            return 0;
        }
    }

    public int getBgmPlayoutVolume() {
        if (rtcEngineManager != null) {
            return rtcEngineManager.getBgmPlayoutVolume();
        } else {
            return 0;
        }
    }

    /**
     * Gets the mic permission for an accepted invite and then publishes. Nothing happens after
     * destroy or without a top activity.
     */
    private void handleInviteMsg() {
        HLog.logWarn(tag, "handle165Msg:处理165消息:liveId:" + liveId);
        if (released) {
            return;
        }
        Context topActivity = getTopActivityContext();
        if (topActivity == null) {
            return;
        }
        // Uses the audio-only field. A denial shows a toast and leaves the invite unanswered.
        boolean hasPermission = RxPermissions.isGranted(topActivity, permissions);
        if (hasPermission) {
            onMicGranted();
        } else {
            PermissionManager.PermissionRequestCallBack callBack = new PermissionManager.PermissionRequestCallBack() {
                @Override
                public void onDenied() {
                    ExtKt.showToast(StringUtils.getStringRes(R.string.p9));
                    HLog.logWarn(tag, "handle165Msg:无权限");
                }

                @Override
                public void onAlreadyGranted() {

                }

                @Override
                public void onSuccess() {
                    onMicGranted();
                }

            };
            PermissionManager.requestPermissions((FragmentActivity) topActivity, permissions, callBack);
        }
    }

    public boolean isOnMic() {
        return this.linkOn;
    }

    /**
     * Decides whether a socket message is about this user's link. It returns false when
     * applierInfo is null.
     */
    private boolean isMyLinkMsg(String linkId) {
        if (applierInfo == null) {
            HLog.logWarn(tag, "isMyLinkMsg applierInfo == null return false");
            return false;
        } else {
            // Null-safe comparison: a null linkid on both sides counts as a match.
            return TextUtils.equals(applierInfo.linkid, linkId);
        }
    }

    /**
     * Expects linkInfo to be set; it is called from the link-info response just after linkInfo is
     * assigned.
     */
    public void joinChannel() {
        if (rtcEngineManager != null) {
            // The RTC uid defaults to 0 when BizUtils.getUid is not numeric or overflows int. For
            // example, "12345" gives 12345 and "abc" gives 0.
            int parseUid = 0;
            try {
                parseUid = Integer.parseInt(BizUtils.getUid());
            } catch (Exception ignore) {

            }
            JoinLinkParam.AgoraParam agoraParam = new JoinLinkParam.AgoraParam(linkInfo.getAgora_token(),
                    linkInfo.getAgora_channel_name(),
                    parseUid);
            rtcEngineManager.joinChannel(agoraParam);
            HLog.logWarn(tag, "joinChannel:liveId:" + liveId);
        }
    }

    /**
     * Runs as the idle handler. The service check is repeated because time can pass between
     * queueing and the queue going idle.
     */
    private boolean startForegroundService() {
        try {
            if (!ExtKt.isBackgroundServiceActive()) {
                Activity topActivity = ActivityUtils.getTopActivity();
                HLog.logWarn(tag, "startForegroundService topActivity :" + topActivity);
                if (topActivity != null) {
                    Intent serviceIntent = new Intent(topActivity, BizLinkForegroundService.class);
                    ContextCompat.startForegroundService(topActivity, serviceIntent);
                }
            }
        } catch (Exception e) {
            HLog.logWarn(tag, "startForegroundService ERROR:" + e.toString());
        }
        // Returning false tells MessageQueue to drop this idle handler after it runs.
        return false;
    }

    /**
     * With onlyRefreshRTC false this joins the channel; with true it only renews the engine token.
     * Both need HTTP 200, errno 0 and non-null data.
     */
    private void onLinkInfoResponse(boolean onlyRefreshRTC, IRequest request, IResponse result) {
        if (released) {
            return;
        }
        int httpCode = result.getHttpCode();
        String httpMessage = result.getMessage();
        HLog.logWarn(tag, "requestLinkInfo:result:httpCode:" + httpCode + " httpMessage:" + httpMessage);
        if (httpCode == 200 && result.getData() != null) {
            BizInfo<BizLinkInfo> bizInfo = (BizInfo<BizLinkInfo>) result.getData();
            HLog.logWarn(tag, "requestLinkInfo:errno:" + bizInfo.errno + " errmsg:" + bizInfo.errmsg);
            // linkInfo is replaced only on success, so a failed refresh leaves the earlier token
            // and channel in place.
            if (bizInfo.errno == 0 && bizInfo.data != null) {
                linkInfo = bizInfo.data;
                if (onlyRefreshRTC) {
                    if (rtcEngineManager != null) {
                        // Token renewal keeps the current channel and does not join again.
                        rtcEngineManager.renewToken(linkInfo.getAgora_token());
                    }
                } else {
                    joinChannel();
                }
            } else {
                HLog.logWarn(tag, "requestLinkInfo:bizInfo.errno != 0 isLinking = false,httpCode:" + httpCode + " data:" + bizInfo.data);
                // Failures only clear the in-flight flag; no toast is shown and no retry is made.
                linking = false;
            }
        } else {
            HLog.logWarn(tag, "requestLinkInfo:httpCode != 200");
            linking = false;
        }
    }

    /**
     * Passthrough to the engine. Nothing happens before startLink has created the engine manager.
     */
    public void muteLocalAndSwitchRole(boolean close) {
        if (rtcEngineManager != null) {
            rtcEngineManager.muteLocalAndSwitchRole(close);
            HLog.logWarn(tag, "muteLocalAndSwitchRole, mute :" + close);
        }
    }

    /**
     * Passthrough that pauses or resumes local audio; a no-op without the engine.
     */
    public void muteLocalAudio(boolean isPause) {
        if (rtcEngineManager != null) {
            rtcEngineManager.muteLocalAudio(isPause);
            HLog.logWarn(tag, "muteLocalAudioStream, mute :" + isPause);
        }
    }


    /**
     * Passthrough that mutes the recording signal; a no-op without the engine.
     */
    public void muteRecording(boolean mute) {
        if (rtcEngineManager != null) {
            rtcEngineManager.muteRecordingSignal(mute);
            HLog.logWarn(tag, "muteRecordingSignal, mute :" + mute);
        }
    }

    /**
     * Passthrough that mutes all remote audio; a no-op without the engine.
     */
    public void muteRemoteAudio(boolean mute) {
        if (rtcEngineManager != null) {
            rtcEngineManager.muteAllRemoteAudio(mute);
            HLog.logWarn(tag, "muteRemoteAudioStream, mute :" + mute);
        }
    }

    /**
     * Receives messages from this instance's WeakHandler on the main thread. Every code other than
     * MSG_REFRESH_APPLY_LIST is ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        if (msg.what == MSG_REFRESH_APPLY_LIST) {
            postApplyListRequest();
        }
    }

    /**
     * Ends any link by id, this user's own or a listed user's. A failure shows the server message
     * or a default; success queues an applies-list refresh.
     */
    public void endLink(String linkId) {
        SimpleModelRequestListener<ArrayList<String>> modelRequestListener = new SimpleModelRequestListener<ArrayList<String>>() {
            @Override
            public void onFailure(int code, String msg, BizInfo<ArrayList<String>> response) {
                if (released) {
                    return;
                }
                ExtKt.showToast(TextUtils.isEmpty(msg) ? StringUtils.getStringRes(R.string.oH) : msg);
            }

            @Override
            public void onResponse(BizInfo<ArrayList<String>> response) {
                if (released) {
                    return;
                }
                postApplyListRequest();
                HLog.logWarn(tag, "assignLinkIn:下麦成功");
            }
        };
        BizLinkEndRequest.create().setLinkId(linkId).setListener(modelRequestListener).createSimpleEngine();
    }

    /**
     * Goes on to connect only when link info is present and has a channel name. With no channel
     * name the link is cancelled with a toast.
     */
    private void notifyLinkSuccess() {
        if (linkInfo == null) {
            HLog.logWarn(tag, "notifyLinkSucc linkInfo null return");
            return;
        }

        if (!TextUtils.isEmpty(linkInfo.getAgora_channel_name())) {
            HLog.logWarn(tag, "notifyLinkSucc linkInfo.sn = " + linkInfo.getAgora_channel_name());

            requestLinkConnect();
        } else {
            HLog.logWarn(tag, "notifyLinkSucc linkInfo.sn null ");
            // The channel name is the sn of the connect request, so the link cannot connect
            // without one and is cancelled.
            requestLinkCancel(true);
        }
    }

    /**
     * Safe to call from any thread because the request starts on the main looper. Calls are not
     * merged, so each one sends its own request.
     */
    private void postApplyListRequest() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                requestApplyList();
            }
        });
    }

    public void setEarMonitoring(boolean earMonitoringOpen) {
        if (rtcEngineManager != null)  {
            rtcEngineManager.enableEarMonitoring(earMonitoringOpen);
        }
        // Logged even when the engine does not exist yet and nothing changed.
        HLog.logWarn(tag, "onEarMonitoringSwitch:rtcEngine:，earMonitoringOpen = " + earMonitoringOpen);
    }

    /**
     * Clears the in-flight flag and hands jump_data, which may be null, to the host.
     */
    private void onPortraitSetRequire(JumpData jumpData) {
        HLog.logWarn(tag, "onPortraitSetRequire >>>");
        linking = false;
        if (linkListener != null) {
            linkListener.onPortraitSetRequired(jumpData);
        } else {
            HLog.logWarn(tag, "onPortraitSetRequire:linkListener == null");
        }
    }

    private BizMsgPeerInfo<BizMsgLinkInfo> parseMsgPeerInfo(String msgExtends) {
        // The TypeToken keeps the generic arguments, so Gson builds extendsX as a BizMsgLinkInfo.
        Type type = new TypeToken<BizMsgPeerInfo<BizMsgLinkInfo>>() {
        }.getType();
        return gson.fromJson(msgExtends, type);
    }

    /**
     * Does nothing unless there is a top activity and the permission dialog is showing.
     */
    public void dismissTipDialog() {
        Context topActivity = getTopActivityContext();
        if (topActivity == null) {
            return;
        }
        if (permissionTipDialog != null && permissionTipDialog.isShowing()) {
            // The dialog is closed only once the permission check passes, and the admin apply is
            // then retried with position -1.
            if (RxPermissions.isGranted(topActivity, permissions)) {
                try {
                    permissionTipDialog.dismiss();
                } catch (Exception e) {
                    // ignore
                }
                applyAdminDefault();
            }
        }
    }

    public void openSelfAudio() {
        if (applierInfo != null) {
            requestStreamType(applierInfo.linkid, false);
        } else {
            HLog.logWarn(tag, "openSelfAudio applierInfo == null return");
        }
    }

    /**
     * Position -1 on the non-VIP path, so a further denial opens the permission dialog again.
     */
    public void applyAdminDefault() {
        applyAdmin(-1, false);
    }

    /**
     * Passthrough to the engine manager; a no-op without it.
     */
    public void pauseBgm() {
        if (rtcEngineManager != null) {
            rtcEngineManager.pauseBgm();
        }
    }

    /**
     * Passthrough to the engine manager; a no-op without it.
     */
    public void refreshRtcListener() {
        if (rtcEngineManager != null) {
            rtcEngineManager.refreshRtcListener();
        }
    }

    /**
     * Host callbacks. The network ones are called from the HTTP listeners, and onRtcError comes
     * through the main thread.
     */
    public interface LinkListener {

        /**
         * Used by exitLink as the fallback link id when applierInfo is null.
         */
        String getSelfLinkId();

        void onLinkStopped();

        /**
         * isFatal is true when the engine's error code is positive.
         */
        void onRtcError(boolean isFatal, String msg);

        /**
         * Together with isInviteAllowed, it decides whether a listed user's link may be ended.
         */
        boolean isUserOnMic(String uid);

        void onApplyUserClicked(@Nullable BizLinkListBean dataBean);

        /**
         * Read once, when the engine is initialised.
         */
        boolean isAdminRole();

        boolean isInviteAllowed();

        /**
         * Checked only on the VIP gift admin-apply path.
         */
        boolean canApplyLink();

        boolean isLinkEnabled();

        void onLinkJoined();

        void onRemoteUserJoined(long remoteUserId);

        void onLinkClosed();

        /**
         * Fired by updateLinkState when notifyBiz is true, with the new linkOn value.
         */
        void onLinkStateChanged(boolean linked);

        /**
         * Fired only in LINK_MODE_AUTO, after a successful doApply.
         */
        void onLinkReady();

        /**
         * Receives the jump_data of a JUMP_SUB_ERRNO apply response, which may be null.
         */
        void onPortraitSetRequired(JumpData jumpData);

        /**
         * Fired after a connect request succeeds, and also after any stream-type change succeeds.
         */
        void onMicOn();

        /**
         * Receives the same list the open list dialog is given.
         */
        void onApplyListUpdated(List<BizLinkListBean> linkList);
    }

    /**
     * Fetches the applies list and hands it to the open dialog, if any, and to the host. Failures
     * are ignored silently.
     */
    private void requestApplyList() {
        BizLinkApplyListRequest bizApplyListRequest = new BizLinkApplyListRequest();
        bizApplyListRequest.liveId = liveId;
        // Offset 0 means only the first page is ever requested.
        bizApplyListRequest.offset = 0;
        IHttpEngine httpEngine = HttpEngineFactory.create();
        httpEngine.setRequest(bizApplyListRequest);
        httpEngine.setRequestListener(new RequestListener() {
            @Override
            public void onResponse(IRequest request, IResponse response) {
                if (released) {
                    return;
                }
                int httpCode = response.getHttpCode();
                response.getMessage();
                if (httpCode == 200 && response.getData() != null) {
                    BizInfo<BizApplyListInfo> bizInfo = (BizInfo<BizApplyListInfo>) response.getData();
                    // Only errno 0 updates the UI; the list is read from data.applies.list.
                    if (bizInfo != null && bizInfo.errno == 0) {
                        BizApplyListInfo bizApplyListInfo = bizInfo.data;
                        List<BizLinkListBean> linkListInfo = bizApplyListInfo.applies.list;
                        Log.i("LinkApply", "---->>>>" + linkListInfo.size());
                        // The dialog is updated first, and only while it is open.
                        if (linkListDialog != null) {
                            linkListDialog.setLinkListBeans(linkListInfo);
                        }
                        if (linkListener != null) {
                            linkListener.onApplyListUpdated(linkListInfo);
                        }
                    }
                }
            }
        });
        httpEngine.postForm();
    }

    /**
     * Cancels this user's own link. It does nothing after destroy or without applierInfo; the
     * toast flag covers both the failure and the success message.
     */
    public void requestLinkCancel(boolean needShowToast) {
        if (released) {
            return;
        }

        HLog.logWarn(tag, "requestLinkCancel:applierInfo:" + applierInfo);
        if (applierInfo == null) {
            return;
        }
        SimpleModelRequestListener<Object> requestListener = new SimpleModelRequestListener<Object>() {
            @Override
            public void onFailure(int code, String msg, BizInfo<Object> response) {
                HLog.logWarn(tag, "requestLinkCancel:errno:" + code + " errmsg:" + msg);
                if (released) {
                    return;
                }
                // An empty failure message is replaced by a default string before it is shown.
                if (TextUtils.isEmpty(msg)) {
                    msg = StringUtils.getStringRes(R.string.oH);
                }
                if (needShowToast) {
                    ExtKt.showToast(msg);
                }
            }

            @Override
            public void onResponse(BizInfo<Object> response) {
                HLog.logWarn(tag, "requestLinkCancel:onResponse:data:" + response.data);
                if (released) {
                    return;
                }
                // On success link state goes to false, but applierInfo is kept.
                setLinking(false);
                if (needShowToast) {
                    ExtKt.showToast(StringUtils.getStringRes(R.string.x9));
                }
            }
        };
        BizLinkCancelRequest.create().setLinkId(applierInfo.linkid).setListener(requestListener).createSimpleEngine();
    }


    /**
     * Needs both linkInfo and applierInfo. It sends the channel name as sn together with this
     * user's linkid.
     */
    public void requestLinkConnect() {
        HLog.logWarn(tag, "requestLinkConnect");
        if (linkInfo == null || applierInfo == null) {
            HLog.logWarn(tag, "requestLinkConnect:linkInfo:" + linkInfo + " applierInfo:" + applierInfo);
            return;
        }
        SimpleModelRequestListener<Object> requestListener = new SimpleModelRequestListener<Object>() {
            @Override
            public void onFailure(int code, String msg, BizInfo<Object> response) {
                if (released) {
                    return;
                }
                HLog.logWarn(tag, "requestLinkConnect:errno:" + code + " errmsg:" + msg);
            }

            @Override
            public void onResponse(BizInfo<Object> response) {
                if (released) {
                    return;
                }
                EventAgentWrapper.INSTANCE.trackEventPairs("party_room_on_mic");
                HLog.logWarn(tag, "requestLinkConnect:上麦成功");
                if (linkListener != null) {
                    linkListener.onMicOn();
                }
            }

        };
        // A failure is only logged; on success the event is tracked and the host gets onMicOn.
        BizLinkConnectRequest.create().setSn(linkInfo.getAgora_channel_name()).
                setLinkId(applierInfo.linkid).setListener(requestListener).createSimpleEngine();

    }

    /**
     * The lambda keeps onlyRefreshRTC for the response, which decides between joining and renewing
     * the token.
     */
    public void requestLinkInfo(final boolean onlyRefreshRTC) {
        BizLinkInfoRequest linkRequest = new BizLinkInfoRequest();
        linkRequest.liveId = liveId;
        IHttpEngine httpEngine = HttpEngineFactory.create();
        httpEngine.setRequest(linkRequest);
        httpEngine.setRequestListener((request, response) -> onLinkInfoResponse(onlyRefreshRTC, request, response));
        httpEngine.postForm();
        HLog.logWarn(tag, "requestLinkInfo start");
    }

    /**
     * Admin accept for an applicant. A null bean is ignored, and bean.user must be non-null
     * because its uid is sent as the guest.
     */
    private void inviteUser(BizLinkListBean bean) {
        if (bean == null) {
            return;
        }
        BizLinkInviteRequest request = new BizLinkInviteRequest();
        request.liveId = liveId;
        request.linkId = bean.linkid;
        request.guest = bean.user.uid;
        IHttpEngine httpEngine = HttpEngineFactory.create();
        httpEngine.setRequest(request);
        httpEngine.setRequestListener(new RequestListener() {
            @Override
            public void onResponse(IRequest request, IResponse result) {
                if (released) {
                    return;
                }
                int httpCode = result.getHttpCode();
                String httpMessage = result.getMessage();
                if (httpCode == 200 && result.getData() != null) {
                    BizInfo<Object> bizInfo = (BizInfo<Object>) result.getData();
                    if (bizInfo != null && bizInfo.errno == 0) {
                        // The list is refreshed one second later through the handler, not at once.
                        handler.sendEmptyMessageDelayed(MSG_REFRESH_APPLY_LIST, 1000);
                    } else {
                        if (bizInfo != null && !TextUtils.isEmpty(bizInfo.errmsg)) {
                            ExtKt.showToast(bizInfo.errmsg);
                        } else {
                            // With no server message a default toast is shown; a non-200 response
                            // or missing data gives the same toast below.
                            ExtKt.showToastResource(R.string.k9);
                        }
                    }
                } else {
                    ExtKt.showToastResource(R.string.k9);
                }
            }
        });
        httpEngine.postForm();
    }

    /**
     * Rejects an applicant's link. On success it shows a toast and queues a list refresh.
     */
    private void rejectUser(BizLinkListBean bean) {
        if (bean == null) {
            return;
        }
        SimpleModelRequestListener<ArrayList<String>> modelRequestListener = new SimpleModelRequestListener<ArrayList<String>>() {
            @Override
            public void onFailure(int code, String msg, BizInfo<ArrayList<String>> response) {
                if (released) {
                    return;
                }
                ExtKt.showToast(TextUtils.isEmpty(msg) ? StringUtils.getStringRes(R.string.oH) : msg);
            }

            @Override
            public void onResponse(BizInfo<ArrayList<String>> response) {
                if (released) {
                    return;
                }
                ExtKt.showToast(StringUtils.getStringRes(R.string.M9));
                postApplyListRequest();
            }

        };
        BizLinkRejectRequest.create().setLinkId(bean.linkid).setListener(modelRequestListener).createSimpleEngine();
    }

    /**
     * Row-level wrapper that sends the row's linkid.
     */
    private void requestStreamTypeFor(BizLinkListBean linkListBean, boolean closeStream) {
        requestStreamType(linkListBean.linkid, closeStream);
    }

    /**
     * disable true asks the server to close the stream and false to open it. On success the host
     * gets onMicOn and a list refresh is queued.
     */
    public void requestStreamType(String linkId, boolean disable) {
        SimpleModelRequestListener<String> modelRequestListener = new SimpleModelRequestListener<String>() {
            @Override
            public void onFailure(int code, String msg, BizInfo<String> response) {
                if (released) {
                    return;
                }
                ExtKt.showToast(TextUtils.isEmpty(msg) ? StringUtils.getStringRes(R.string.oH) : msg);
            }

            @Override
            public void onResponse(BizInfo<String> response) {
                if (released) {
                    return;
                }
                if (linkListener != null) {
                    linkListener.onMicOn();
                }
                postApplyListRequest();
            }

        };
        // Sends liveId together with the given linkId, so it works for any listed link, not just
        // this user's own.
        BizStreamTypeRequest.create().setLiveId(liveId).setLinkId(linkId).setClosed(disable).setListener(modelRequestListener).createSimpleEngine();
    }

}
