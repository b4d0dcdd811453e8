/*
 * Private message body read from JSON, with the JSON key extends mapped to extendsX because
 * extends is a Java keyword.
 */
package com.melrilia.livo.biz.base.data;

import com.google.gson.annotations.SerializedName;

/**
 * 私聊消息体
 */
public class BizMsgPeerInfo<T> {
    public int type; // 消息类型

    public long seq;
    public String text; // 消息内容

    public long time; // 发送时间
    public long expire; // 过期时间
    public String traceid;

    @SerializedName("extends")
    public T extendsX;
}
