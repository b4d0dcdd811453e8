// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): result of an operation without a value.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
