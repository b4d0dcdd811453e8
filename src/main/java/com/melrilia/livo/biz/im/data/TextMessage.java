/*
 * XMessage subtype holding a content string that toString appends after XMessage's own output.
 */
package com.melrilia.livo.biz.im.data;

public class TextMessage extends XMessage {

    public String content;

    @Override
    public String toString() {
        return super.toString()+"Content = " + content;
    }
}
