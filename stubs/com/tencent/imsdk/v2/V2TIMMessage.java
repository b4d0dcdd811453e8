// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): one message; each user's store holds its own copy.
package com.tencent.imsdk.v2;

import java.io.Serializable;

/**
 * Holds one message, and every user's store keeps its own copy. copyFor makes the receiver's copy:
 * it starts unread, and for a one-to-one message its userID names the sender, who is the other
 * side of the receiver's conversation. The local service sets the id, time, sender and status
 * fields directly on these package-private fields.
 */
public class V2TIMMessage implements Serializable {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    String msgID;
    long timestamp;
    String sender;
    String nickName;
    String faceUrl;
    String nameCard;
    String userID;
    String groupID;
    int elemType;
    V2TIMElem elem;
    int status;
    boolean read = true;
    boolean peerRead;
    boolean needReadReceipt;
    String cloudCustomData;
    /** Whose store this copy belongs to. */
    String owner;

    V2TIMMessage(int elemType, V2TIMElem elem) {
        this.elemType = elemType;
        this.elem = elem;
    }

    /** The copy that lands in another user's store. */
    V2TIMMessage copyFor(String newOwner) {
        V2TIMMessage copy = new V2TIMMessage(elemType, elem);
        // Sound and image content gets a received copy of its own, so the receiver's copy carries
        // the uploaded file and not the sender's local path.
        if (elem instanceof V2TIMSoundElem) {
            copy.elem = ((V2TIMSoundElem) elem).receivedCopy();
        } else if (elem instanceof V2TIMImageElem) {
            copy.elem = ((V2TIMImageElem) elem).receivedCopy();
        }
        copy.msgID = msgID;
        copy.timestamp = timestamp;
        copy.sender = sender;
        copy.nickName = nickName;
        copy.faceUrl = faceUrl;
        copy.nameCard = nameCard;
        copy.groupID = groupID;
        copy.userID = groupID == null ? sender : null;
        copy.status = status;
        copy.needReadReceipt = needReadReceipt;
        copy.cloudCustomData = cloudCustomData;
        copy.owner = newOwner;
        copy.read = false;
        return copy;
    }

    public String getMsgID() {
        return msgID;
    }

    /** Seconds since the epoch, set when the message is sent. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getNameCard() {
        return nameCard;
    }

    /** For a one-to-one message, the other user of the conversation; null for a group message. */
    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        // Compares the sender with the user whose store holds this copy. A message that has not
        // been sent yet has no owner and is compared with the logged-in user.
        return sender != null && sender.equals(owner != null ? owner : V2TIMManager.getInstance().getLoginUser());
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return elem instanceof V2TIMTextElem ? (V2TIMTextElem) elem : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elem instanceof V2TIMCustomElem ? (V2TIMCustomElem) elem : null;
    }

    public V2TIMImageElem getImageElem() {
        return elem instanceof V2TIMImageElem ? (V2TIMImageElem) elem : null;
    }

    public V2TIMSoundElem getSoundElem() {
        return elem instanceof V2TIMSoundElem ? (V2TIMSoundElem) elem : null;
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return elem instanceof V2TIMGroupTipsElem ? (V2TIMGroupTipsElem) elem : null;
    }

    public int getStatus() {
        return status;
    }

    /** Whether the owner has read it; a message one sends is read. */
    public boolean isRead() {
        return read;
    }

    /** On the sender's copy: whether the receiver sent a read receipt for it. */
    public boolean isPeerRead() {
        return peerRead;
    }

    public boolean isNeedReadReceipt() {
        return needReadReceipt;
    }

    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    @Override
    public String toString() {
        return "V2TIMMessage{msgID=" + msgID + ", sender=" + sender + ", userID=" + userID + ", groupID=" + groupID
                + ", elemType=" + elemType + ", status=" + status + ", timestamp=" + timestamp + "}";
    }
}
