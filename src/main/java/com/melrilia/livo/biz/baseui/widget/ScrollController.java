package com.melrilia.livo.biz.baseui.widget;

/**
 * The scrolling container around a list: the list turns its scrolling off while a finger is down
 * and asks it not to intercept the touch.
 */
public interface ScrollController {

    void setScrollEnabled(boolean enabled);

    void requestDisallowInterceptTouchEvent(boolean disallow);
}
