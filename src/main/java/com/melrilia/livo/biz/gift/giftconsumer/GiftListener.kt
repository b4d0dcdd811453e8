package com.melrilia.livo.biz.gift.giftconsumer

/**
 * The consumer passes itself to GiftViewInterface.show, so the view can call onReady when it is
 * free again.
 */
interface GiftListener {
    /**
     * Gift view is ready, consume next gift
     */
    fun onReady()
}
