/*
 * Binds three kinds of room-mode cards into a multi-type list. Each item's itemType (1, 2 or 3,
 * from the constants file) becomes its view type. onCreateDefViewHolder inflates the matching view
 * binding inside a BaseVH subclass, and convert then pairs the item's class with that holder to
 * fill in text, images and the selected look. Selection is read only from the item's selected
 * flag, so a row changes its look only when it is bound again after that flag changes.
 */
package com.melrilia.livo.room.mode.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.databinding.RoomItemModeContentCoupleBinding
import com.melrilia.livo.databinding.RoomItemModeContentFreeBinding
import com.melrilia.livo.databinding.RoomItemModeContentHostBinding

class ModeContentAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, ModeContentAdapter.BaseVH>() {

    /**
     * The item's class is checked first, then the holder's. If the holder is of another kind, the
     * branch returns and the row keeps whatever it showed before. Items that are none of the three
     * classes bind nothing.
     */
    override fun convert(holder: BaseVH, item: MultiItemEntity) {
        // All three branches share this unselected background. A selected row replaces it with the
        // stroked drawable.
        val defSelectBg = R.drawable.round16_f1f9fc
        if (item is RoomContentFree) {
            if (holder !is BaseVH.ItemRooContentFree) return
            holder.binding.run {
                modeTitle.text = item.seatTitle
                tvModeMsg.text = item.seatMsg
                ivSeatImage.setBackgroundResource(item.seatImage)
                val selectBg = if (item.selected) R.drawable.stroke1_round16_a84aff else defSelectBg
                vSeatView.setBackgroundResource(selectBg)
                ivSelectCheck.setViewVisible(item.selected)
            }
        } else if (item is RoomContentHost) {
            if (holder !is BaseVH.ItemRooContentHost) return
            holder.binding.run {
                modeTitle.text = item.seatTitle
                tvModeMsg.text = item.seatMsg
                // Only the host card has this inner seat message.
                tvSeatMsg.text = item.seatInnerMsg
                ivSeatImage.setBackgroundResource(item.seatImage)
                val selectBg = if (item.selected) R.drawable.stroke1_round16_a84aff else defSelectBg
                vSeatView.setBackgroundResource(selectBg)
                // INVISIBLE hides the check but keeps its layout space, so the card does not
                // resize when selection changes.
                ivSelectCheck.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
            }
        } else if (item is RoomContentCouple) {
            if (holder !is BaseVH.ItemRooContentCouple) return
            holder.binding.run {
                tvModeMsg.text = item.seatMsg
                // Here seatImage is a String that Coil loads asynchronously into the view. The
                // free and host kinds instead set a drawable resource id directly.
                Coil.imageLoader(ivSeatImage.context).enqueue(
                    ImageRequest.Builder(ivSeatImage.context).data(item.seatImage).target(ivSeatImage).build()
                )
                val selectBg = if (item.selected) R.drawable.stroke1_round16_a84aff else defSelectBg
                vSeatView.setBackgroundResource(selectBg)
                ivSelectCheck.setViewVisible(item.selected)
                // The VIP badge is loaded the same way, from the vipImage string.
                Coil.imageLoader(ivVipCount.context).enqueue(
                    ImageRequest.Builder(ivVipCount.context).data(item.vipImage).target(ivVipCount).build()
                )
            }
        }
    }

    /**
     * Maps the view type to a binding: 1 gives free, 2 gives host and 3 gives couple. Any other
     * value falls back to the library's default holder creation. Inflation uses the adapter's
     * context with the parent, and does not attach to it.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVH {
        return when (viewType) {
            itemTypeFree -> BaseVH.ItemRooContentFree(RoomItemModeContentFreeBinding.inflate(LayoutInflater.from(context), parent, false))
            itemTypeHost -> BaseVH.ItemRooContentHost(RoomItemModeContentHostBinding.inflate(LayoutInflater.from(context), parent, false))
            itemTypeCouple -> BaseVH.ItemRooContentCouple(RoomItemModeContentCoupleBinding.inflate(LayoutInflater.from(context), parent, false))
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * Sealed, so the holder checks in convert can cover every holder this adapter creates. Each
     * subclass only carries its view binding.
     */
    sealed class BaseVH(itemView: View) : BaseViewHolder(itemView) {

        internal class ItemRooContentFree(val binding: RoomItemModeContentFreeBinding) : BaseVH(binding.root)

        internal class ItemRooContentHost(val binding: RoomItemModeContentHostBinding) : BaseVH(binding.root)

        internal class ItemRooContentCouple(val binding: RoomItemModeContentCoupleBinding) : BaseVH(binding.root)
    }

}
