// Stand-in for Tencent IM's BaseManager (native libImSDK.so; 6.x not served): whether V2TIMManager.initSDK has run.
package com.tencent.imsdk.manager;

import android.content.Context;

public class BaseManager {
    private static final BaseManager INSTANCE = new BaseManager();
    private volatile Context context;

    public static BaseManager getInstance() {
        return INSTANCE;
    }

    /** Called by V2TIMManager.initSDK. */
    public boolean initSDK(Context context) {
        this.context = context;
        return context != null;
    }

    public boolean isInited() {
        return context != null;
    }
}
