/*
 * Tip message pairing prompt content with keywords to highlight; toString prints both after
 * XMessage's output.
 */
package com.melrilia.livo.biz.im.data;

import java.util.ArrayList;

public class TipErrorMessage extends XMessage {

    //提示语
    public String content;
    //高亮关键字
    public ArrayList<String> keywords;

    @Override
    public String toString() {
        return super.toString()+"Content = " + content +"keywords = " + keywords;
    }
}
