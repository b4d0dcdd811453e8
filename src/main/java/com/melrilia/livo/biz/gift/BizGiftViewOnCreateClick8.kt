/*
 * Click handler that sends the gift selected on the pager's current page. The last page uses a
 * different entrance value.
 */
package com.melrilia.livo.biz.gift

import android.view.View
import com.melrilia.livo.biz.gift.databinding.BizGiftBinding

/**
 * 发送当前页选中的礼物；最后一页以道具方式发送
 */
class BizGiftViewOnCreateClick8(
    private val binding: BizGiftBinding,
    private val giftView: BizGiftView,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val top = binding.vpContent.currentItem
        val fragment = giftView.fragments.getOrNull(top)
        // getOrNull turns an index beyond fragments into a no-op. With 5 fragments, index 4 gives
        // "useItemSendGift" and index 2 gives "sendGift".
        fragment?.let { f ->
            val entrance = if (top == giftView.fragments.size - 1) {
                "useItemSendGift"
            } else {
                "sendGift"
            }
            giftView.sendGift(f.selectedGift, entrance)
        }
    }
}
