/*
 * Binds each Billing row into the list layout: title, formatted time, balance text, count and an
 * icon that falls back to the diamond drawable when loading fails or is empty.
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

class CoinsBillingAdapter : BaseQuickAdapter<Billing, BaseViewHolder>(R.layout.va) {

    override fun convert(helper: BaseViewHolder, item: Billing) {

        helper.setText(R.id.qa, item.title)

        // item.time is multiplied by 1000 before formatting, so it is stored in units a thousand
        // times coarser than the ones formatDateTime takes.
        helper.setText(R.id.gO, TimeUtils.formatDateTime(item.time * 1000))

        helper.setText(R.id.F2, StringUtils.getStringRes(R.string.eo, item.balance))

        helper.setText(R.id.vz, item.nums.toString())

        helper.getView<ImageView>(R.id.Fx).loadWithDefaultImage(item.icon, R.drawable.icon_diamond_item)

    }
}
