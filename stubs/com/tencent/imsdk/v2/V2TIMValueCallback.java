// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): result of an operation with a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
