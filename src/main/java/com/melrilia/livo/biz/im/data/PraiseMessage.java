/*
 * NotifyMessage subtype with no added fields, created for the praise type codes.
 */
package com.melrilia.livo.biz.im.data;

public class PraiseMessage extends NotifyMessage {
}
