package com.melrilia.livo.biz.baseui.views;

/**
 * Told when an IVisibleView is shown or hidden.
 */
public interface ViewVisibleListener {

    void onVisibleChanged(boolean visible);

}
