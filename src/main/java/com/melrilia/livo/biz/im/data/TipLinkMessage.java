/*
 * XMessage subtype holding title, description, url, content and link strings, with no behaviour of
 * its own.
 */
package com.melrilia.livo.biz.im.data;

public class TipLinkMessage extends XMessage {
    public String title;
    public String desc;
    public String url;
    public String content;
    public String link;
}
