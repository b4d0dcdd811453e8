// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): a snapshot of one of the logged-in user's conversations.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    int type;
    String userID;
    String groupID;
    String groupType;
    String showName;
    String faceUrl;
    int unreadCount;
    V2TIMMessage lastMessage;
    boolean pinned;
    long orderKey;
    String customData = "";
    List<Long> markList = new ArrayList<>();

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    /** The other user of a one-to-one conversation; null for a group. */
    public String getUserID() {
        return userID;
    }

    /** The group of a group conversation; null for one-to-one. */
    public String getGroupID() {
        return groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    /** The other user's nickname (else id), or the group's name (else id). */
    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public boolean isPinned() {
        return pinned;
    }

    /** Larger is more recent; lists are ordered pinned first, then by this, largest first. */
    public long getOrderKey() {
        return orderKey;
    }

    public String getCustomData() {
        return customData;
    }

    public List<Long> getMarkList() {
        return markList;
    }
}
