// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): offline push settings of a message (no push service here).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
