/*
 * Callback a display uses to ask for the next gift.
 */
package com.melrilia.livo.biz.gift.smallgift.giftconsumer;

/**
 * 通知中间人，可以取下一个礼物了
 */
public interface SmallGiftListener {

    void onGiftAvailable();
}
