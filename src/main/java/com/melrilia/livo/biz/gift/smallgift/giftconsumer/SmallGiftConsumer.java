/*
 * Links one gift queue to one display view. Whenever the provider reports a change or the view
 * signals it is free, the head item is peeked and offered to the view. It is removed from the
 * queue only once the view accepts it.
 */
package com.melrilia.livo.biz.gift.smallgift.giftconsumer;

import com.melrilia.livo.lib.log.Zlog;

/**
 * 向某一个 {@link SmallGiftViewInterface} 连接的连击队列，消费连击礼物
 */
public class SmallGiftConsumer<T> implements SmallGiftProvider.ProviderListener, SmallGiftListener {
    public static final String TAG = "Gift-Display";

    public SmallGiftViewInterface<T> view;
    public SmallGiftProvider<T> provider;

    public SmallGiftConsumer(SmallGiftViewInterface<T> view, SmallGiftProvider<T> provider) {
        this.view = view;
        this.provider = provider;
    }

    @Override
    public void onGiftAvailable() {
        dispatchNext();
    }

    @Override
    public void onProviderChanged(SmallGiftProvider provider) {
        dispatchNext();
    }

    public final void dispatchNext(){
        if (provider == null)
            return;
        T next = provider.peekNext();
        if (next == null)
            return;
        if (view == null)
            return;
        // Peeking first means an item the view refuses stays at the head of the queue for the next
        // dispatch.
        if(!view.canAccept(next))
            return;
        //可接受，分发下一个
        Zlog.info(TAG, "4. SmallGiftConsumer can accept and getNext");
        provider.pollNext();
        view.deliver(next, this);
    }

    /**
     * 清空当前这个礼物消费者
     */
    @Override
    public void clear() {
        if(view == null)
            return;
        view.clear();
    }
}
