/*
 * Display states of one gift view: idle, idle with a pending combo, showing.
 */
package com.melrilia.livo.biz.gift.smallgift.giftconsumer;

public enum SmallGiftStatus {
    /**
     * 没有正在显示的礼物
     */
    IDLE,
    /**
     * 没有正在显示的礼物，最后一个礼物的连击流程还没有结束
     */
    COMBOING,
    /**
     * 正在显示某个礼物
     */
    CONSUMING
}
