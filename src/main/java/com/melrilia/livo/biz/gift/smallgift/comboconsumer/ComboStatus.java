/*
 * Two combo states: idle, or a gift combo in progress.
 */
package com.melrilia.livo.biz.gift.smallgift.comboconsumer;

public enum ComboStatus {
    /**
     * 空闲状态，此时没有正在连击的礼物
     */
    IDLE,
    /**
     * 正在连击
     */
    COMBOING
}
