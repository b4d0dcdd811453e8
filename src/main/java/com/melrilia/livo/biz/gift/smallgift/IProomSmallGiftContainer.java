/*
 * The view holder the manager fills: one gift view per receiver, a single emoticon view, the start
 * point for emoticon gifts from getBlindFromPoint, and a clear on reset.
 */
package com.melrilia.livo.biz.gift.smallgift;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.melrilia.livo.biz.gift.smallgift.view.EmoticonAnimView;

public interface IProomSmallGiftContainer {
    void addEmoticonView(EmoticonAnimView animView);
    void addGiftView(View view);
    Rect getGlobalVisibleRect();
    void clear();
    Point getBlindFromPoint();
}
