/*
 * Subclass of MsgInfo that adds no fields or behavior of its own.
 */
package com.melrilia.livo.lib.msgconnection;

public class GroupMsgInfo extends MsgInfo {

}
