/*
 * Wraps a charge pack as a multi-type list item, choosing the bonus item type when bonusAmount is
 * positive and the normal type otherwise.
 */
package com.melrilia.livo.main.my.wallet

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melrilia.livo.payment.data.PaymentChargePackInfo

class ChargeMultiQuickItem(val packInfo: PaymentChargePackInfo) : MultiItemEntity {
    override val itemType: Int get() {
        return if (packInfo.bonusAmount > 0) {
            ITEM_TYPE_BONUS
        } else {
            ITEM_TYPE_NORMAL
        }
    }

}
