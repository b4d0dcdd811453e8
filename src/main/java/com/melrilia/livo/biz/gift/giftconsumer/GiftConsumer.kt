/*
 * Moves gifts from a GiftProvider onto a GiftViewInterface one at a time. It peeks at the head of
 * the queue and asks the view whether it can show it. Only then does it remove the gift and pass
 * it on, with itself as the listener, so the view's onReady call pulls the next gift.
 */
package com.melrilia.livo.biz.gift.giftconsumer

class GiftConsumer<T>(
    private val giftView: GiftViewInterface<T>?,
    private val provider: GiftProvider<T>?
) : GiftProvider.ProviderListener, GiftListener {

    override fun onReady() {
        consumeNext()
    }

    override fun onProviderChanged(provider: GiftProvider<*>?) {
        tryConsume()
    }

    fun tryConsume() {
        if (provider == null) return

        val nextGift = provider.peekNext()

        if (nextGift == null) {
            return
        }

        if (giftView == null) return

        if (!giftView.canShow(nextGift)) {
            return
        }

        // The gift is removed only after canShow accepts it, so a refused gift stays at the head
        // for the next attempt.
        provider.pollNext()

        giftView.show(nextGift, this)
    }

    override fun clear() {
    }

    fun consumeNext() {
        if (provider == null) return

        val nextGift = provider.peekNext()

        if (nextGift == null) {
            return
        }

        if (giftView == null) return

        if (!giftView.canShow(nextGift)) {
            return
        }

        provider.pollNext()

        giftView.show(nextGift, this)
    }
}
