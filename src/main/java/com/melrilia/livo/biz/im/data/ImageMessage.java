/*
 * Image message built on TextMessage, adding dimensions, three URLs and a file size; toString
 * appends only imageUrl.
 */
package com.melrilia.livo.biz.im.data;

public class ImageMessage extends TextMessage{

    public int width;
    public int height;
    public String imageUrl;
    public String originalUrl;
    public String thumbnailUrl;
    public int fileSize;

    @Override
    public String toString() {
        return super.toString() + "\n"+ imageUrl;
    }
}
