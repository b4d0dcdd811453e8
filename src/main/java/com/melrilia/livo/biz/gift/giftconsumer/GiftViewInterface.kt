package com.melrilia.livo.biz.gift.giftconsumer

/**
 * A view that can display gifts handed to it by a GiftConsumer.
 */
interface GiftViewInterface<T> {

    /**
     * Checked before the gift is polled; false leaves the gift queued.
     */
    fun canShow(gift: T?): Boolean

    fun show(gift: T?, listener: GiftListener?)
}
