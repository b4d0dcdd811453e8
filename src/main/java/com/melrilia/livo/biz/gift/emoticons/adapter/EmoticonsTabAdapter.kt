/*
 * Binds emoji categories into tab cells: each cell loads the category icon with Coil and shows a
 * selection marker only while isSelect is set. View holders wrap a view binding, built in
 * onCreateDefViewHolder, rather than being inflated from a layout id, so the constructor passes 0.
 */
package com.melrilia.livo.biz.gift.emoticons.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.biz.gift.databinding.BizGiftItemEmoticonsTabBinding
import com.melrilia.livo.biz.gift.emoticons.data.EmojiListData

class EmoticonsTabAdapter : BaseQuickAdapter<EmojiListData.EmojiCategory, EmoticonsTabAdapter.EmoticonTabViewHolder>(0) {

    override fun convert(holder: EmoticonTabViewHolder, item: EmojiListData.EmojiCategory) {
        // Visibility is set in both cases because holders are recycled, so a marker from an
        // earlier item would otherwise stay visible.
        holder.binding.vSelect.visibility = if (item.isSelect) View.VISIBLE else View.GONE

        holder.binding.tvTabImage.load(item.icon)
    }

    /**
     * Overridden so each holder carries its inflated binding for convert to use.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): EmoticonTabViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = BizGiftItemEmoticonsTabBinding.inflate(inflater, parent, false)
        return EmoticonTabViewHolder(binding)
    }

    class EmoticonTabViewHolder(val binding: BizGiftItemEmoticonsTabBinding) : BaseViewHolder(binding.root)

}
