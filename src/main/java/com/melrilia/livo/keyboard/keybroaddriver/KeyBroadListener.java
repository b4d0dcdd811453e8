/*
 * Callbacks for keyboard height and visibility changes and for suit-view switches; only
 * onSuitViewIntercept returns a value, a boolean.
 */
package com.melrilia.livo.keyboard.keybroaddriver;

import android.view.View;

public interface KeyBroadListener {
    void onKeyboardHeightChanged(boolean keyboardShowing, int height);

    void onKeyboardVisibilityChanged(boolean visible, int height);

    void onSuitViewChanged(View suitView, int index, int height, boolean keyboardShowing);

    boolean onSuitViewIntercept(View suitView, int index, int height, boolean keyboardShowing);
}
