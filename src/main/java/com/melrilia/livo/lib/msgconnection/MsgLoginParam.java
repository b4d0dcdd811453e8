/*
 * Login input: TIM login uses userId, userSig, groupId and sigTime, and the profile update uses
 * nickname and faceUrl.
 */
package com.melrilia.livo.lib.msgconnection;

public class MsgLoginParam {
    public String userId;
    public String nickname;
    public String faceUrl;
    public String groupId;
    public String userSig;
    public long sigTime;
}
