// Stand-in for TUICore (source module, not published): logs the kit in and out through the IM SDK (V2TIM), setting the SDK up first when it is not yet.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.manager.BaseManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public final class TUILogin {
    private TUILogin() {
    }

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        TUIConfig.appContext = context.getApplicationContext();
        if (!BaseManager.getInstance().isInited()) {
            V2TIMManager.getInstance().initSDK(context, sdkAppId, new V2TIMSDKConfig());
        }
        V2TIMManager.getInstance().login(userId, userSig, toV2(callback));
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(toV2(callback));
    }

    private static V2TIMCallback toV2(TUICallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        };
    }
}
