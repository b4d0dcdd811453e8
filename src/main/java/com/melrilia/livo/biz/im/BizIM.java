/*
 * Wraps the IM SDK's conversation and message managers for the app. It pages conversations into an
 * insertion-ordered cache, and it sends text, image, sound and custom messages. It also marks,
 * pins and deletes conversations and messages. Once register() attaches the two SDK listeners, SDK
 * callbacks update the cache and are passed on to app listeners, mostly by posting onto a
 * main-looper Handler. Unread totals and load completion go out as IMEvent objects on the default
 * event bus instead. Senders learn both outcomes through onNewMessage: a freshly parsed SDK
 * message on success, or a message marked FAILED on error.
 */
package com.melrilia.livo.biz.im;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.melrilia.livo.biz.base.event.IMEvent;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.LogUtilsKt;
import com.melrilia.livo.biz.base.utils.StringUtils;
import com.melrilia.livo.biz.base.utils.ToastUtils;
import com.melrilia.livo.biz.im.data.CustomMessage;
import com.melrilia.livo.biz.im.data.ImageMessage;
import com.melrilia.livo.biz.im.data.SoundMessage;
import com.melrilia.livo.biz.im.data.TConversation;
import com.melrilia.livo.biz.im.data.TextMessage;
import com.melrilia.livo.biz.im.data.XMessage;
import com.melrilia.livo.biz.im.utils.IMUtils;
import com.melrilia.livo.lib.analyze.EventAgentWrapper;
import com.melrilia.livo.lib.log.Zlog;
import com.melrilia.livo.lib.utils.HLog;
import com.melrilia.livo.lib.utils.ThreadUtils;
import com.melrilia.livo.manager.EventBusManager;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationOperationResult;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared as a lazily created singleton through getInstance. The conversation cache, the paging
 * cursor and all listener lists live on that one instance.
 */
public class BizIM {
    public static final String TAG = "BizIM";

    /**
     * Bound to the main looper, so every runnable posted through it, including listener dispatch,
     * runs on the main thread.
     */
    public final Handler handler;
    /**
     * The add, delete and update listener lists stay null until the first matching add call. The
     * notify methods return early while they are null, so nothing is dispatched before a listener
     * exists.
     */
    public List<BizIMAddListener> addListeners;
    public List<BizIMDeleteListener> deleteListeners;
    public List<BizIMUpdateListener> updateListeners;

    /**
     * Static and filled by the constructor. Conversations whose user ID is in this list are
     * skipped by loading and by both conversation callbacks, so they never enter conversationMap.
     */
    public static final List<String> hiddenUserIds = new ArrayList<>();
    /**
     * Read by getNextConversation to step over system peers. getSystemUserIds hands out this same
     * list object, so callers see, and can change, the live contents.
     */
    public static final List<String> systemUserIds = new ArrayList<>();


    /**
     * Attached by register(). New and modified messages both go through postNewMessage, so
     * listeners receive edits through onNewMessage rather than onMessageUpdated.
     */
    public final V2TIMAdvancedMsgListener advancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
            super.onRecvNewMessage(v2TIMMessage);
            // If parseElem gives null, postNewMessage drops it and no listener hears of the
            // message.
            XMessage message = XMessage.parseElem(v2TIMMessage);
            postNewMessage(message);
        }

        @Override
        public void onRecvMessageReadReceipts(List<V2TIMMessageReceipt> receiptList) {
            super.onRecvMessageReadReceipts(receiptList);
            try {
                // Receipts are relayed on the main thread. The try only guards the post call
                // itself; the listeners run later, outside it.
                handler.post(() -> {
                    dispatchReadReceipts(receiptList);
                });
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }

        // Null entries are skipped, and every remaining listener receives the same receipt list in
        // registration order.
        public final void dispatchReadReceipts(List<V2TIMMessageReceipt> receiptList) {
            if (readReceiveListeners.isEmpty()) {
                return;
            }
            for (BizIMMessageReadReceiveListener readReceiveListener : readReceiveListeners) {
                if (readReceiveListener == null) {
                    continue;
                }
                readReceiveListener.onReadReceipts(receiptList);
            }
        }

        @Override
        public void onRecvMessageModified(V2TIMMessage v2TIMMessage) {
            super.onRecvMessageModified(v2TIMMessage);
            XMessage message = XMessage.parseElem(v2TIMMessage);
            postNewMessage(message);
        }
    };

    /**
     * Keyed by buildConversationKey, that is "c2c_" plus the peer ID. As a LinkedHashMap it
     * iterates in first-insertion order. Re-putting an existing key in convertConversation keeps
     * the old position, so the order reflects load order, not the SDK orderKey.
     */
    public final Map<String, TConversation> conversationMap = new LinkedHashMap<>();
    /**
     * Paging cursor for loadConversations. A value of 0 marks the next load as a first page, which
     * clears the cache. reset() sets it back to 0.
     */
    public long nextSeq = 0;
    /**
     * Last total reported by the SDK. This can differ from getTotalUnreadCount, which sums only
     * the cached conversations.
     */
    public long unreadCount = 0;
    /**
     * Number of conversations requested per getConversationList page.
     */
    public final int pageSize = 100;
    /**
     * Attached by register(). It keeps conversationMap in step with SDK-side changes and forwards
     * them to the update, add and delete listeners.
     */
    public final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            // Guards the log line below, which reads the first element.
            if (conversationList.isEmpty()) {
                return;
            }
            Log.e("onConversationChanged", "size:" + conversationList.size() + "id:" + conversationList.get(0).getConversationID() + "orderKey:" + conversationList.get(0).getOrderKey());
            // Each changed conversation is merged into the cache and announced to update listeners
            // one at a time. Hidden users are skipped and never cached.
            for (V2TIMConversation conversation : conversationList) {
                if (hiddenUserIds.contains(conversation.getUserID())) {
                    continue;
                }
                TConversation tConversation = convertConversation(conversation);
                notifyUpdateConversation(tConversation);

            }
        }

        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            Map<String, Object> map = new HashMap<>();
            map.put("totalUnreadCount", totalUnreadCount);
            // Stores the SDK total and broadcasts it as EVENT_UNREAD on the event bus. The
            // per-conversation counts in the cache are not touched here.
            unreadCount = totalUnreadCount;
            IMEvent imEvent = new IMEvent();
            imEvent.setEvent(IMEvent.EVENT_UNREAD);
            imEvent.setUnReadCount(unreadCount);
            EventBusManager.getInstance().getDefaultBus().post(imEvent);
        }

        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            super.onNewConversation(conversationList);
            if (conversationList == null || conversationList.isEmpty()) {
                return;
            }
            // All non-hidden new conversations are merged first. After that, add listeners receive
            // one snapshot of the whole cache, not just the new entries.
            for (V2TIMConversation conversation : conversationList) {
                if (hiddenUserIds.contains(conversation.getUserID())) {
                    continue;
                }
                convertConversation(conversation);
            }
            notifyAddConversations(new ArrayList<>(conversationMap.values()));
        }

        @Override
        public void onUnreadMessageCountChangedByFilter(V2TIMConversationListFilter filter, long totalUnreadCount) {
            super.onUnreadMessageCountChangedByFilter(filter, totalUnreadCount);
        }

        @Override
        public void onConversationDeleted(List<String> conversationIDList) {
            super.onConversationDeleted(conversationIDList);
            // Each SDK ID is looked up directly as a map key. An entry is removed and announced
            // only when its key equals that ID, and IDs not in the cache are ignored.
            for (int i = 0; i < conversationIDList.size(); i++) {
                TConversation tConversation = conversationMap.get(conversationIDList.get(i));
                if (tConversation != null) {
                    conversationMap.remove(conversationIDList.get(i));
                    notifyDeleteConversation(
                            tConversation);
                }
            }
        }

    };
    public final List<BizIMMessageReadReceiveListener> readReceiveListeners = new ArrayList<>();
    public List<BizIMMessageListener> messageListeners = new ArrayList<>();

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile BizIM instance;

    public static BizIM getInstance() {
        if (instance == null) {
            synchronized (BizIM.class) {
                if (instance == null) {
                    instance = new BizIM();
                }
            }
        }
        return instance;
    }

    public BizIM() {
        handler = new Handler(Looper.getMainLooper());
        // Appends to the static lists. Through getInstance this runs only once.
        hiddenUserIds.add("administrator");
        hiddenUserIds.add("admin");
        systemUserIds.add("administrator");
        systemUserIds.add("admin");
        systemUserIds.add("10000100");
        systemUserIds.add("10000101");
        systemUserIds.add("10000102");
        systemUserIds.add("10000103");
        systemUserIds.add("10000104");
        systemUserIds.add("10000105");
        systemUserIds.add("10000106");
        // After the seven literal IDs above, string concatenation adds "10000107" through
        // "10000300", which is 194 more entries.
        for (int i = 107; i <= 300; i++) {
            systemUserIds.add("10000" + i);
        }
    }

    /**
     * Returns null when the peer is not cached. Because the key ignores mode, a group ID passed
     * here is looked up under the same "c2c_" prefix.
     */
    public final TConversation getConversation(long mode, String id) {
        return conversationMap.get(buildConversationKey(mode, id));
    }

    // The key is always built as a C2C key; the mode is ignored.
    public String buildConversationKey(long mode, String id) {
        return "c2c_" + id;
    }

    /**
     * Add listeners first receive whatever is already cached, so a screen can render before the
     * network page arrives. Only after that, and only when logged in, is the page starting at
     * nextSeq requested.
     */
    public void loadConversations() {
        notifyAddConversations(new ArrayList<>(conversationMap.values()));

        // When not logged in, only the cached snapshot goes out; no EVENT_LOAD_FINISH is posted.
        if (!BizUtils.isLoggedIn()) {
            return;
        }

        V2TIMManager.getConversationManager()
                .getConversationList(nextSeq, pageSize,
                        new V2TIMValueCallback<V2TIMConversationResult>() {
                            @Override
                            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                                for (int i = 0; i < v2TIMConversationResult.getConversationList().size(); i++) {
                                    LogUtilsKt.logInfo(v2TIMConversationResult.getConversationList().get(i).getOrderKey(), "Conversation");
                                }
                                // A first page replaces the cache entirely, while later pages add
                                // to it. Clearing happens before merging, so conversations left
                                // from an earlier load do not survive a fresh first page.
                                if (nextSeq == 0) {
                                    conversationMap.clear();
                                }
                                // The cursor moves past this page before merging, so the next call
                                // continues where this one ended.
                                nextSeq = v2TIMConversationResult.getNextSeq();
                                for (V2TIMConversation conversation : v2TIMConversationResult.getConversationList()) {
                                    if (hiddenUserIds.contains(conversation.getUserID())) {
                                        continue;
                                    }
                                    convertConversation(conversation);
                                }
                                IMEvent imEvent = new IMEvent();
                                imEvent.setEvent(IMEvent.EVENT_LOAD_FINISH);
                                // EVENT_LOAD_FINISH with noData taken from isFinished tells
                                // listeners whether more pages remain. Add listeners then receive
                                // the whole cache after every page.
                                imEvent.setNoData(v2TIMConversationResult.isFinished());
                                EventBusManager.getInstance().getDefaultBus().post(imEvent);
                                notifyAddConversations(new ArrayList<>(conversationMap.values()));
                                // The SDK unread total is fetched again after each page.
                                refreshUnreadCount();
                            }

                            @Override
                            public void onError(int code, String desc) {
                                // On failure, listeners are told no more data remains. nextSeq is
                                // left unchanged, so a later call asks for the same page again.
                                IMEvent imEvent = new IMEvent();
                                imEvent.setEvent(IMEvent.EVENT_LOAD_FINISH);
                                imEvent.setNoData(true);
                                EventBusManager.getInstance().getDefaultBus().post(imEvent);
                            }
                        });
    }

    public List<String> getSystemUserIds() {
        return systemUserIds;
    }

    /**
     * Requests up to count older messages from the cloud for a user or a group; empty IDs are
     * simply not set on the option. The listener receives the parsed list on success and an empty
     * list on error, so an empty result alone does not tell failure from no messages.
     */
    public void loadHistoryMessages(String userID,String groupID, long seq, int count, MessageLoadListener listener) {
        // Example: seq 50 gives 49; seq 1 or 0 gives 0. The result is used as the query's time
        // begin below.
        long fixedSeq = seq > 1 ? seq - 1 : 0;

        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setGetTimeBegin(fixedSeq);
        if (!TextUtils.isEmpty(userID)) {
            option.setUserID(userID);
        }
        if (!TextUtils.isEmpty(groupID)) {
            option.setGroupID(groupID);
        }
        option.setCount(count);
        option.setGetType(V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG);
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                HLog.logInfo("BizIM", "getMessageList success");
                if (listener == null) {
                    return;
                }
                List<XMessage> messageList = XMessage.parseList(messages);
                listener.onMessagesLoaded(messageList);
            }

            @Override
            public void onError(int code, String desc) {
                Zlog.info(TAG, "getMessageList fail, " + code + ", " + desc);
                if (listener == null) {
                    return;
                }
                listener.onMessagesLoaded(new ArrayList<>());
            }
        });
    }

    public interface MessageLoadListener {
        void onMessagesLoaded(List<XMessage> messages);
    }

    /**
     * Chooses the conversation to open after userId's, scanning the cache in insertion order. The
     * first non-system conversation with unread messages that is not userId's wins immediately.
     * Otherwise the entry right after userId's is returned, stepping over one system entry.
     */
    public TConversation getNextConversation(String userId){
        int index = -1;
        List<TConversation> conversations = new ArrayList<>(conversationMap.values());
        for (int i = 0; i < conversations.size(); i++) {
            TConversation conversation = conversations.get(i);
            // index keeps the last matching position, so if several entries share userId the last
            // one counts. A match whose userId is a system ID is never recorded.
            if (TextUtils.equals(conversation.userId,userId)&&!systemUserIds.contains(conversation.userId)){
                index = i;
            }
            // This check runs on every entry, including those before userId's, so an unread
            // conversation anywhere in the list takes priority over the positional choice.
            if (conversation.unreadCount != 0 && !TextUtils.equals(conversation.userId,userId)&&!systemUserIds.contains(conversation.userId))
                return conversation;
        }
        // Example: order [X, U, S, Y], S a system ID, nothing unread, userId U. index is 1, entry
        // 2 is system, so Y at index 3 is returned. The entry at index+2 is returned without a
        // further check. If U is last or not found, the result is null.
        if (index!=-1&&index+1<conversations.size()){
            TConversation targetConversation = conversations.get(index+1);
            if (systemUserIds.contains(targetConversation.userId)){
                return index + 2 < conversations.size()? conversations.get(index + 2): null;
            }
            return targetConversation;
        }
        return null;
    }

    /**
     * Asks the SDK for the total, stores it and broadcasts EVENT_UNREAD. Failures are only logged,
     * and unreadCount keeps its old value.
     */
    public void refreshUnreadCount(){
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long totalUnreadCount) {
                unreadCount = totalUnreadCount;
                IMEvent imEvent = new IMEvent();
                imEvent.setEvent(IMEvent.EVENT_UNREAD);
                imEvent.setUnReadCount(unreadCount);
                EventBusManager.getInstance().getDefaultBus().post(imEvent);
            }

            @Override
            public void onError(int code, String desc) {
                LogUtilsKt.logInfo(desc, "BizIM");
            }
        });
    }

    /**
     * Sums only cached conversations. Hidden conversations never enter the cache and so are never
     * counted, which is why this can differ from unreadCount.
     */
    public int getTotalUnreadCount() {
        List<TConversation> tConversationList = new ArrayList<>(conversationMap.values());
        int total = 0;
        for (TConversation conversation : tConversationList) {
            total += conversation.unreadCount;
        }
        return total;
    }

    /**
     * Same sum, but skips entries whose userId equals excludeId. TextUtils.equals treats two nulls
     * as equal, so a null excludeId skips entries with a null userId.
     */
    public int getUnreadCountExcluding(String excludeId) {
        List<TConversation> tConversationList = new ArrayList<>(conversationMap.values());
        int total = 0;
        for (TConversation conversation : tConversationList) {
            if (TextUtils.equals(conversation.userId, excludeId)) continue;
            total += conversation.unreadCount;
        }
        return total;
    }

    /**
     * Must run before SDK events can reach the cache. unregister removes these same two listener
     * instances.
     */
    public void register() {
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
    }

    /**
     * Reached through postNewMessage, so it runs on the main thread. Null entries are skipped.
     */
    public final void dispatchNewMessage(XMessage xMessage) {
        if (messageListeners.isEmpty()) {
            return;
        }
        for (BizIMMessageListener messageListener : messageListeners) {
            if (messageListener == null) {
                continue;
            }
            messageListener.onNewMessage(xMessage);
        }
    }

    /**
     * Has no null check of its own; it is reached only through notifyAddConversations, which
     * returns while addListeners is null. Listeners run in registration order. The delete and
     * update dispatchers below follow the same pattern.
     */
    public final void dispatchAddConversations(List<TConversation> conversations) {
        for (BizIMAddListener listener : addListeners) {
            listener.onConversationsAdded(conversations);
        }
    }

    public final void dispatchDeleteConversation(TConversation conversation) {
        for (BizIMDeleteListener listener : deleteListeners) {
            listener.onConversationDeleted(conversation);
        }
    }

    /**
     * Reached through dispatchMessageAsync, which deleteMessage calls once the SDK confirms a
     * deletion.
     */
    public final void dispatchMessageUpdated(XMessage xMessage) {
        if (messageListeners.isEmpty()) {
            return;
        }
        for (BizIMMessageListener messageListener : messageListeners) {
            if (messageListener == null) {
                continue;
            }
            messageListener.onMessageUpdated(xMessage);
        }
    }

    public final void dispatchUpdateConversation(TConversation conversation) {
        for (BizIMUpdateListener listener : updateListeners) {
            listener.onConversationUpdated(conversation);
        }
    }

    /**
     * Marks one conversation through the SDK with mark value 110 set to true. No callback is
     * passed, so the outcome is not reported.
     */
    public final void markConversation(String conversationID) {
        List<String> conversationIDList = new ArrayList<>();
        conversationIDList.add(conversationID);
        V2TIMManager.getConversationManager().markConversation(conversationIDList, 110, true, null);
    }

    /**
     * Null messages are dropped. Delivery is queued on the main-looper handler, so listeners never
     * run inside the SDK callback itself. The try only catches failures from posting.
     */
    public void postNewMessage(XMessage message) {
        if (message == null) {
            return;
        }
        try {
            handler.post(() -> dispatchNewMessage(message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is queued while no add listener has ever been registered. The list passed is the
     * caller's snapshot, so later cache changes do not alter it.
     */
    public final void notifyAddConversations(List<TConversation> conversations) {
        if (addListeners == null) {
            return;
        }
        handler.post(() -> dispatchAddConversations(conversations));
    }

    public final void notifyDeleteConversation(TConversation conversation) {
        if (deleteListeners == null) {
            return;
        }
        handler.post(() -> dispatchDeleteConversation(conversation));
    }

    /**
     * Uses ThreadUtils.post instead of the main-looper handler, so the thread that runs
     * onMessageUpdated depends on ThreadUtils.
     */
    public final void dispatchMessageAsync(XMessage xMessage) {
        ThreadUtils.post(() -> dispatchMessageUpdated(xMessage));
    }

    /**
     * Builds a fresh TConversation from the SDK object and stores it under "c2c_" plus peerId,
     * replacing any previous entry. conversationKind, tag, groupKind and note are copied from the
     * old entry, so values set on it survive each refresh.
     */
    public final TConversation convertConversation(V2TIMConversation v2TIMConversation) {
        TConversation conversation = new TConversation(false, v2TIMConversation);
        String key = buildConversationKey(conversation.propType, conversation.peerId);
        TConversation existing = conversationMap.get(key);
        if (existing == null) {
            conversationMap.put(key, conversation);
            return conversation;
        }
        conversation.conversationKind = existing.conversationKind;
        conversation.tag = existing.tag;
        conversation.groupKind = existing.groupKind;
        conversation.note = existing.note;
        conversationMap.put(key, conversation);
        return conversation;
    }

    /**
     * On success listeners get a new message parsed from the SDK's result. On failure the caller's
     * own message object is set to SendStatus.FAILED and reposted.
     */
    public void sendMessage(final XMessage message) {
        // Sends message.timMessage exactly as the caller built it. Unlike the typed senders, this
        // neither sets SENDING nor stores msgId.
        V2TIMManager.getMessageManager().sendMessage(message.timMessage, message.userId, message.groupId, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                EventAgentWrapper.trackEvent("chat_chat_succed");
                XMessage xMessage = XMessage.parseElem(v2TIMMessage);
                postNewMessage(xMessage);
            }

            @Override
            public void onError(int code, String desc) {
                // handleError runs before the failed message is reposted, so any toast comes
                // before listeners see FAILED.
                handleError(code, desc);
                message.errorCode = code;
                message.errorMessage = desc;
                message.sendStatus = XMessage.SendStatus.FAILED;
                postNewMessage(message);
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    public void reset() {
        nextSeq = 0;
        conversationMap.clear();
    }

    public void removeAddListener(BizIMAddListener listener) {
        addListeners.remove(listener);
    }

    public void removeDeleteListener(BizIMDeleteListener listener) {
        deleteListeners.remove(listener);
    }

    public void removeMessageListener(BizIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void removeReadReceiveListener(BizIMMessageReadReceiveListener listener) {
        readReceiveListeners.remove(listener);
    }

    public void removeUpdateListener(BizIMUpdateListener listener) {
        updateListeners.remove(listener);
    }

    /**
     * The payload is customType encoded with the platform default charset. On failure, a message
     * re-parsed from timMessage is reposted with SendStatus.FAILED. If that parse returns null,
     * listeners hear nothing.
     */
    public void sendCustomMessage(final CustomMessage message) {
        // Marked SENDING before the SDK call, so the status is already set when sendMessage is
        // invoked.
        message.sendStatus = XMessage.SendStatus.SENDING;
        byte[] data = message.customType.getBytes();
        final V2TIMMessage timMessage = V2TIMManager.getMessageManager().createCustomMessage(data);
        String json = IMUtils.INSTANCE.buildSourceJson(message.source);
        // The read-receipt flag and cloud data are set before sendMessage because they travel with
        // the message.
        timMessage.setNeedReadReceipt(message.needReadReceipt);
        timMessage.setCloudCustomData(json);
        // msgId is taken from sendMessage's return value.
        message.msgId = V2TIMManager.getMessageManager().sendMessage(timMessage, message.userId, message.groupId,
                2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        EventAgentWrapper.trackEvent("chat_chat_succed");
                        HLog.logInfo("BizIM", "sendCustomMessage success");
                        XMessage xMessage = XMessage.parseElem(v2TIMMessage);
                        postNewMessage(xMessage);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        handleError(code, desc);
                        Zlog.info(TAG, "sendCustomMessage error\uff0c code:" + code + ", s:" + desc);
                        // No SDK result exists on failure, so the locally created timMessage is
                        // parsed instead, and selfSend is set to true on the copy.
                        XMessage xMessage = XMessage.parseElem(timMessage);
                        if (xMessage != null) {
                            xMessage.errorCode = code;
                            xMessage.errorMessage = desc;
                            xMessage.timMessage = timMessage;
                            xMessage.selfSend = true;
                            xMessage.sendStatus = XMessage.SendStatus.FAILED;
                            postNewMessage(xMessage);
                        }
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
    }

    /**
     * Same shape as the other typed senders, but it does not set SENDING first. imageUrl is handed
     * to createImageMessage, upload progress is only logged, and on failure the caller's own
     * object is reposted as FAILED.
     */
    public final void sendImageMessage(final ImageMessage message) {
        final V2TIMMessage timMessage = V2TIMManager.getMessageManager().createImageMessage(message.imageUrl);
        String json = IMUtils.INSTANCE.buildSourceJson(message.source);
        timMessage.setNeedReadReceipt(message.needReadReceipt);
        timMessage.setCloudCustomData(json);
        message.msgId = V2TIMManager.getMessageManager()
                .sendMessage(timMessage, message.userId, message.groupId, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        EventAgentWrapper.trackEvent("chat_chat_succed");
                        HLog.logInfo("BizIM", "sendMessage image success");
                        XMessage xMessage = XMessage.parseElem(v2TIMMessage);
                        postNewMessage(xMessage);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        handleError(code, desc);
                        HLog.logInfo("BizIM", "sendMessage image error\uff0ccode:" + code + ", desc:" + desc);
                        message.errorCode = code;
                        message.errorMessage = desc;
                        message.timMessage = timMessage;
                        message.sendStatus = XMessage.SendStatus.FAILED;
                        postNewMessage(message);
                    }

                    @Override
                    public void onProgress(int progress) {
                        HLog.logInfo("BizIM", "upload img, progress:" + progress);
                    }
                });
    }

    /**
     * Makes one independent send per image, and each image reports its own success or failure. An
     * empty list sends nothing.
     */
    public void sendImageMessages(List<ImageMessage> images) {
        for (ImageMessage image : images) {
            sendImageMessage(image);
        }
    }

    /**
     * Only messages flagged needReadReceipt that still carry a timMessage are acknowledged. When
     * none qualify, no SDK call is made. The SDK call has no callback, so its outcome is not
     * reported.
     */
    public void sendReadReceipts(List<XMessage> messageList) {
        List<V2TIMMessage> v2TIMMessageList = new ArrayList<>();
        for (XMessage message : messageList) {
            if (message.needReadReceipt) {
                if (message.timMessage != null) v2TIMMessageList.add(message.timMessage);
            }
        }
        if (v2TIMMessageList.isEmpty()) {
            return;
        }
        V2TIMManager.getMessageManager().sendMessageReadReceipts(v2TIMMessageList, null);
    }

    /**
     * Shows an error toast for a failed send. Code 20006 shows the app's im_send_error text, the
     * four codes listed next show nothing, and any other code shows the SDK's desc.
     */
    public final void handleError(int code, String desc) {
        switch (code) {
            case 20006:
                ToastUtils.showErrorToast(StringUtils.getStringRes(R.string.im_send_error));
                break;
            // These errors are not shown to the user
            case 120006:
            case 120007:
            case 120009:
            case 120012:
                break;
            default:
                ToastUtils.showErrorToast(desc);
                break;
        }
    }

    /**
     * localPath and duration go to createSoundMessage. Failure handling matches sendTextMessage:
     * handleError, then the caller's object is reposted as FAILED.
     */
    public void sendSoundMessage(final SoundMessage message) {
        message.sendStatus = XMessage.SendStatus.SENDING;
        final V2TIMMessage timMessage = V2TIMManager.getMessageManager().createSoundMessage(message.localPath, message.duration);
        String json = IMUtils.INSTANCE.buildSourceJson(message.source);
        timMessage.setNeedReadReceipt(message.needReadReceipt);
        timMessage.setCloudCustomData(json);
        message.msgId = V2TIMManager.getMessageManager().sendMessage(timMessage, message.userId, message.groupId,
                2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        EventAgentWrapper.trackEvent("chat_chat_succed");
                        Zlog.info(TAG, "sendSoundMessage success");
                        XMessage xMessage = XMessage.parseElem(v2TIMMessage);
                        postNewMessage(xMessage);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Zlog.info(TAG, "sendSoundMessage error\uff0c code:" + code + ", s:" + desc);
                        handleError(code, desc);

                        message.errorCode = code;
                        message.errorMessage = desc;
                        message.timMessage = timMessage;
                        message.sendStatus = XMessage.SendStatus.FAILED;
                        postNewMessage(message);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
    }

    /**
     * sendListener fires only on success; failures reach listeners as the reposted message with
     * SendStatus.FAILED. The cloud custom data carries the bubble style and abCode along with the
     * source.
     */
    public void sendTextMessage(final TextMessage message, final String abCode, final BizIMSendMessageListener sendListener) {
        message.sendStatus = XMessage.SendStatus.SENDING;
        final V2TIMMessage timMessage = V2TIMManager.getMessageManager().createTextMessage(message.content);
        // The bubble, text color and tag are read from BizUtils at send time and packed with
        // source and abCode into the cloud custom data.
        String json = IMUtils.INSTANCE.buildMessageJson(message.source, BizUtils.getChatBubble(), BizUtils.getBubbleTextColor(), BizUtils.getBubbleTag(), abCode);
        timMessage.setNeedReadReceipt(message.needReadReceipt);
        timMessage.setCloudCustomData(json);
        message.msgId = V2TIMManager.getMessageManager().sendMessage(timMessage, message.userId, message.groupId,
                2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        EventAgentWrapper.trackEvent("chat_chat_succed");
                        Zlog.info(TAG, "sendTextMessage success");
                        XMessage xMessage = XMessage.parseElem(v2TIMMessage);
                        postNewMessage(xMessage);
                        // postNewMessage only queues delivery on the handler, so sendListener may
                        // run before message listeners see the sent message.
                        if (sendListener != null) sendListener.onSendFinished();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Zlog.info(TAG, "sendTextMessage error\uff0c code:" + code + ", s:" + desc);
                        handleError(code, desc);
                        message.errorCode = code;
                        message.errorMessage = desc;
                        message.timMessage = timMessage;
                        message.sendStatus = XMessage.SendStatus.FAILED;
                        postNewMessage(message);
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });
    }

    /**
     * callBack is optional. Success passes null to it, and errors are reported under the module
     * name "setTopConversation" with the SDK code and desc.
     */
    public void setConversationPinned(String conversationID, boolean isPinned, IUIKitCallback<Long> callBack) {
        V2TIMManager.getConversationManager().pinConversation(conversationID, isPinned, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("setTopConversation", code, desc);
                }
            }
        });
    }

    /**
     * Nothing is queued while no update listener has ever been registered.
     */
    public final void notifyUpdateConversation(TConversation conversation) {
        if (updateListeners == null) {
            return;
        }
        handler.post(() -> dispatchUpdateConversation(conversation));
    }

    public interface BizIMAddListener {
        void onConversationsAdded(List<TConversation> conversations);
    }

    public interface BizIMDeleteListener {
        void onConversationDeleted(TConversation conversation);
    }

    public interface BizIMMessageListener {
        void onMessageUpdated(XMessage xMessage);

        void onNewMessage(XMessage xMessage);
    }

    public interface BizIMMessageReadReceiveListener {
        void onReadReceipts(List<V2TIMMessageReceipt> receiptList);
    }

    public interface BizIMUpdateListener {
        void onConversationUpdated(TConversation conversation);
    }

    /**
     * Creates the list on first use. Duplicates are not filtered, so adding one listener twice
     * delivers every event to it twice.
     */
    public void addAddListener(BizIMAddListener listener) {
        if (addListeners == null) {
            addListeners = new ArrayList<>();
        }
        addListeners.add(listener);
    }

    public void addDeleteListener(BizIMDeleteListener listener) {
        if (deleteListeners == null) {
            deleteListeners = new ArrayList<>();
        }
        deleteListeners.add(listener);
    }

    /**
     * messageListeners is created with the instance, so no null check is needed here.
     */
    public void addMessageListener(BizIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void addReadReceiveListener(BizIMMessageReadReceiveListener listener) {
        readReceiveListeners.add(listener);
    }

    public void addUpdateListener(BizIMUpdateListener listener) {
        if (updateListeners == null) {
            updateListeners = new ArrayList<>();
        }
        updateListeners.add(listener);
    }

    /**
     * Empties the cache and sends add listeners an empty list so their views clear as well.
     * nextSeq is left as is; reset() is the method that also rewinds paging.
     */
    public void clearAll() {
        conversationMap.clear();
        notifyAddConversations(new ArrayList<>());
    }

    /**
     * The caller's callback is handed straight to the SDK.
     */
    public void clearGroupHistory(String groupID, V2TIMCallback callback) {
        V2TIMManager.getMessageManager().clearGroupHistoryMessage(groupID, callback);
    }

    /**
     * A non-empty cid takes precedence over gid for both lookup and marking. Example: cid "" and
     * gid "g1" looks up "c2c_g1" and marks the group read. C2C success zeroes the cached count and
     * notifies update listeners. Group success only logs and leaves the cache untouched.
     */
    public void markRead(long mode, String cid, String gid) {
        TConversation item = getConversation(mode, TextUtils.isEmpty(cid) ? gid : cid);
        if (!TextUtils.isEmpty(cid)) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(cid, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    if (item != null) {
                        item.unreadCount = 0;
                        notifyUpdateConversation(item);
                    }
                    HLog.logWarn("imsdk", "c2c mark read success");
                }

                @Override
                public void onError(int code, String desc) {
                    HLog.logWarn("imsdk", "c2c mark read failure, code:" + code + ", desc:" + desc);
                }
            });
        } else if (!TextUtils.isEmpty(gid)) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(gid, new V2TIMCallback() {
                @Override
                public void onSuccess() {

                    HLog.logWarn("imsdk", "group mark read success");
                }

                @Override
                public void onError(int code, String desc) {
                    HLog.logWarn("imsdk", "group mark read failure, code:" + code + ", desc:" + desc);
                }
            });
        }
    }

    /**
     * Does nothing when the conversation is not cached. The cache entry is not removed here;
     * entries leave the map only in onConversationDeleted, reset or clearAll.
     */
    public void deleteConversation(long type, String id) {
        final TConversation tConversation = getConversation(type, id);
        if (tConversation != null) {
            V2TIMManager.getConversationManager().deleteConversation(tConversation.conversationId, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String desc) {
                    HLog.logInfo(TAG, "delete on error:i" + code + ", s:" + desc);
                }
            });
        }
    }

    public interface BizIMDeleteConversationListListener {
        void onSuccess();
    }

    /**
     * IDs that are not cached are dropped, and the remaining list is sent even if empty.
     * listListener must not be null, since it is called on success without a check. Errors are
     * only logged.
     */
    public void deleteConversations(long mode, List<String> idList, Boolean isSendMessage, final BizIMDeleteConversationListListener listListener) {
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < idList.size(); i++) {
            // This local shadows the conversationMap field and holds a single cached conversation.
            TConversation conversationMap = getConversation(mode, idList.get(i));
            if (conversationMap != null) {
                stringList.add(conversationMap.conversationId);
            }
        }

        V2TIMManager.getConversationManager().deleteConversationList(stringList, isSendMessage, new V2TIMValueCallback<List<V2TIMConversationOperationResult>>() {

            @Override
            public void onSuccess(List<V2TIMConversationOperationResult> v2TIMConversationOperationResults) {
                listListener.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                HLog.logInfo(TAG, "delete on error:i" + code + ", s:" + desc);
            }
        });
    }

    /**
     * On SDK success, message listeners hear of the deletion through onMessageUpdated with the
     * same message object, not through a separate delete callback. The try catches exceptions
     * thrown while building the list or calling the SDK.
     */
    public void deleteMessage(final XMessage message) {
        try {
            List<V2TIMMessage> messages = new ArrayList<>();
            messages.add(message.timMessage);
            V2TIMManager.getMessageManager().deleteMessages(messages, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    dispatchMessageAsync(message);
                }

                @Override
                public void onError(int code, String desc) {
                    HLog.logInfo(TAG, "delete onerror:" + code + ", s:" + desc);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the same listener instances that register added. The cache and app listeners are
     * left intact.
     */
    public void unregister() {
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
    }

    /**
     * Returns a copy in cache insertion order, so changes to the returned list do not touch
     * conversationMap.
     */
    public List<TConversation> getConversationList() {
        List<TConversation> conversations = new ArrayList<>(conversationMap.values());
        return conversations;
    }
}
