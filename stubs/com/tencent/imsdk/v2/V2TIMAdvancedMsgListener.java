// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): messages received and read receipts.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageReadReceipts(List<V2TIMMessageReceipt> receiptList) {
    }

    public void onRecvMessageModified(V2TIMMessage msg) {
    }
}
