package com.melrilia.livo.biz.im

import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo

/**
 * Shared stateless callback; every gift message, including null, is ignored.
 */
object GiftReceivedHandler : (GiftMsgInfo?) -> Unit {

    override fun invoke(p1: GiftMsgInfo?) {
        handleGift(p1)
    }

    private fun handleGift(info: GiftMsgInfo?) {
        // Received gifts need no handling in this view.
    }
}
