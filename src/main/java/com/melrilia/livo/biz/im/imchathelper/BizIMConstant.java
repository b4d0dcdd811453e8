/*
 * Shared constants: map keys for a url, a width and a height, and a default type value of 1.
 */
package com.melrilia.livo.biz.im.imchathelper;

/**
 * im模块常量
 */
public class BizIMConstant {
    public static final String URL_KEY = "url";
    public static final String WIDTH_KEY = "width";
    public static final String HEIGHT_KEY = "height";

    public static final int DEFAULT_TYPE = 1;  //默认


}
