/*
 * Restarts the backpack gift icon animation on each tick of tickerFlow(3000, 3000).
 */
package com.melrilia.livo.biz.gift

import com.melrilia.livo.biz.base.utils.tickerFlow
import com.melrilia.livo.biz.gift.databinding.BizGiftBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 定期刷新背包礼物动效
 */
fun CoroutineScope.refreshPackEntranceAnimation(binding: BizGiftBinding) {
    // launchIn(this) collects in the receiver scope, so the ticking stops once that scope is
    // cancelled.
    tickerFlow(3000, 3000).onEach {
        binding.giftBottomAction.bizGiftIvGift.startAnimation()
    }.launchIn(this)
}
