/*
 * NotifyMessage subtype with no added fields; buildReceiveMessage maps no type code to it.
 */
package com.melrilia.livo.biz.im.data;

public class SubscribeMessage extends NotifyMessage {

}
