/*
 * Binds one Billing record into a coins_billing_item row: title, formatted time, a balance line
 * built from the billing_balance string resource, the amount as text and an icon with
 * icon_diamond_item as the default drawable. It holds no state of its own; DiamondBillingFragment
 * supplies and appends its data.
 */
package com.melrilia.livo.main.my.wallet

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.biz.base.utils.TimeUtils
import com.melrilia.livo.payment.data.wallet.Billing

class BillingAdapter :
    BaseQuickAdapter<Billing, BaseViewHolder>(R.layout.coins_billing_item) {

    override fun convert(holder: BaseViewHolder, item: Billing) {
        holder.setText(R.id.title, item.title)
        holder.setText(R.id.time, TimeUtils.formatDateTime(item.time * 1000))
        holder.setText(R.id.balance,StringUtils.getStringRes(R.string.billing_balance,item.balance))
        holder.setText(R.id.nums,item.nums.toString())

        val iv_icon: ImageView = holder.getView(R.id.iv_icon)
        iv_icon.loadWithDefaultImage(item.icon,R.drawable.icon_diamond_item)
    }
}
