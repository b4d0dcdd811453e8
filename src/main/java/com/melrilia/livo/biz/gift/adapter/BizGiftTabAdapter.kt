/*
 * Draws the gift category tabs from GiftCategoryInfo items, showing each category name. A selected
 * tab normally shows the vSelect indicator, colour T9 and font a. An unselected tab hides the
 * indicator and uses W9 with font e. Rows are inflated from BizGiftTabBinding, so no layout id is
 * passed to the base adapter.
 */
package com.melrilia.livo.biz.gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.biz.gift.R
import com.melrilia.livo.biz.gift.data.GiftCategoryInfo
import com.melrilia.livo.biz.gift.databinding.BizGiftTabBinding

class BizGiftTabAdapter : BaseQuickAdapter<GiftCategoryInfo, BizGiftTabAdapter.Holder>(0, null) {

    class Holder(val binding: BizGiftTabBinding) : BaseViewHolder(binding.root)


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            BizGiftTabBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(holder: Holder, item: GiftCategoryInfo) {
        with(holder.binding) {
            val context = root.context
            tvTabName.text = item.name
            // A selected tab of type 99 is still drawn in the unselected style
            val isBackpack = item.isSelect && item.tabType == 99
            // This branch sets exactly the same styling as the final else branch. As a result,
            // only a selected tab whose tabType is not 99 gets the indicator, T9 and font a.
            if(isBackpack) {
                vSelect.isVisible = false
                tvTabName.setTextColor(ContextCompat.getColor(context, R.color.W9))
                tvTabName.typeface = ResourcesCompat.getFont(context, R.font.e)
            } else if(item.isSelect) {
                vSelect.isVisible = true
                tvTabName.setTextColor(ContextCompat.getColor(context, R.color.T9))
                tvTabName.typeface = ResourcesCompat.getFont(context, R.font.a)
            } else {
                vSelect.isVisible = false
                tvTabName.setTextColor(ContextCompat.getColor(context, R.color.W9))
                tvTabName.typeface = ResourcesCompat.getFont(context, R.font.e)
            }
        }
    }
}
