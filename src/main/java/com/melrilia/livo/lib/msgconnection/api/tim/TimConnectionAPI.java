/*
 * Implements the connection API on the Tencent IM SDK (V2TIMManager and TUILogin). init registers
 * the SDK and message listeners and starts the SDK once, in the main process only. login signs in
 * through TUILogin and, on success, leaves and rejoins the login group, posts an IMEvent and
 * pushes the nickname and avatar. Incoming custom messages pass through dispatchRawMessage, which
 * drops expired or stale-version messages and unpacks gzip payloads before handing them to
 * dispatchMsg. joinRoom and exitRoom share roomId, joinToken, inRoom and msgVersions, and
 * imSdkListener keeps connected in step with the SDK connection callbacks.
 */
package com.melrilia.livo.lib.msgconnection.api.tim;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseLongArray;

import com.melrilia.livo.biz.base.event.IMEvent;
import com.melrilia.livo.biz.base.socket.SocketObserveManager;
import com.melrilia.livo.lib.log.Zlog;
import com.melrilia.livo.lib.msgconnection.JoinInfo;
import com.melrilia.livo.lib.msgconnection.MessageType;
import com.melrilia.livo.lib.msgconnection.MsgInfo;
import com.melrilia.livo.lib.msgconnection.MsgLoginParam;
import com.melrilia.livo.lib.msgconnection.UnZipMsgUtils;
import com.melrilia.livo.lib.msgconnection.api.BaseConnectionAPI;
import com.melrilia.livo.lib.utils.HLog;
import com.melrilia.livo.lib.utils.Utils;
import com.melrilia.livo.manager.EventBusManager;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimConnectionAPI extends BaseConnectionAPI {
    public static final String TAG = "MsgConnection";
    public static final String USER_GROUP_LIST_KEY = "user_tim_group_list";
    /**
     * sigTime of the last login that reached TUILogin.login; it is stored before the result is
     * known.
     */
    public long loginSignTime;
    public String roomId;

    public Context context;
    public int sdkAppId;
    /**
     * Group left and rejoined after login and quit on logout. It is set from the login param
     * before the login outcome is known.
     */
    public String loginGroupId;
    /**
     * Token of the most recent joinRoom call; exitRoom for the same room ignores any other token.
     */
    public long joinToken = 0;
    /**
     * Set true only when the SDK reports a join success and false on any join error. joinRoom
     * skips the SDK when it is true and the room ID matches.
     */
    public boolean inRoom = false;

    /**
     * Highest message version seen per top-level "type" value. get returns 0 for unseen types, so
     * the first positive version of a type is always accepted. It is cleared on join, exit, login
     * and logout so the next session starts fresh.
     */
    public final SparseLongArray msgVersions = new SparseLongArray();

    //区别于BaseConnectionAPI，connect需要与IM连接状态保持一致
    public boolean connected = false;

    public TimConnectionAPI(Context context, int sdkAppId) {
        this.context = context;
        this.sdkAppId = sdkAppId;
    }

    @Override
    public void init() {
        // In any process other than the main one, neither the listeners nor the SDK are set up.
        if (Utils.isMainProcess(context)) {
            // Returns before re-registering once the SDK reports it is initialized, so repeat
            // calls from login do nothing.
            if (BaseManager.getInstance().isInited()) {
                return;
            }


            // Removing before adding keeps each listener registered only once if this code runs
            // again before the SDK finishes initializing.
            V2TIMManager.getInstance().removeIMSDKListener(imSdkListener);
            V2TIMManager.getInstance().addIMSDKListener(imSdkListener);

            V2TIMManager.getInstance().removeSimpleMsgListener(simpleMsgListener);
            V2TIMManager.getInstance().addSimpleMsgListener(simpleMsgListener);

            try {
                V2TIMSDKConfig config = new V2TIMSDKConfig();
                config.setLogLevel(4);
                // A throwing initSDK is only logged, and the listeners added above stay
                // registered.
                V2TIMManager.getInstance().initSDK(context, sdkAppId, config);
            } catch (Exception ignored) {
                Log.i(TAG, "V2TIMManager init Exception");
            }
            Zlog.info(TAG, "Tim connecttion init");
        }
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isConnecting() {
        // Reports sign-in progress from the SDK login status, not network connection progress;
        // isConnected covers that.
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINING;
    }

    @Override
    public void updateSelfInfo(String faceUrl, String nickname) {
        // Reuses the param-based overload; only nickname and faceUrl are read there, so the other
        // fields staying null is harmless.
        MsgLoginParam param = new MsgLoginParam();
        param.faceUrl = faceUrl;
        param.nickname = nickname;
        updateSelfInfo(param);
    }

    @Override
    public void joinRoom(String roomId, long joinToken) {
        Zlog.info(TAG, "joinRoom roomId:" + roomId + ",joinToken:" + joinToken + " mRoomId:" + this.roomId);
        // Recorded before the already-in-room check, so even a join that short-circuits updates
        // the token exitRoom compares against.
        this.joinToken = joinToken;
        //在房间中不再加入
        if (TextUtils.equals(roomId, this.roomId) && inRoom) {
            JoinInfo info = new JoinInfo();
            info.success = true;
            info.roomId = roomId;
            dispatchJoinRoom(info);
            Zlog.info(TAG, "Already in the room, roomId:" + roomId + ",joinToken:" + joinToken + " mRoomId:" + this.roomId);
            return;
        }
        // The room ID is taken over before the SDK answers, so a later exitRoom for this room
        // works even while the join is still pending.
        this.roomId = roomId;
        msgVersions.clear();
        Zlog.info(TAG, "joinRoom before roomId: " + roomId);
        // The callbacks report the roomId argument captured here, so a late answer names the room
        // it was for, even if another join has replaced this.roomId.
        V2TIMManager.getInstance().joinGroup(roomId, "some reason", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Zlog.info(TAG, "joinRoom err code = " + code + ", desc = " + desc);
                // Any error clears inRoom, but only code 10015 produces a failed JoinInfo; other
                // errors reach listeners only through the log.
                inRoom = false;
                //错误码10015时回调加入失败
                if (code == 10015) {
                    Zlog.info(TAG, "--->joinRoom onError code 10015");
                    JoinInfo info = new JoinInfo();
                    info.success = false;
                    info.roomId = roomId;
                    dispatchJoinRoom(info);
                }
            }

            @Override
            public void onSuccess() {
                Zlog.info(TAG, "joinRoom success" + roomId);
                JoinInfo info = new JoinInfo();
                info.success = true;
                info.roomId = roomId;
                // Set before dispatching so a listener that queries the state sees the room as
                // joined.
                inRoom = true;
                dispatchJoinRoom(info);
            }
        });
    }

    @Override
    public void exitRoom(String roomId, long joinToken) {
        //roomId一致的时候，joinToken 不一致 不做退房间操作
        if (TextUtils.equals(roomId, this.roomId) && this.joinToken != joinToken) {
            Zlog.info(TAG, "exitRoom return token not same roomId:" + this.roomId + ",this.joinToken:" + this.joinToken + ",joinToken:" + joinToken);
            return;
        }

        if (TextUtils.isEmpty(roomId)) {
            Zlog.info(TAG, "exitRoom roomId is empty");
            return;
        }
        //退出房间后，消息版本清空
        msgVersions.clear();
        Zlog.info(TAG, "exitRoom roomId: " + roomId + ",joinToken:" + joinToken);
        V2TIMCallback callback = new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Zlog.info(TAG, "exitRoom err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "quit group succ");
                // The room ID is cleared only on success; after a failed quit, this.roomId still
                // names the room.
                TimConnectionAPI.this.roomId = "";
            }
        };
        V2TIMManager.getInstance().quitGroup(roomId, callback);
    }

    @Override
    public boolean isLoggedIn() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    @Override
    public void login(MsgLoginParam param) {
        if (param == null) {
            return;
        }
        // Versions are cleared on every non-null call, including calls that return early below.
        msgVersions.clear();
        init();
        int status = V2TIMManager.getInstance().getLoginStatus();
        // If the SDK is already logged in or logging in as the same userId, nothing more happens.
        // A different userId proceeds to a fresh TUILogin.login.
        if (status == V2TIMManager.V2TIM_STATUS_LOGINED || status == V2TIMManager.V2TIM_STATUS_LOGINING) {
            if (TextUtils.equals(V2TIMManager.getInstance().getLoginUser(), param.userId)) {
                // 相同userid 不再登录
                return;
            }

            //间隔超过一天 重新登录
            if (TextUtils.equals(V2TIMManager.getInstance().getLoginUser(), param.userId) && param.sigTime - loginSignTime < 3600 * 1000 * 24) {
                return;
            } else {
                Log.i(TAG, "sign over one day, replace");
            }
        }
        loginSignTime = param.sigTime;
        loginGroupId = param.groupId;
        Log.i(TAG, "login userid: " + param.userId);

        TUILogin.login(context, sdkAppId, param.userId, param.userSig, new TUICallback() {
            @Override
            public void onError(int code, String desc) {
                Zlog.info(TAG, "tim login failed. code: " + code + " errmsg: " + desc);
                // Codes 6206 and 6208 are reported as an expired UserSig and every other code as a
                // plain login failure, so the listener can tell whether to fetch a new signature.
                if (code == 6206 || code == 6208) {
                    if (userStatusListener != null) {
                        userStatusListener.onUserSigExpired();
                    }
                } else {
                    if (userStatusListener != null) {
                        userStatusListener.onLoginFailed();
                    }
                }
            }

            @Override
            public void onSuccess() {
                Zlog.info(TAG, "login succ, join groupId: " + param.groupId);
                // Leaves the login group and then joins it again whatever the quit result, so the
                // login ends with this user in that group.
                quitLoginGroup();

                IMEvent ev = new IMEvent();
                // Posts an IMEvent with event value 1 on the default bus to announce the login.
                ev.setEvent(1);
                EventBusManager.getInstance().getDefaultBus().post(ev);

                //更新用户信息，昵称和头像
                updateSelfInfo(param);

                onLoginComplete();
            }
        });
    }

    public final void onLoginComplete() {
    }

    @Override
    public void logout() {
        msgVersions.clear();
        Log.i(TAG, "logout");
        int status = V2TIMManager.getInstance().getLoginStatus();
        // Already logged out: no group quit and no TUILogin logout is attempted.
        if (status == V2TIMManager.V2TIM_STATUS_LOGOUT) {
            return;
        }
        // The SDK logout runs in both callbacks, so a failed group quit does not block logout.
        V2TIMManager.getInstance().quitGroup(loginGroupId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Zlog.info(TAG, "quit global err code = " + code + ", desc = " + desc);
                logoutTim();
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "quit global success");
                logoutTim();
            }
        });
    }

    /**
     * The result is only logged; no field of this class is reset here.
     */
    public final void logoutTim() {
        TUILogin.logout(new TUICallback() {
            @Override
            public void onError(int code, String desc) {
                Zlog.info(TAG, "logout failed. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                Zlog.info(TAG, "logout onSuccess, quit: " + loginGroupId);
            }
        });
    }

    /**
     * The only writer of connected in this class. A connect success sends "667" to
     * SocketObserveManager, and a connect failure or expired UserSig sends "-667".
     */
    public final V2TIMSDKListener imSdkListener = new V2TIMSDKListener() {
        @Override
        public void onConnectFailed(int code, String error) {
            super.onConnectFailed(code, error);
            Zlog.info(TAG, "tim onConnectFailed");
            connected = false;
            SocketObserveManager.INSTANCE.dispatchMessage("-667", "");
        }

        @Override
        public void onConnecting() {
            super.onConnecting();
        }

        @Override
        public void onConnectSuccess() {
            super.onConnectSuccess();
            Zlog.info(TAG, "onConnectSuccess");
            connected = true;
            SocketObserveManager.INSTANCE.dispatchMessage("667", "");
        }

        // Being kicked offline is forwarded to the status listener but leaves connected and the
        // socket observers unchanged.
        @Override
        public void onKickedOffline() {
            super.onKickedOffline();
            Zlog.info(TAG, "onForceOffline");
            if (userStatusListener != null) {
                userStatusListener.onKickedOffline();
            }
        }

        @Override
        public void onUserSigExpired() {
            super.onUserSigExpired();
            Zlog.info(TAG, "onUserSigExpired");
            connected = false;
            SocketObserveManager.INSTANCE.dispatchMessage("-667", "");
            if (userStatusListener != null) {
                userStatusListener.onUserSigExpired();
            }
        }

        @Override
        public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
            super.onSelfInfoUpdated(info);
        }

        @Override
        public void onUserStatusChanged(List<V2TIMUserStatus> userStatusList) {
            super.onUserStatusChanged(userStatusList);
        }
    };

    /**
     * Handles only custom (byte payload) messages: C2C ones become PEER and group ones become
     * GROUP. Sender, msgId and group ID are not passed on.
     */
    public final V2TIMSimpleMsgListener simpleMsgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CCustomMessage(String msgId, V2TIMUserInfo sender, byte[] customData) {
            super.onRecvC2CCustomMessage(msgId, sender, customData);
            dispatchRawMessage(customData, false);
        }

        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
            dispatchRawMessage(customData, true);
        }
    };

    /**
     * Rejoins the login group after the quit whatever its outcome, giving a leave-then-join cycle
     * for loginGroupId.
     */
    public final void quitLoginGroup() {
        V2TIMManager.getInstance().quitGroup(loginGroupId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Zlog.info(TAG, "quit global err code = " + code + ", desc = " + desc);
                joinLoginGroup();
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "quit global success");
                joinLoginGroup();
            }
        });
    }

    /**
     * Sends only nickname and avatar URL; the SDK result is ignored, so a failed update goes
     * unreported.
     */
    public final void updateSelfInfo(MsgLoginParam param) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(param.nickname);
        info.setFaceUrl(param.faceUrl);
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    public final void joinLoginGroup() {
        V2TIMManager.getInstance().joinGroup(loginGroupId, "group global", new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Zlog.info(TAG, "join global err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "join global success");
            }
        });
    }

    /**
     * The group ID doubles as the join message, and the result is only logged.
     */
    public final void joinGroupById(String groupId) {
        V2TIMManager.getInstance().joinGroup(groupId, groupId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Zlog.info("devlog", groupId + "---join global err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Log.i("devlog", groupId + "--join global success");
            }
        });
    }

    /**
     * With rejoin true, it joins the group again after either quit outcome; with false, it only
     * quits.
     */
    public final void quitGroupById(String groupId, boolean rejoin) {
        V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Zlog.info("devlog", groupId + "---quit global err code = " + code + ", desc = " + desc);
                if (rejoin) {
                    joinGroupById(groupId);
                }
            }

            @Override
            public void onSuccess() {
                Zlog.info("devlog", groupId + "--quit global success");
                if (rejoin) {
                    joinGroupById(groupId);
                }
            }
        });
    }

    /**
     * Builds a MsgInfo from a raw custom payload, filters it and dispatches it. If the payload is
     * not valid JSON, the raw text is still dispatched unfiltered.
     */
    public final void dispatchRawMessage(byte[] rawData, boolean isGroupMessage) {
        MsgInfo info = new MsgInfo();
        info.type = isGroupMessage ? MessageType.GROUP : MessageType.PEER;
        // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
        String content = new String(rawData);
        HLog.i(TAG, "onNewMessages: " + content);
        try {
            //过期消息不予处理
            JSONObject bodyJson = new JSONObject(content);
            if (bodyJson.has("time") && bodyJson.has("expire")) {
                long timeStamp = bodyJson.optLong("time", 0);
                long expireTs = bodyJson.optLong("expire", 0);
                long nowMills = System.currentTimeMillis();
                // time and expire are read as seconds and compared in milliseconds. Example:
                // time=100 and expire=30 drop the message once currentTimeMillis passes 130000. A
                // zero or missing value disables the check.
                if (timeStamp > 0 && expireTs > 0 && nowMills > (timeStamp + expireTs) * 1000) {
                    return;
                }
            }

            if (bodyJson.has("extends")) {
                //unzip
                JSONObject body = bodyJson.optJSONObject("extends");
                if (body != null && body.has("isGzip")) {
                    boolean isGzip = body.optBoolean("isGzip");
                    if (isGzip) {
                        // The unzipped object replaces "extends", and content is re-serialized so
                        // listeners get the unpacked JSON. If unzipping fails, the original object
                        // is put back unchanged.
                        bodyJson.put("extends", UnZipMsgUtils.unzipPayload(body));
                        content = bodyJson.toString();
                    }
                }
                //判断消息是否需要过期
                JSONObject versionBody = bodyJson.optJSONObject("extends");
                if (versionBody != null && versionBody.has("version")) {
                    long msgVersion = versionBody.optLong("version");
                    //存在version字段才做判断
                    if (msgVersion > 0) {
                        int msgType = bodyJson.optInt("type");
                        // A version must be strictly greater than the last one stored for the same
                        // top-level type. Example: for type 3, after version 5 has been accepted,
                        // another 5 or a 4 is dropped and a 6 is accepted and stored.
                        if (msgVersions.get(msgType) < msgVersion) {
                            msgVersions.put(msgType, msgVersion);
                        } else {
                            //过期的消息不再处理
                            return;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only type and content are filled; sender and time stay at their defaults.
        info.content = content;
        dispatchMsg(info);
    }
}
