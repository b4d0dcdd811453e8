/*
 * Tags a message as one-to-one (PEER) or group (GROUP). getAll builds a new array holding both
 * values on every call.
 */
package com.melrilia.livo.lib.msgconnection;

/**
 * @des 消息类型
 */
public enum MessageType {
    /**
     * 单聊消息
     */
    PEER,
    /**
     * 群聊消息
     */
    GROUP;

    /**
     * 所有消息类型
     */
    public static MessageType[] getAll() {
        return new MessageType[]{PEER, GROUP};
    }
}
