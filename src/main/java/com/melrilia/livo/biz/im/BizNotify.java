/*
 * Keeps an in-memory map of one-to-one IM conversations with the fixed admin ids and reports
 * changes to a single UI listener. loadConversations rebuilds the map from the SDK. The SDK
 * listener, once registered through addConversationListener, adds or refreshes entries as they
 * arrive. markAsRead and deleteConversation change local state only after the SDK reports success.
 * Every listener call is posted to the main thread.
 */
package com.melrilia.livo.biz.im;

import android.os.Handler;
import android.os.Looper;

import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.im.data.NotifyMessage;
import com.melrilia.livo.biz.im.data.TConversation;
import com.melrilia.livo.lib.utils.HLog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BizNotify {
    public static final String TAG = "BizNotify";

    public static BizNotify instance;

    public interface MessageLoadListener {
        void onMessagesLoaded(List<NotifyMessage> messages);
    }

    public static final int NOTIFY_LIMIT = 110;

    /**
     * Both lists are static and filled by the constructor, so they stay empty until the first
     * BizNotify exists. ADMIN_IDS filters SDK callbacks, and C2C_KEYS chooses which conversations
     * to load.
     */
    public static final List<String> ADMIN_IDS = new ArrayList<>();
    public static final List<String> C2C_KEYS = new ArrayList<>();

    public interface BizNotifyConVersationListener {
        void onConversationListUpdated(List<TConversation> conversations);

        void onConversationDeleted(TConversation conversation);

        void onConversationChanged(TConversation conversation);
    }

    /**
     * Insertion-ordered, so snapshots keep the order in which keys were first added. Putting an
     * existing key again replaces the value but keeps its place.
     */
    public Map<String, TConversation> conversations = new LinkedHashMap<>();
    public BizNotifyConVersationListener listener;
    /**
     * Listener calls go through this main-looper handler, so the listener always runs on the main
     * thread, whichever thread the SDK callback used.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public BizNotify() {
        // System sender ids whose conversations count as notifications
        ADMIN_IDS.add("administrator");
        ADMIN_IDS.add("admin");
        ADMIN_IDS.add("10000100");
        ADMIN_IDS.add("10000101");
        ADMIN_IDS.add("10000102");
        ADMIN_IDS.add("10000103");
        ADMIN_IDS.add("10000104");
        ADMIN_IDS.add("10000105");
        ADMIN_IDS.add("10000106");
        // Adds "10000107" through "10000300", so one construction leaves 203 ids in the list.
        for (int i = 107; i <= 300; i++) {
            ADMIN_IDS.add("10000" + i);
        }

        // Example: "admin" yields "c2c_admin", the SDK's id form for a one-to-one conversation,
        // which loadConversations passes to getConversationList.
        for (String adminId : ADMIN_IDS) {
            C2C_KEYS.add("c2c_" + adminId);
        }
    }

    public static BizNotify getInstance() {
        if (instance == null) {
            instance = new BizNotify();
        }
        return instance;
    }

    /**
     * Stores the wrapped conversation under its key and replaces any entry already there, so
     * repeated change events update the entry rather than duplicate it.
     */
    public final TConversation addConversation(V2TIMConversation v2TIMConversation) {
        TConversation conversation = new TConversation(true, v2TIMConversation);

        conversations.put(notifyKey(v2TIMConversation.getConversationID(), conversation.peerId), conversation);
        return conversation;
    }

    public void setListener(BizNotifyConVersationListener listener) {
        this.listener = listener;
    }

    /**
     * Sends an empty list so the UI clears too; the conversations held by the SDK are not touched.
     */
    public void clearConversations() {
        conversations.clear();
        postConversationList(new ArrayList<>(conversations.values()));
    }

    /**
     * The entry is looked up before the async call. If it is absent, the SDK call still runs but
     * only the log follows. unreadCount is zeroed only after the SDK reports success.
     */
    public void markAsRead(final String conversationId, final String peerId) {
        TConversation tConversation = findConversation(conversationId, peerId);
        V2TIMManager.getMessageManager().markC2CMessageAsRead(peerId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (tConversation != null) {
                    tConversation.unreadCount = 0;
                    postConversationChanged(tConversation);
                }

                HLog.logWarn("imsdk", "success");

            }

            @Override
            public void onError(int code, String desc) {
                HLog.logWarn("imsdk", "failure, code:" + code + ", desc:" + desc);
            }
        });
    }

    /**
     * Does nothing when the pair is not in the map. On success it removes the entry by the same
     * key used for the lookup. An SDK error leaves both the map and the UI unchanged.
     */
    public void deleteConversation(final String conversationId, final String peerId) {
        final TConversation tConversation = findConversation(conversationId, peerId);
        if (tConversation != null) {
            V2TIMManager.getConversationManager().deleteConversation(tConversation.conversationId, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    conversations.remove(notifyKey(conversationId, peerId));
                    postConversationDeleted(tConversation);

                }

                @Override
                public void onError(int code, String desc) {
                }
            });
        }
    }

    public void removeConversationListener() {
        V2TIMManager.getConversationManager().removeConversationListener(conversationChangeListener);
    }

    public final TConversation findConversation(String conversationId, String peerId) {
        return conversations.get(notifyKey(conversationId, peerId));
    }

    public final V2TIMConversationListener conversationChangeListener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            super.onConversationChanged(conversationList);
            if (conversationList == null || conversationList.isEmpty()) {
                return;
            }
            for (V2TIMConversation conversation : conversationList) {
                if (!ADMIN_IDS.contains(conversation.getUserID())) {
                    continue;
                }
                // Changed conversations are stored and reported one at a time, while new ones
                // below are batched into a single full-list update.
                TConversation tConversation = addConversation(conversation);
                postConversationChanged(tConversation);
            }

        }

        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            super.onNewConversation(conversationList);
            if (conversationList == null || conversationList.isEmpty()) {
                return;
            }

            for (V2TIMConversation conversation : conversationList) {
                if (!ADMIN_IDS.contains(conversation.getUserID())) {
                    continue;
                }
                addConversation(conversation);
            }
            postConversationList(new ArrayList<>(conversations.values()));
        }
    };

    /**
     * Example: conversation "c2c_admin" with peer "admin" gives "notify_c2c_admin_admin". Lookups
     * must pass the same peerId that TConversation derived, or they miss the entry.
     */
    public final String notifyKey(String conversationId, String peerId) {
        return "notify_" + conversationId + "_" + peerId;
    }

    /**
     * Returns silently when no one is logged in. On success the map is rebuilt from scratch, so
     * conversations missing from the result disappear. The UI then gets the full list, and BizIM
     * refreshes its unread count.
     */
    public void loadConversations() {
        if (!BizUtils.isLoggedIn()) {
            return;
        }

        V2TIMManager.getConversationManager().getConversationList(C2C_KEYS, new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> v2TIMConversations) {

                conversations.clear();
                if (v2TIMConversations != null && !v2TIMConversations.isEmpty()) {
                    for (V2TIMConversation v2TIMConversation : v2TIMConversations) {
                        addConversation(v2TIMConversation);
                    }
                }
                postConversationList(new ArrayList<>(conversations.values()));
                BizIM.getInstance().refreshUnreadCount();
            }

            @Override
            public void onError(int code, String desc) {
                HLog.logInfo(TAG, "getConversationListLocal error, i" + code);
            }
        });
    }

    public void loadHistoryMessages(String peerId, final long since, final int messageCount, final MessageLoadListener listener) {
        // Example: since 500 gives timeBegin 499, and any since of 1 or below gives 0.
        final long timeBegin = since > 1 ? since - 1 : 0;

        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setGetTimeBegin(timeBegin);
        option.setUserID(peerId);
        option.setCount(messageCount);
        // Asks the server for messages older than timeBegin, at most messageCount of them, in the
        // one-to-one chat with peerId.
        option.setGetType(V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG);
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                HLog.logInfo(TAG, "getMessageList success");

                // With a null listener the fetch still runs but its result is dropped. Errors are
                // only logged, so the listener never hears of a failure.
                if (listener == null) return;
                List<NotifyMessage> messages = NotifyMessage.parseV2TIMMessages(v2TIMMessages);
                listener.onMessagesLoaded(messages);

            }

            @Override
            public void onError(int code, String desc) {
                HLog.logInfo(TAG, "getMessageList fail, " + code + ", " + desc);
            }
        });
    }

    public int getUnreadCount() {

        int unreadCount = 0;
        List<TConversation> tConversations = new ArrayList<>(conversations.values());
        for (TConversation conversation : tConversations) {
            unreadCount += conversation.unreadCount;
        }

        return unreadCount;
    }

    public void addConversationListener() {
        V2TIMManager.getConversationManager().addConversationListener(conversationChangeListener);
    }

    /**
     * Callers pass a fresh ArrayList, so later changes to the map do not change the list the
     * listener receives.
     */
    public final void postConversationList(final List<TConversation> conversations) {
        mainHandler.post(() -> notifyConversationList(conversations));
    }

    public final void postConversationDeleted(final TConversation conversation) {
        mainHandler.post(() -> notifyConversationDeleted(conversation));
    }

    public final void postConversationChanged(final TConversation conversation) {
        mainHandler.post(() -> notifyConversationChanged(conversation));
    }

    /**
     * The listener field is read when the posted task runs, not when it was posted, so a listener
     * set or cleared in between decides who is told.
     */
    public final void notifyConversationList(List<TConversation> conversations) {
        if (this.listener != null) {
            this.listener.onConversationListUpdated(conversations);
        }
    }

    public final void notifyConversationDeleted(TConversation conversation) {
        if (this.listener != null) {
            this.listener.onConversationDeleted(conversation);
        }
    }

    public final void notifyConversationChanged(TConversation conversation) {
        if (this.listener != null) {
            this.listener.onConversationChanged(conversation);
        }
    }
}
