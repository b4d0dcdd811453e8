/*
 * Renders one selectable portrait tile, with setModel refreshing its image, name and background
 * from a PortraitPeople.
 */
package com.melrilia.livo.virtual.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.RelativeLayout
import coil.load
import com.melrilia.livo.R
import com.melrilia.livo.databinding.ItemPortraitPeopleSelectBinding
import com.melrilia.livo.virtual.bean.PortraitPeople

class PortraitPeopleItemView(context: Context?) : RelativeLayout(context) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * RelativeLayout.
     */
    val binding = ItemPortraitPeopleSelectBinding.inflate(LayoutInflater.from(context), this, true)
    fun setModel(item: PortraitPeople) {
        val url = item.url
        // INVISIBLE rather than GONE keeps the image's space, so tiles without a URL keep the same
        // size.
        if (!TextUtils.isEmpty(url)) {
            binding.ivPeople.visibility = VISIBLE
            binding.ivPeople.load(url)
        } else {
            binding.ivPeople.visibility = INVISIBLE
        }
        binding.tvName.text = item.title
        // Unselected tiles dim both image and name to 40% opacity, while selected ones are fully
        // opaque and get the stroked background.
        binding.ivPeople.alpha = if (item.isSelected) 1.0f else 0.4f
        binding.tvName.alpha = if (item.isSelected) 1.0f else 0.4f
        binding.vBack.setBackgroundResource(
            if (item.isSelected) {
                R.drawable.round12_gray_1f222e_stroke_2ee691
            } else {
                R.drawable.round12_gray_1f222e
            }
        )
    }
}
