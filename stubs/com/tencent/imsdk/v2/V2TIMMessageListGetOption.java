// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): which stored messages getHistoryMessageList returns.
package com.tencent.imsdk.v2;

public class V2TIMMessageListGetOption {
    public static final int V2TIM_GET_CLOUD_OLDER_MSG = 1;
    public static final int V2TIM_GET_CLOUD_NEWER_MSG = 2;
    public static final int V2TIM_GET_LOCAL_OLDER_MSG = 3;
    public static final int V2TIM_GET_LOCAL_NEWER_MSG = 4;

    String userID;
    String groupID;
    int count;
    int getType = V2TIM_GET_CLOUD_OLDER_MSG;
    long getTimeBegin;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGetType(int getType) {
        this.getType = getType;
    }

    /** Seconds; older messages are those at or before it, newer ones at or after it. 0: no bound. */
    public void setGetTimeBegin(long getTimeBegin) {
        this.getTimeBegin = getTimeBegin;
    }
}
