/*
 * Lists the selectable room modes, one row per ModeSelectBean. The layout id 0 passed to the base
 * class is not used for inflation, because onCreateDefViewHolder inflates the binding itself and
 * wraps it in Holder. convert then draws the selected border and check mark from the bean's
 * selected flag, and sets its icon and name.
 */
package com.melrilia.livo.room.mode.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.databinding.RoomItemModeSelectBinding

class ModeSelectAdapter : BaseQuickAdapter<ModeSelectBean, ModeSelectAdapter.Holder>(0) {

    class Holder(val binding: RoomItemModeSelectBinding) : BaseViewHolder(binding.root)

    override fun convert(holder: Holder, item: ModeSelectBean) {
        holder.binding.run {
            // The selected flag chooses the drawable: stroked when selected, plain fill otherwise.
            vBgSelect.background = if (item.selected) {
                ContextCompat.getDrawable(context, R.drawable.stroke1_round12_a84aff)
            } else {
                ContextCompat.getDrawable(context, R.drawable.round12_f1f9fc)
            }
            ivSelectCheck.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
            ivModeIcon.setBackgroundResource(item.iconRes)
            tvModeName.text = item.name
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = RoomItemModeSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }
}
