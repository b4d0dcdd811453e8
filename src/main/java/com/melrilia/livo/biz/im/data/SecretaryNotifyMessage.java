package com.melrilia.livo.biz.im.data;

/**
 * 小秘书通知消息
 */
public class SecretaryNotifyMessage extends NotifyMessage {
}
