/*
 * XMessage subtype carrying business protocol fields; toString prints text and extendsData but not
 * customType.
 */
package com.melrilia.livo.biz.im.data;

public class CustomMessage extends XMessage {
    // 业务自己的协议字段
    public String text;
    public String customType;
    public String extendsData;


    @Override
    public String toString() {
        return "CustomMessage{" +
                "text='" + text + '\'' +
                ", extendsData='" + extendsData + '\'' +
                '}';
    }
}
