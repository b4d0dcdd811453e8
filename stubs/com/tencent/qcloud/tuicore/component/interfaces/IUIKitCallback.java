// Stand-in for TUICore (source module, not published): the result of a UI kit call that returns data.
package com.tencent.qcloud.tuicore.component.interfaces;

public abstract class IUIKitCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(String module, int errCode, String errMsg) {
    }
}
