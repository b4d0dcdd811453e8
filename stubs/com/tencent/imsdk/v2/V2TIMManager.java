// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): the local, in-process IM service's entry point.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.tencent.imsdk.manager.BaseManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.Inflater;

/**
 * The whole service runs in this process (see LocalIMService): one user is logged in at a time, and
 * every user's conversations stay in memory, so a test can log in as another user and find what was
 * sent to them. Callbacks and listener events come on the main thread.
 *
 * Login takes any non-empty user id and UserSig. A UserSig in the TLS v2 form (zlib-deflated JSON in
 * URL-safe base64 with "TLS.time" and "TLS.expire" in seconds) is checked: an expired one is refused
 * with 6206, and onUserSigExpired comes when it expires while logged in. Any other UserSig never expires.
 *
 * joinGroup on a group id that nobody created makes it a live room (AVChatRoom): room ids and the
 * global group come from the app's server, which creates no IM groups here. Live rooms keep no
 * history; their messages reach whoever is in the room.
 *
 * Not in the real API, for a host or test: deliverMessage (a message from any user, e.g. a server
 * notice or the other side of a chat) and kickOffline (the same user signs in elsewhere).
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    private final LocalIMService service = LocalIMService.INSTANCE;

    static {
        // The backend stand-in's IM calls (room chat, gifts, cards) arrive here as custom messages, as
        // the real backend's go through the IM cloud. A group nobody has opened drops them.
        standin.server.StandInServer.imRelay = new standin.server.StandInServer.ImRelay() {
            @Override
            public void send(String from, String to, boolean group, String data) {
                try {
                    INSTANCE.deliverMessage(from, group ? null : to, group ? to : null,
                            MESSAGE_MANAGER.createCustomMessage(data.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
                } catch (IllegalStateException noSuchGroup) {
                    // nobody is there to receive it
                }
            }

            @Override
            public boolean modify(String from, String msgId, String data) {
                return LocalIMService.INSTANCE.modify(from, msgId, data.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        };
    }

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    /** Reports onConnecting, then onConnectSuccess, or onConnectFailed when the device has no network. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        if (context == null || sdkAppID <= 0) {
            return false;
        }
        boolean connected = true;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            connected = info != null && info.isConnected();
        } catch (SecurityException ignored) {
            // Without the network-state permission the network is taken as up.
        }
        synchronized (service.lock) {
            service.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        BaseManager.getInstance().initSDK(service.context);
        final boolean online = connected;
        service.main.post(() -> {
            for (V2TIMSDKListener l : service.sdkListeners) {
                l.onConnecting();
            }
            for (V2TIMSDKListener l : service.sdkListeners) {
                if (online) {
                    l.onConnectSuccess();
                } else {
                    l.onConnectFailed(-1, "no network");
                }
            }
        });
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !service.sdkListeners.contains(listener)) {
            service.sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        service.sdkListeners.remove(listener);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !service.simpleListeners.contains(listener)) {
            service.simpleListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        service.simpleListeners.remove(listener);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!BaseManager.getInstance().isInited()) {
            LocalIMService.postError(service.main, callback, LocalIMService.ERR_SDK_NOT_INITIALIZED, "initSDK first");
            return;
        }
        if (LocalIMService.isEmpty(userID) || LocalIMService.isEmpty(userSig)) {
            LocalIMService.postError(service.main, callback, LocalIMService.ERR_INVALID_PARAMETERS, "userID or userSig is empty");
            return;
        }
        long expiry = sigExpiry(userSig);
        long now = System.currentTimeMillis();
        if (expiry > 0 && now >= expiry) {
            LocalIMService.postError(service.main, callback, LocalIMService.ERR_USER_SIG_EXPIRED, "UserSig expired");
            return;
        }
        synchronized (service.lock) {
            if (!userID.equals(service.loginUser)) {
                service.loginUser = userID;
                service.loginStatus = V2TIM_STATUS_LOGINED;
                service.user(userID).everLoggedIn = true;
                final int session = ++service.session;
                if (expiry > 0) {
                    service.main.postDelayed(() -> expire(session), expiry - now);
                }
            }
        }
        service.postSuccess(callback);
    }

    private void expire(int session) {
        synchronized (service.lock) {
            if (session != service.session || service.loginUser == null) {
                return;
            }
            service.loginUser = null;
            service.loginStatus = V2TIM_STATUS_LOGOUT;
            service.session++;
        }
        for (V2TIMSDKListener l : service.sdkListeners) {
            l.onUserSigExpired();
        }
    }

    /** Expiry in epoch milliseconds of a TLS v2 UserSig, or -1 when the sig is not in that form. */
    private static long sigExpiry(String userSig) {
        try {
            String b64 = userSig.replace('*', '+').replace('-', '/').replace('_', '=');
            Inflater inflater = new Inflater();
            inflater.setInput(Base64.decode(b64, Base64.DEFAULT));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            inflater.end();
            JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            if (!json.has("TLS.time") || !json.has("TLS.expire")) {
                return -1;
            }
            return (json.getLong("TLS.time") + json.getLong("TLS.expire")) * 1000;
        } catch (Exception e) {
            return -1;
        }
    }

    public void logout(V2TIMCallback callback) {
        synchronized (service.lock) {
            service.loginUser = null;
            service.loginStatus = V2TIM_STATUS_LOGOUT;
            service.session++;
        }
        service.postSuccess(callback);
    }

    public int getLoginStatus() {
        synchronized (service.lock) {
            return service.loginStatus;
        }
    }

    public String getLoginUser() {
        synchronized (service.lock) {
            return service.loginUser;
        }
    }

    /** Creates a group owned by the logged-in user; an empty id gets one made up. */
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        int code = 0;
        String desc = null;
        String id = groupID;
        synchronized (service.lock) {
            String me = service.loginUser;
            LocalIMService.GroupState existing = LocalIMService.isEmpty(groupID) ? null : service.groups.get(groupID);
            if (me == null) {
                code = LocalIMService.ERR_SDK_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (existing != null) {
                code = me.equals(existing.owner) ? LocalIMService.ERR_GROUP_ID_USED_BY_OWNER : LocalIMService.ERR_GROUP_ID_USED;
                desc = "group id already used: " + groupID;
            } else {
                if (LocalIMService.isEmpty(id)) {
                    id = "local_group_" + service.nextSeq();
                }
                LocalIMService.GroupState g = new LocalIMService.GroupState(id, groupType, groupName, me);
                g.members.put(me, LocalIMService.nowSeconds());
                service.groups.put(id, g);
            }
        }
        if (code != 0) {
            service.postValueError(callback, code, desc);
        } else {
            service.postValue(callback, id);
        }
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        int code = 0;
        String desc = null;
        synchronized (service.lock) {
            String me = service.loginUser;
            if (me == null) {
                code = LocalIMService.ERR_SDK_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (LocalIMService.isEmpty(groupID)) {
                code = LocalIMService.ERR_INVALID_PARAMETERS;
                desc = "groupID is empty";
            } else {
                LocalIMService.GroupState g = service.groups.get(groupID);
                if (g == null) {
                    g = new LocalIMService.GroupState(groupID, LocalIMService.GROUP_TYPE_AVCHATROOM, groupID, null);
                    service.groups.put(groupID, g);
                }
                if (g.members.containsKey(me)) {
                    if (!g.live()) {
                        code = LocalIMService.ERR_ALREADY_MEMBER;
                        desc = "already a member of " + groupID;
                    }
                } else {
                    g.members.put(me, LocalIMService.nowSeconds());
                    if (!g.live()) {
                        service.groupTips(g, me, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_JOIN, g.members.keySet());
                    }
                }
            }
        }
        if (code != 0) {
            LocalIMService.postError(service.main, callback, code, desc);
        } else {
            service.postSuccess(callback);
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        int code = 0;
        String desc = null;
        synchronized (service.lock) {
            String me = service.loginUser;
            LocalIMService.GroupState g = LocalIMService.isEmpty(groupID) ? null : service.groups.get(groupID);
            if (me == null) {
                code = LocalIMService.ERR_SDK_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (LocalIMService.isEmpty(groupID)) {
                code = LocalIMService.ERR_INVALID_PARAMETERS;
                desc = "groupID is empty";
            } else if (g == null) {
                code = LocalIMService.ERR_GROUP_NOT_FOUND;
                desc = "group not found: " + groupID;
            } else if (!g.members.containsKey(me)) {
                code = LocalIMService.ERR_NO_PERMISSION;
                desc = "not a member of " + groupID;
            } else if (!g.live() && me.equals(g.owner)) {
                code = LocalIMService.ERR_OWNER_CANNOT_QUIT;
                desc = "the owner cannot quit " + groupID;
            } else {
                Set<String> told = new LinkedHashSet<>(g.members.keySet());
                if (!g.live()) {
                    service.groupTips(g, me, V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_QUIT, told);
                }
                g.members.remove(me);
            }
        }
        if (code != 0) {
            LocalIMService.postError(service.main, callback, code, desc);
        } else {
            service.postSuccess(callback);
        }
    }

    /** Changes the fields set on info (nickname, face url) in the logged-in user's profile. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        final V2TIMUserFullInfo updated = new V2TIMUserFullInfo();
        synchronized (service.lock) {
            if (service.loginUser == null || info == null) {
                LocalIMService.postError(service.main, callback, service.loginUser == null
                        ? LocalIMService.ERR_SDK_NOT_LOGGED_IN : LocalIMService.ERR_INVALID_PARAMETERS, "cannot set self info");
                return;
            }
            LocalIMService.UserState u = service.user(service.loginUser);
            if (info.nickName != null) {
                u.nickName = info.nickName;
            }
            if (info.faceUrl != null) {
                u.faceUrl = info.faceUrl;
            }
            updated.userID = u.id;
            updated.nickName = u.nickName;
            updated.faceUrl = u.faceUrl;
        }
        service.postSuccess(callback);
        service.main.post(() -> {
            for (V2TIMSDKListener l : service.sdkListeners) {
                l.onSelfInfoUpdated(updated);
            }
        });
    }

    /** Online: logged in now; offline: logged in before; unlogined: never. No ids: the logged-in user. */
    public void getUserStatus(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserStatus>> callback) {
        List<V2TIMUserStatus> result = new ArrayList<>();
        synchronized (service.lock) {
            List<String> ids = userIDList;
            if (ids == null || ids.isEmpty()) {
                if (service.loginUser == null) {
                    service.postValueError(callback, LocalIMService.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                ids = java.util.Collections.singletonList(service.loginUser);
            }
            for (String id : ids) {
                int status = service.isLoggedIn(id) ? V2TIMUserStatus.V2TIM_USER_STATUS_ONLINE
                        : service.users.containsKey(id) && service.users.get(id).everLoggedIn
                        ? V2TIMUserStatus.V2TIM_USER_STATUS_OFFLINE : V2TIMUserStatus.V2TIM_USER_STATUS_UNLOGINED;
                result.add(new V2TIMUserStatus(id, status));
            }
        }
        service.postValue(callback, result);
    }

    /**
     * Not in the real API; for a host or test. Sends message as senderID (who need not be logged in) to
     * receiverID, or to groupID when that is set, as the service would deliver it: stored for each side
     * and, when the receiver is the logged-in user (or in the group), handed to the listeners. The
     * sender need not be a group member. Returns the message id; throws IllegalStateException when the
     * service refuses it (no such group, nothing to send).
     */
    public String deliverMessage(String senderID, String receiverID, String groupID, V2TIMMessage message) {
        return service.send(senderID, message, receiverID, groupID, false, null);
    }

    /** Not in the real API; for a host or test: the logged-in user signs in on another device. */
    public void kickOffline() {
        synchronized (service.lock) {
            if (service.loginUser == null) {
                return;
            }
            service.loginUser = null;
            service.loginStatus = V2TIM_STATUS_LOGOUT;
            service.session++;
        }
        service.main.post(() -> {
            for (V2TIMSDKListener l : service.sdkListeners) {
                l.onKickedOffline();
            }
        });
    }
}
