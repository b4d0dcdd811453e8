/*
 * Draws one emoticon cell from an EmoticonItem. It loads the icon, shows the owned quantity when
 * the item's flag asks for it, hides a special item's name until it is owned, and dims items that
 * aren't owned. Each branch sets visibility explicitly, so the same view can be rebound with
 * another item.
 */
package com.melrilia.livo.biz.gift.emoticons.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import coil.Coil
import coil.request.ImageRequest

import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.gift.R
import com.melrilia.livo.biz.gift.databinding.ItemRoomEmoticonBinding
import com.melrilia.livo.biz.gift.emoticons.data.EmoticonItem

class EmoticonItemView(context: Context?) : RelativeLayout(context) {

    /**
     * The layout is inflated and attached during construction, so binding is ready before setModel
     * runs.
     */
    var binding = ItemRoomEmoticonBinding.inflate(LayoutInflater.from(context), this, true)

    fun setModel(item: EmoticonItem) {
        val icon = item.icon
        if (!TextUtils.isEmpty(icon)) {
            binding.ivIcon.visibility = View.VISIBLE
            val ivIcon = binding.ivIcon
            // The load runs asynchronously, and Coil sets the image on ivIcon when it finishes.
            Coil.imageLoader(ivIcon.context).enqueue(
                ImageRequest.Builder(ivIcon.context).data(icon).target(ivIcon).build()
            )
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            binding.ivIcon.visibility = View.INVISIBLE
        }
        // A missing ownership record counts as zero owned.
        val quantity: Int = item.ownStatus?.quantity ?: 0
        if (item.isDisplayQuantity) {
            binding.tvStatus.visibility = View.VISIBLE
            binding.tvStatus.text = StringUtils.getStringRes(R.string.d9, quantity)
        } else {
            binding.tvStatus.visibility = View.INVISIBLE
        }
        // Special emoticons stay hidden behind "?" until owned
        binding.tvName.text = if (item.isSpecial() && quantity <= 0) "?" else item.name
        // Owned means selected. Quantity 0 gives alpha 0.2, and quantity 2 gives full opacity.
        isSelected = quantity > 0
        alpha = if (isSelected) 1f else 0.2f
    }
}
