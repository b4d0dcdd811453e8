/*
 * Renders the list of selectable gift quantities as "x<num>" rows. Each row's rounded background
 * is chosen from its position and its isSelect flag: top, centre or bottom shape. A divider is
 * shown under every row except the last. Rows are inflated through view binding rather than a
 * layout id.
 */
package com.melrilia.livo.biz.gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.biz.gift.R
import com.melrilia.livo.biz.gift.databinding.BizGiftSelectListItemBinding

/**
 * The layout id is 0 because onCreateDefViewHolder builds every row from
 * BizGiftSelectListItemBinding.
 */
class BizGiftSelectNumAdapter : BaseQuickAdapter<GiftSelectNumBean,
BizGiftSelectNumAdapter.SelectNumHolder>(0, null) {

    class SelectNumHolder(val binding: BizGiftSelectListItemBinding) :
        BaseViewHolder(binding.root)

    override fun convert(holder: SelectNumHolder, item: GiftSelectNumBean) {
        holder.binding.let {
            val itemCount = data.size
            val position = holder.bindingAdapterPosition
            it.tvSelectNum.text = "x${item.num}"
            // With 3 items, positions 0 and 1 show the divider and position 2 hides it; a single
            // item never shows it.
            it.vBottomLine.isVisible = position != itemCount-1
            // Pick the rounded background by the item's place in the list and its selection state
            it.clGiftNum.setBackgroundResource(
                if(itemCount==1) {
                    if(item.isSelect) R.drawable.biz_gift_num_select_top else R.drawable.biz_gift_num_un_select_top
                } else {
                    // For 3 items, position 0 gets the top shape, 1 the centre shape and 2 the
                    // bottom shape, each in its selected or unselected variant.
                    when (position) {
                        0 -> if (item.isSelect) R.drawable.biz_gift_num_select_top else R.drawable.biz_gift_num_un_select_top
                        itemCount-1 -> if (item.isSelect) R.drawable.biz_gift_num_select_bottom else R.drawable.biz_gift_num_un_select_bottom
                        else -> if (item.isSelect) R.drawable.biz_gift_num_select_center else R.drawable.biz_gift_num_un_select_center
                    }
                }

            )
        }
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectNumHolder = SelectNumHolder(
        BizGiftSelectListItemBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    )
}
