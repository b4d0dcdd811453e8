/*
 * Callbacks that each receive a live queue plus the item count allowed for that tick, and a bare
 * refresh signal.
 */
package com.melrilia.livo.room.msgdispatch;

import com.melrilia.livo.biz.base.data.gift.BaseChat;

import java.util.Collection;

public interface OnDispatchListener<T extends Collection<? super BaseChat>> {

    void onJoin(T queue, int available);

    void onPraise(T queue, int available);

    void onHighGift(T queue, int available);

    void onMessage(T queue, int available);

    public void onRefreshUserLayout() ;
}
