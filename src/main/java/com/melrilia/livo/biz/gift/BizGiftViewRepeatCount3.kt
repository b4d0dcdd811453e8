/*
 * Adapts a (gift, count) callback to giftView.onComboChanged and passes both values through
 * unchanged, including a null gift.
 */
package com.melrilia.livo.biz.gift

import com.melrilia.livo.biz.gift.data.BizGiftInfo

/**
 * 转发到 BizGiftView.onComboChanged
 */
class BizGiftViewRepeatCount3(private val giftView: BizGiftView) : (BizGiftInfo?, Int) -> Unit {
    override fun invoke(gift: BizGiftInfo?, count: Int) {
        giftView.onComboChanged(gift, count)
    }
}
