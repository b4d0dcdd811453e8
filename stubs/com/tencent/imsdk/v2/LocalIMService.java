// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): the in-process message service behind V2TIMManager.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One store per user id (profile and conversations with their messages) and one per group (type, owner,
 * members), kept in memory for the life of the process. What a user sends lands in the sender's
 * conversation and in each receiver's (one unread more there); listeners hear only about the user who
 * is logged in now, and always on the main thread. Media files are copied into
 * <filesDir>/imsdk/upload when sent, which stands for the upload.
 */
final class LocalIMService {
    static final LocalIMService INSTANCE = new LocalIMService();

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_USER_SIG_EXPIRED = 6206;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_MEMBER = 10013;
    static final int ERR_GROUP_ID_USED = 10021;
    static final int ERR_GROUP_ID_USED_BY_OWNER = 10025;

    static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    static final class UserState {
        final String id;
        String nickName = "";
        String faceUrl = "";
        boolean everLoggedIn;
        final Map<String, Conv> conversations = new LinkedHashMap<>();

        UserState(String id) {
            this.id = id;
        }
    }

    static final class Conv {
        final String id;
        final String peer;
        final boolean group;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;
        boolean pinned;
        boolean hidden;
        long orderKey;
        final Set<Long> marks = new HashSet<>();

        Conv(String id, String peer, boolean group) {
            this.id = id;
            this.peer = peer;
            this.group = group;
        }
    }

    static final class GroupState {
        final String id;
        final String type;
        final String name;
        final String owner;
        /** Member id to join time in seconds, in join order. */
        final Map<String, Long> members = new LinkedHashMap<>();

        GroupState(String id, String type, String name, String owner) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.owner = owner;
        }

        /** Live rooms keep no conversations and no history: messages go only to who is in the room. */
        boolean live() {
            return GROUP_TYPE_AVCHATROOM.equals(type);
        }
    }

    final Object lock = new Object();
    final Handler main = new Handler(Looper.getMainLooper());
    final Map<String, UserState> users = new HashMap<>();
    final Map<String, GroupState> groups = new HashMap<>();
    final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> advancedListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    Context context;
    String loginUser;
    int loginStatus = V2TIMManager.V2TIM_STATUS_LOGOUT;
    /** Changes at every login and logout, so a pending sig expiry only ends the login it was set for. */
    int session;
    private long seq;

    // ---- helpers (call with lock held) ----

    UserState user(String id) {
        UserState u = users.get(id);
        if (u == null) {
            u = new UserState(id);
            users.put(id, u);
        }
        return u;
    }

    long nextSeq() {
        return ++seq;
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String c2cId(String userID) {
        return "c2c_" + userID;
    }

    static String groupConvId(String groupID) {
        return "group_" + groupID;
    }

    boolean isLoggedIn(String userID) {
        return userID != null && userID.equals(loginUser);
    }

    V2TIMGroupMemberFullInfo memberInfo(GroupState g, String userID) {
        UserState u = user(userID);
        V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
        info.userID = userID;
        info.nickName = u.nickName;
        info.faceUrl = u.faceUrl;
        info.role = userID.equals(g.owner) ? V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER
                : V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
        Long joined = g.members.get(userID);
        info.joinTime = joined == null ? 0 : joined;
        return info;
    }

    V2TIMConversation snapshot(Conv c) {
        V2TIMConversation s = new V2TIMConversation();
        s.conversationID = c.id;
        s.unreadCount = c.unread;
        s.lastMessage = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
        s.pinned = c.pinned;
        s.orderKey = c.orderKey;
        s.markList = new ArrayList<>(c.marks);
        if (c.group) {
            GroupState g = groups.get(c.peer);
            s.type = V2TIMConversation.V2TIM_GROUP;
            s.groupID = c.peer;
            s.groupType = g == null ? null : g.type;
            s.showName = g == null || isEmpty(g.name) ? c.peer : g.name;
            // Group conversations always get an empty face URL in this stub, since GroupState
            // keeps no avatar, while the real SDK's conversation carries the group's own face URL.
            s.faceUrl = "";
        } else {
            UserState peer = user(c.peer);
            s.type = V2TIMConversation.V2TIM_C2C;
            s.userID = c.peer;
            s.showName = isEmpty(peer.nickName) ? c.peer : peer.nickName;
            s.faceUrl = peer.faceUrl;
        }
        return s;
    }

    /** Visible conversations of a user: pinned first, then the most recent first. */
    List<Conv> ordered(UserState u) {
        List<Conv> list = new ArrayList<>();
        for (Conv c : u.conversations.values()) {
            if (!c.hidden) {
                list.add(c);
            }
        }
        Collections.sort(list, (a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.orderKey, a.orderKey));
        return list;
    }

    long totalUnread(UserState u) {
        long total = 0;
        for (Conv c : u.conversations.values()) {
            if (!c.hidden) {
                total += c.unread;
            }
        }
        return total;
    }

    /** Adds a message to one user's conversation and tells the listeners if that user is logged in. */
    void store(String owner, String peer, boolean group, V2TIMMessage message, boolean countUnread) {
        UserState u = user(owner);
        String id = group ? groupConvId(peer) : c2cId(peer);
        Conv c = u.conversations.get(id);
        boolean isNew = c == null || c.hidden;
        if (c == null) {
            c = new Conv(id, peer, group);
            u.conversations.put(id, c);
        }
        c.hidden = false;
        c.messages.add(message);
        c.orderKey = nextSeq();
        if (countUnread) {
            c.unread++;
        }
        if (isLoggedIn(owner)) {
            notifyConversation(c, isNew);
            if (countUnread) {
                notifyTotalUnread(u);
            }
        }
    }

    void notifyConversation(Conv c, boolean isNew) {
        final List<V2TIMConversation> list = Collections.singletonList(snapshot(c));
        main.post(() -> {
            for (V2TIMConversationListener l : conversationListeners) {
                if (isNew) {
                    l.onNewConversation(list);
                } else {
                    l.onConversationChanged(list);
                }
            }
        });
    }

    void notifyTotalUnread(UserState u) {
        final long total = totalUnread(u);
        main.post(() -> {
            for (V2TIMConversationListener l : conversationListeners) {
                l.onTotalUnreadMessageCountChanged(total);
            }
        });
    }

    void notifyDeleted(List<String> ids) {
        final List<String> copy = new ArrayList<>(ids);
        main.post(() -> {
            for (V2TIMConversationListener l : conversationListeners) {
                l.onConversationDeleted(copy);
            }
        });
    }

    /** A message reaching the logged-in user. */
    void notifyReceived(V2TIMMessage message, GroupState g) {
        final V2TIMUserInfo sender = new V2TIMUserInfo();
        sender.userID = message.sender;
        sender.nickName = message.nickName;
        sender.faceUrl = message.faceUrl;
        final V2TIMGroupMemberInfo member = g == null ? null : memberInfo(g, message.sender);
        main.post(() -> {
            for (V2TIMAdvancedMsgListener l : advancedListeners) {
                l.onRecvNewMessage(message);
            }
            if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                byte[] data = message.getCustomElem().getData();
                for (V2TIMSimpleMsgListener l : simpleListeners) {
                    if (g == null) {
                        l.onRecvC2CCustomMessage(message.msgID, sender, data);
                    } else {
                        l.onRecvGroupCustomMessage(message.msgID, g.id, member, data);
                    }
                }
            }
        });
    }

    static void postError(Handler main, V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            main.post(() -> callback.onError(code, desc));
        }
    }

    void postSuccess(V2TIMCallback callback) {
        if (callback != null) {
            main.post(callback::onSuccess);
        }
    }

    <T> void postValue(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            main.post(() -> callback.onSuccess(value));
        }
    }

    <T> void postValueError(V2TIMValueCallback<T> callback, int code, String desc) {
        if (callback != null) {
            main.post(() -> callback.onError(code, desc));
        }
    }

    // ---- sending ----

    /**
     * Sends as from: the logged-in user, or, when a host delivers (no callback), any user, who then
     * need not be a member of the group (as the service's own admin sends). Returns the message id, or
     * null with the error handed to the callback (thrown when there is none).
     */
    String send(String from, V2TIMMessage msg, String receiver, String groupID, boolean onlineUserOnly,
                V2TIMSendCallback<V2TIMMessage> callback) {
        int code = 0;
        String desc = null;
        synchronized (lock) {
            GroupState g = isEmpty(groupID) ? null : groups.get(groupID);
            if (isEmpty(from)) {
                code = ERR_SDK_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (msg == null || msg.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC
                    || (isEmpty(receiver) && isEmpty(groupID))) {
                code = ERR_INVALID_PARAMETERS;
                desc = "no message, receiver or group";
            } else if (!isEmpty(groupID) && g == null) {
                code = ERR_GROUP_NOT_FOUND;
                desc = "group not found: " + groupID;
            } else if (g != null && callback != null && !g.members.containsKey(from)) {
                code = ERR_NO_PERMISSION;
                desc = from + " is not a member of " + groupID;
            } else {
                desc = upload(msg);
                if (desc != null) {
                    code = ERR_INVALID_PARAMETERS;
                }
            }
            if (code != 0) {
                if (msg != null) {
                    msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                }
            } else {
                UserState u = user(from);
                if (msg.msgID == null) {
                    msg.msgID = from + "-" + System.currentTimeMillis() + "-" + nextSeq();
                }
                msg.timestamp = nowSeconds();
                msg.sender = from;
                msg.nickName = u.nickName;
                msg.faceUrl = u.faceUrl;
                // The name card is always empty in this stub, even in group messages, while the
                // real SDK fills in the sender's group name card there.
                msg.nameCard = "";
                msg.owner = from;
                msg.read = true;
                msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
                msg.groupID = g == null ? null : g.id;
                msg.userID = g == null ? receiver : null;
                boolean keep = !onlineUserOnly && (g == null || !g.live());
                if (keep && (g == null || g.members.containsKey(from))) {
                    store(from, g == null ? receiver : g.id, g != null, msg, false);
                }
                List<String> receivers = g == null ? Collections.singletonList(receiver) : new ArrayList<>(g.members.keySet());
                for (String r : receivers) {
                    // a group message the service delivers (the backend's, no callback) reaches its sender's device too
                    boolean self = r.equals(from);
                    if (self && (g == null || callback != null)) {
                        continue;
                    }
                    V2TIMMessage copy = msg.copyFor(r);
                    if (keep && !self) {
                        store(r, g == null ? from : g.id, g != null, copy, true);
                    }
                    if (isLoggedIn(r)) {
                        notifyReceived(copy, g);
                    }
                }
            }
        }
        if (code != 0) {
            if (callback == null) {
                throw new IllegalStateException(code + ": " + desc);
            }
            postValueError(callback, code, desc);
            return null;
        }
        if (callback != null) {
            if (msg.elem instanceof V2TIMImageElem || msg.elem instanceof V2TIMSoundElem) {
                // Progress is reported only once, as 100, after the local copy, while the real SDK
                // reports upload progress step by step for image and sound messages.
                main.post(() -> callback.onProgress(100));
            }
            postValue(callback, msg);
        }
        return msg.msgID;
    }

    /** Copies an image or sound file into the upload folder; returns an error text, or null. */
    private String upload(V2TIMMessage msg) {
        if (msg.elem instanceof V2TIMImageElem) {
            V2TIMImageElem image = (V2TIMImageElem) msg.elem;
            if (!image.imageList.isEmpty()) {
                return null;
            }
            String uuid = UUID.randomUUID().toString();
            File stored = uploadFile(image.getPath(), uuid);
            if (stored == null) {
                return "image file not found: " + image.getPath();
            }
            // Only one image entry is listed, pointing at the copied file, while the real SDK
            // lists original, large and thumbnail versions with download URLs.
            image.imageList.add(new V2TIMImageElem.V2TIMImage(uuid, stored.getAbsolutePath(), stored.length()));
        } else if (msg.elem instanceof V2TIMSoundElem) {
            V2TIMSoundElem sound = (V2TIMSoundElem) msg.elem;
            if (!sound.storedPath.isEmpty()) {
                return null;
            }
            String uuid = UUID.randomUUID().toString();
            File stored = uploadFile(sound.getPath(), uuid);
            if (stored == null) {
                return "sound file not found: " + sound.getPath();
            }
            sound.uuid = uuid;
            sound.storedPath = stored.getAbsolutePath();
        }
        return null;
    }

    private File uploadFile(String path, String uuid) {
        File source = isEmpty(path) ? null : new File(path);
        if (source == null || !source.isFile()) {
            return null;
        }
        // Without a context, the sender's own file is kept as the stored file and nothing is
        // copied.
        if (context == null) {
            return source;
        }
        File dir = new File(context.getFilesDir(), "imsdk/upload");
        dir.mkdirs();
        File target = new File(dir, uuid);
        try {
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return target;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Gives the messages of msgID that sender sent new custom content in every store (as the backend changes a
     * message, e.g. to recall it); the logged-in user's copy reaches the listeners as modified. False: none found.
     */
    boolean modify(String sender, String msgID, byte[] data) {
        boolean found = false;
        synchronized (lock) {
            for (UserState u : users.values()) {
                for (Conv c : u.conversations.values()) {
                    for (V2TIMMessage m : c.messages) {
                        if (msgID.equals(m.msgID) && sender.equals(m.sender)) {
                            m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
                            m.elem = new V2TIMCustomElem(data);
                            found = true;
                            if (isLoggedIn(u.id)) {
                                main.post(() -> {
                                    for (V2TIMAdvancedMsgListener l : advancedListeners) {
                                        l.onRecvMessageModified(m);
                                    }
                                });
                                if (!c.hidden) {
                                    notifyConversation(c, false);
                                }
                            }
                        }
                    }
                }
            }
        }
        return found;
    }

    /** A member joined or quit a group (not a live room): every member gets the tips message. */
    void groupTips(GroupState g, String userID, int type, Set<String> to) {
        V2TIMGroupMemberInfo op = memberInfo(g, userID);
        V2TIMMessage tips = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS,
                new V2TIMGroupTipsElem(type, g.id, op, Collections.singletonList(op)));
        tips.msgID = "tips-" + g.id + "-" + nextSeq();
        tips.timestamp = nowSeconds();
        tips.sender = userID;
        tips.nickName = op.nickName;
        tips.faceUrl = op.faceUrl;
        tips.groupID = g.id;
        tips.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        for (String member : to) {
            V2TIMMessage copy = tips.copyFor(member);
            copy.read = true;
            store(member, g.id, true, copy, false);
            if (isLoggedIn(member)) {
                notifyReceived(copy, g);
            }
        }
    }
}
