/*
 * Host hooks for the small-gift manager: it adds views through getContainer, reads covers, the
 * screen rect and the bottom offset to place gifts, and forwards repeat counts through
 * updateGiftPosition.
 */
package com.melrilia.livo.biz.gift.smallgift;

import android.graphics.Rect;

public interface IProomSmallGiftCenter {
    IProomSmallGiftContainer getContainer();
    IProomVideoCover getVideoCover(String receiverId);
    void updateGiftPosition(String receiverId, int repeatCount, int comboCountAnim);
    boolean isGiftShowing(String receiverId);
    Rect getScreenRect();
    int getBottomOffset();
}
