// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): creating, sending and reading messages of the local service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates messages and passes sends and reads to the single local service, which keeps every
 * user's conversations in memory. Each reading or changing call takes the service lock, acts on
 * the logged-in user's store, and posts its callback on the main thread. Nothing is fetched from a
 * server.
 */
public class V2TIMMessageManager {
    private final LocalIMService service = LocalIMService.INSTANCE;

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !service.advancedListeners.contains(listener)) {
            service.advancedListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        service.advancedListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data));
    }

    /** The file is uploaded (copied) when the message is sent; a missing file fails the send. */
    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    /** duration in seconds; the file is uploaded (copied) when the message is sent. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    /**
     * Sends from the logged-in user to receiver, or to groupID when it is set. onlineUserOnly messages
     * are not stored and reach only a receiver who is logged in. Returns the message id (null on failure).
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        String from;
        synchronized (service.lock) {
            from = service.loginUser;
        }
        // With no callback given, an empty one stands in, so the service can always report
        // progress, success and errors.
        V2TIMSendCallback<V2TIMMessage> cb = callback != null ? callback : new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage m) {
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        // In this stub priority and offlinePushInfo are never passed on, so they change nothing.
        // In the SDK they set the message's priority and its offline push content.
        return service.send(from, message, receiver, groupID, onlineUserOnly, cb);
    }

    /** Older: at or before the begin time, newest first; newer: at or after it, oldest first. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (service.lock) {
            if (service.loginUser == null || option == null) {
                service.postValueError(callback, service.loginUser == null ? LocalIMService.ERR_SDK_NOT_LOGGED_IN
                        : LocalIMService.ERR_INVALID_PARAMETERS, "cannot get messages");
                return;
            }
            boolean group = !LocalIMService.isEmpty(option.groupID);
            String id = group ? LocalIMService.groupConvId(option.groupID) : LocalIMService.c2cId(option.userID);
            LocalIMService.Conv c = service.user(service.loginUser).conversations.get(id);
            if (c != null) {
                // The cloud and local get types count the same here, because both read the one
                // in-memory store. In the SDK the cloud types fetch roaming messages from the
                // server and the local types read only the device's storage.
                boolean older = option.getType == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG
                        || option.getType == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG;
                List<V2TIMMessage> all = new ArrayList<>(c.messages);
                if (older) {
                    Collections.reverse(all);
                }
                // A count of zero or less returns every message that matches, for example all 30
                // messages of a conversation that holds 30.
                int count = option.count > 0 ? option.count : all.size();
                for (V2TIMMessage m : all) {
                    if (result.size() >= count) {
                        break;
                    }
                    long begin = option.getTimeBegin;
                    if (begin == 0 || (older ? m.timestamp <= begin : m.timestamp >= begin)) {
                        result.add(m);
                    }
                }
            }
        }
        service.postValue(callback, result);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(userID == null ? null : LocalIMService.c2cId(userID), "c2c_", callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(groupID == null ? null : LocalIMService.groupConvId(groupID), "group_", callback);
    }

    /** One conversation, or with no id every conversation of that kind. */
    private void markRead(String conversationID, String prefix, V2TIMCallback callback) {
        synchronized (service.lock) {
            if (service.loginUser == null) {
                LocalIMService.postError(service.main, callback, LocalIMService.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            LocalIMService.UserState u = service.user(service.loginUser);
            boolean changed = false;
            for (LocalIMService.Conv c : u.conversations.values()) {
                if (conversationID == null ? !c.id.startsWith(prefix) : !c.id.equals(conversationID)) {
                    continue;
                }
                for (V2TIMMessage m : c.messages) {
                    m.read = true;
                }
                if (c.unread > 0) {
                    c.unread = 0;
                    changed = true;
                    if (!c.hidden) {
                        service.notifyConversation(c, false);
                    }
                }
            }
            if (changed) {
                service.notifyTotalUnread(u);
            }
        }
        service.postSuccess(callback);
    }

    /**
     * The logged-in user has read these one-to-one messages: each sender's own copy becomes peer-read,
     * and a sender who is logged in gets onRecvMessageReadReceipts. Messages that asked for no receipt
     * are skipped.
     */
    public void sendMessageReadReceipts(List<V2TIMMessage> messageList, V2TIMCallback callback) {
        synchronized (service.lock) {
            String me = service.loginUser;
            if (me == null || messageList == null) {
                LocalIMService.postError(service.main, callback, me == null ? LocalIMService.ERR_SDK_NOT_LOGGED_IN
                        : LocalIMService.ERR_INVALID_PARAMETERS, "cannot send receipts");
                return;
            }
            Map<String, List<V2TIMMessageReceipt>> bySender = new HashMap<>();
            for (V2TIMMessage m : messageList) {
                if (m == null || !m.needReadReceipt || m.groupID != null || m.sender == null || m.sender.equals(me)) {
                    continue;
                }
                LocalIMService.UserState sender = service.users.get(m.sender);
                LocalIMService.Conv c = sender == null ? null : sender.conversations.get(LocalIMService.c2cId(me));
                if (c == null) {
                    continue;
                }
                for (V2TIMMessage own : c.messages) {
                    if (m.msgID.equals(own.msgID) && !own.peerRead) {
                        own.peerRead = true;
                        List<V2TIMMessageReceipt> list = bySender.get(m.sender);
                        if (list == null) {
                            list = new ArrayList<>();
                            bySender.put(m.sender, list);
                        }
                        list.add(new V2TIMMessageReceipt(own.msgID, me, true, LocalIMService.nowSeconds()));
                    }
                }
            }
            for (Map.Entry<String, List<V2TIMMessageReceipt>> e : bySender.entrySet()) {
                if (service.isLoggedIn(e.getKey())) {
                    final List<V2TIMMessageReceipt> receipts = e.getValue();
                    service.main.post(() -> {
                        for (V2TIMAdvancedMsgListener l : service.advancedListeners) {
                            l.onRecvMessageReadReceipts(receipts);
                        }
                    });
                }
            }
        }
        service.postSuccess(callback);
    }

    /** Deletes the messages from the logged-in user's store only. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        synchronized (service.lock) {
            if (service.loginUser == null || messages == null) {
                LocalIMService.postError(service.main, callback, service.loginUser == null
                        ? LocalIMService.ERR_SDK_NOT_LOGGED_IN : LocalIMService.ERR_INVALID_PARAMETERS, "cannot delete");
                return;
            }
            LocalIMService.UserState u = service.user(service.loginUser);
            for (LocalIMService.Conv c : u.conversations.values()) {
                boolean removed = false;
                for (V2TIMMessage m : messages) {
                    if (m != null && m.msgID != null) {
                        removed |= c.messages.removeIf(own -> own.msgID.equals(m.msgID));
                    }
                }
                if (removed && !c.hidden) {
                    service.notifyConversation(c, false);
                }
            }
        }
        service.postSuccess(callback);
    }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        synchronized (service.lock) {
            if (service.loginUser == null) {
                LocalIMService.postError(service.main, callback, LocalIMService.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            LocalIMService.UserState u = service.user(service.loginUser);
            LocalIMService.Conv c = u.conversations.get(LocalIMService.groupConvId(groupID));
            if (c != null) {
                boolean hadUnread = c.unread > 0;
                c.messages.clear();
                c.unread = 0;
                if (!c.hidden) {
                    service.notifyConversation(c, false);
                }
                if (hadUnread) {
                    service.notifyTotalUnread(u);
                }
            }
        }
        service.postSuccess(callback);
    }
}
