/*
 * Binds each ChatPrice to a row whose look depends on two flags, checkIsAvailable and isSelect.
 * Styled price text goes in first, then colour, texts, visibility and background are set from
 * those flags. Each bind therefore overwrites whatever state a recycled holder still carries.
 */
package com.melrilia.livo.my.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.applyStyledText
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.my.model.ChatPrice

class PriceAdapter : BaseQuickAdapter<ChatPrice,BaseViewHolder>(R.layout.ua) {
    override fun convert(holder: BaseViewHolder, item: ChatPrice) {
        applyStyledText(context, item.priceDesc ?: "", item.priceDescAttrs ?: emptyMap(), holder.getView<TextView>(R.id.qa), 20.dpToPxInt(), 20.dpToPxInt())
        // Unavailable items show Dx, conditionDesc and currentIncomeDesc, while available items
        // hide those two texts.
        holder.getView<TextView>(R.id.qa).setTextColor(if(item.checkIsAvailable()) ContextCompat.getColor(context, R.color.h2) else ContextCompat.getColor(context, R.color.J4))
        holder.setText(R.id.o00, item.conditionDesc)
        holder.setText(R.id.Sa, item.currentIncomeDesc)
        holder.setVisible(R.id.EI,item.isSelect)
        holder.setVisible(R.id.Dx,!item.checkIsAvailable())
        holder.setGone(R.id.o00,item.checkIsAvailable())
        holder.setGone(R.id.Sa,item.checkIsAvailable())
        // Selected rows get bg_chat_price_item_selected; all others get round16_white_ffffff.
        holder.setBackgroundResource(R.id.j3,if(item.isSelect) R.drawable.bg_chat_price_item_selected else R.drawable.round16_white_ffffff)
    }
}
