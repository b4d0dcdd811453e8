// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): the logged-in user's conversations in the local service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMConversationManager {
    private final LocalIMService service = LocalIMService.INSTANCE;

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !service.conversationListeners.contains(listener)) {
            service.conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        service.conversationListeners.remove(listener);
    }

    /** One page, pinned first then most recent first; nextSeq is where the next page starts (0: the first). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMConversationResult result;
        synchronized (service.lock) {
            if (service.loginUser == null) {
                service.postValueError(callback, LocalIMService.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<LocalIMService.Conv> all = service.ordered(service.user(service.loginUser));
            // In this stub nextSeq is a position in the sorted list, and the next seq returned is
            // the end of this page, while in the real SDK it is a cursor that the caller only
            // hands back.
            int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
            int to = count > 0 ? Math.min(from + count, all.size()) : all.size();
            List<V2TIMConversation> page = new ArrayList<>();
            for (LocalIMService.Conv c : all.subList(from, to)) {
                page.add(service.snapshot(c));
            }
            result = new V2TIMConversationResult(to, to >= all.size(), page);
        }
        service.postValue(callback, result);
    }

    /** The listed conversations that exist. */
    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        List<V2TIMConversation> result = new ArrayList<>();
        synchronized (service.lock) {
            if (service.loginUser == null) {
                service.postValueError(callback, LocalIMService.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            LocalIMService.UserState u = service.user(service.loginUser);
            if (conversationIDList != null) {
                for (String id : conversationIDList) {
                    LocalIMService.Conv c = u.conversations.get(id);
                    if (c != null && !c.hidden) {
                        result.add(service.snapshot(c));
                    }
                }
            }
        }
        service.postValue(callback, result);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long total;
        synchronized (service.lock) {
            if (service.loginUser == null) {
                service.postValueError(callback, LocalIMService.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            total = service.totalUnread(service.user(service.loginUser));
        }
        service.postValue(callback, total);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        synchronized (service.lock) {
            LocalIMService.Conv c = conversation(conversationID);
            if (c == null) {
                LocalIMService.postError(service.main, callback, service.loginUser == null
                        ? LocalIMService.ERR_SDK_NOT_LOGGED_IN : LocalIMService.ERR_INVALID_PARAMETERS,
                        "no conversation " + conversationID);
                return;
            }
            if (c.pinned != isPinned) {
                c.pinned = isPinned;
                c.orderKey = service.nextSeq();
                service.notifyConversation(c, false);
            }
        }
        service.postSuccess(callback);
    }

    public void markConversation(List<String> conversationIDList, long markType, boolean enableMark,
                                 V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        synchronized (service.lock) {
            if (service.loginUser == null || conversationIDList == null) {
                service.postValueError(callback, LocalIMService.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (String id : conversationIDList) {
                LocalIMService.Conv c = conversation(id);
                if (c == null) {
                    results.add(new V2TIMConversationOperationResult(id, LocalIMService.ERR_INVALID_PARAMETERS, "no conversation"));
                    continue;
                }
                boolean changed = enableMark ? c.marks.add(markType) : c.marks.remove(markType);
                if (changed) {
                    service.notifyConversation(c, false);
                }
                results.add(new V2TIMConversationOperationResult(id, 0, ""));
            }
        }
        service.postValue(callback, results);
    }

    /** Deletes the conversation and its messages from the logged-in user's store. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        synchronized (service.lock) {
            if (service.loginUser == null) {
                LocalIMService.postError(service.main, callback, LocalIMService.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            remove(Collections.singletonList(conversationID), true);
        }
        service.postSuccess(callback);
    }

    /** clearMessage false keeps the messages: the conversation comes back with the next message. */
    public void deleteConversationList(List<String> conversationIDList, boolean clearMessage,
                                       V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        List<V2TIMConversationOperationResult> results = new ArrayList<>();
        synchronized (service.lock) {
            if (service.loginUser == null || conversationIDList == null) {
                service.postValueError(callback, LocalIMService.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            remove(conversationIDList, clearMessage);
            for (String id : conversationIDList) {
                results.add(new V2TIMConversationOperationResult(id, 0, ""));
            }
        }
        service.postValue(callback, results);
    }

    private LocalIMService.Conv conversation(String id) {
        if (service.loginUser == null || id == null) {
            return null;
        }
        LocalIMService.Conv c = service.user(service.loginUser).conversations.get(id);
        return c == null || c.hidden ? null : c;
    }

    private void remove(List<String> ids, boolean clearMessage) {
        LocalIMService.UserState u = service.user(service.loginUser);
        List<String> deleted = new ArrayList<>();
        boolean hadUnread = false;
        for (String id : ids) {
            LocalIMService.Conv c = conversation(id);
            if (c == null) {
                continue;
            }
            hadUnread |= c.unread > 0;
            c.unread = 0;
            if (clearMessage) {
                u.conversations.remove(id);
            } else {
                c.hidden = true;
                c.pinned = false;
            }
            deleted.add(id);
        }
        if (!deleted.isEmpty()) {
            service.notifyDeleted(deleted);
        }
        if (hadUnread) {
            service.notifyTotalUnread(u);
        }
    }
}
