/*
 * A receiver's video cover as the manager sees it. The manager reads its visibility, its width and
 * the rect from locateCover to place a gift's end point, and centres vertically on locateCover's
 * Integer.
 */
package com.melrilia.livo.biz.gift.smallgift;

import android.graphics.Rect;

import com.melrilia.livo.biz.gift.data.BizGiftPlayInfo;

import kotlin.Pair;

public interface IProomVideoCover {
    int getVisibility();
    Pair<Rect,Integer> locateCover(Rect limit, String receiverId);
    int getWidth();
    int getHeight();
    void resetCover();
    void playGift(BizGiftPlayInfo giftObj);
    float getScaleTo();
}
