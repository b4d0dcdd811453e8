package com.melrilia.livo.biz.gift.smallgift.giftconsumer;

/**
 * 用以标识单个礼物的播放控件
 */
public interface SmallGiftViewInterface<T> {
    /**
     * 判断能否接受下一个
     */
    boolean canAccept(T t);

    /**
     * 分发礼物
     */
    void deliver(T next, SmallGiftListener listener);

    /**
     * 获取当前播放控件的播放状态
     */
    SmallGiftStatus getStatus();

    /**
     * 清空显示
     */
    void clear();
}
