// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): SDK settings given to initSDK.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
