/*
 * Callbacks from BackEditText; returning true consumes the Back or delete event.
 */
package com.melrilia.livo.keyboard.view;

/**
 * back键监听
 */
public interface OnBackPressedListener {
    boolean onBackPressed();
    boolean onEmptyDelete();
}
