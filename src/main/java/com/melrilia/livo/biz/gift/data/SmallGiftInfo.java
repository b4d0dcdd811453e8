/*
 * Describes one small-gift animation in public fields: the gift summary, its start and end screen
 * points, sender and receiver ids, and flags for custom count, all-seat sending and sending to
 * self. Every flag starts false except enabled.
 */
package com.melrilia.livo.biz.gift.data;

import android.graphics.Point;

/**
 * 小礼物信息
 */
public class SmallGiftInfo {
    /**
     * 礼物简要信息
     */
    public BizSimpleGiftInfo simpleInfo;

    /**
     * 起点位置
     */
    public Point startPosition;

    /**
     * 是否自定义数目
     */
    public boolean isCustomRepeat = false;

    /**
     * 是否全麦
     */
    public boolean isQuanmaiGift = false;

    /**
     * 接收用户位置
     */
    public Point endPosition;

    /**
     * 是否发给自己
     */
    public boolean sendToSelf = false;
    public SmallGiftInfo(){
    }
        /**
         * Starts true, unlike the other flags.
         */
        public boolean enabled = true;
    public String receiverId ;//接收礼物的uid
    public String senderId ;//发送人Id

    /**
     * Leaves out startPosition, endPosition and enabled, so two instances that differ only in
     * those fields log the same text.
     */
    @Override
    public String toString() {
        return "(simple=" + simpleInfo +
                ", isCustomRepeat=" + isCustomRepeat +
                ", isQuanmaiGift=" + isQuanmaiGift +
                ", sendToSelf=" + sendToSelf +
                ", receiverId='" + receiverId + '\'' +
                ", senderId='" + senderId + '\'' +
                ')';
    }
}
