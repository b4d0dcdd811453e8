// Stand-in for Tencent IM V2TIM (native libImSDK.so; 6.x not served): a profile; the fields set on it are what setSelfInfo changes.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
