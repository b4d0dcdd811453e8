/*
 * Settings that createApi reads: the SDK app ID and the default group handed to setGroupId.
 */
package com.melrilia.livo.lib.msgconnection;

public class MsgConnectionConfig {
    /**
     * 云通信应用ID
     */
    public int sdkAppId;

    /**
     * 默认群聊的ID
     */
    public String groupId;
}
