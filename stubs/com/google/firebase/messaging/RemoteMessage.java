// Stand-in for Firebase Cloud Messaging (FCM is not reachable here): a data message, with its notification part if it has one.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Built from a data map (or an intent's extras, where the notification part comes as FCM's gcm.n.* keys). */
public final class RemoteMessage {
    private final String from;
    private final String messageId;
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        this(bundle.getString("from"), bundle.getString("message_id"), toMap(bundle), bundle.containsKey("gcm.n.title")
                || bundle.containsKey("gcm.n.body") ? new Notification(bundle.getString("gcm.n.title"),
                bundle.getString("gcm.n.body"), bundle.getString("gcm.n.android_channel_id")) : null);
    }

    private RemoteMessage(String from, String messageId, Map<String, String> data, Notification notification) {
        this.from = from;
        this.messageId = messageId;
        this.data = Collections.unmodifiableMap(data);
        this.notification = notification;
    }

    private static Map<String, String> toMap(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only from, message_id and gcm.* keys are left out of the data here, while FCM also
            // leaves out google.* and other reserved keys.
            if (value instanceof String && !key.equals("from") && !key.equals("message_id") && !key.startsWith("gcm.")) {
                map.put(key, (String) value);
            }
        }
        return map;
    }

    public String getFrom() {
        return from;
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null for a data message. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String channelId;

        Notification(String title, String body, String channelId) {
            this.title = title;
            this.body = body;
            this.channelId = channelId;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getChannelId() {
            return channelId;
        }
    }

    public static final class Builder {
        private final String to;
        private String messageId;
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
            this.to = to;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            // Here the recipient becomes what getFrom returns, while FCM's built message keeps it
            // as its to field.
            return new RemoteMessage(to, messageId, new HashMap<>(data), null);
        }
    }
}
