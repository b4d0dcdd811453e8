/*
 * Message holder passed to each MsgListener; the TIM path fills only type and content.
 */
package com.melrilia.livo.lib.msgconnection;

public class MsgInfo {
    public MessageType type;
    public String sender;
    public String content;
    public long time;
}
