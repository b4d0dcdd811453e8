// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): result of sendMessage, with upload progress.
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
