// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): a read receipt for one message.
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
    private final String msgID;
    private final String userID;
    private final boolean peerRead;
    private final long timestamp;

    V2TIMMessageReceipt(String msgID, String userID, boolean peerRead, long timestamp) {
        this.msgID = msgID;
        this.userID = userID;
        this.peerRead = peerRead;
        this.timestamp = timestamp;
    }

    public String getMsgID() {
        return msgID;
    }

    /** The reader. */
    public String getUserID() {
        return userID;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
