/*
 * Shows a mixed list of action tiles and section headings for a room's more-actions panel. Each
 * entity's itemType chooses the holder built in onCreateDefViewHolder. convert then binds by the
 * entity's class, filling in the icon, red dot and name, or the heading text. Tile clicks are
 * passed to the listener field.
 */
package com.melrilia.livo.room.manager.more.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.databinding.RoomMoreActionItemBinding
import com.melrilia.livo.databinding.RoomMoreActionTitleItemBinding
import com.melrilia.livo.room.manager.more.bean.ITEM_TYPE_ICON
import com.melrilia.livo.room.manager.more.bean.ITEM_TYPE_TITLE
import com.melrilia.livo.room.manager.more.bean.RoomMoreActionBean
import com.melrilia.livo.room.manager.more.bean.RoomMoreActionTitle

class RoomMoreActionAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, RoomMoreActionAdapter.BaseVH>(data = null) {

    interface ActionListener {

        fun onActionClick(model: RoomMoreActionBean?)
    }

    var listener: ActionListener? = null


    /**
     * ITEM_TYPE_ICON inflates the tile layout and ITEM_TYPE_TITLE inflates the heading layout, so
     * these codes must match what each entity's itemType returns.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVH {
        val vh = when (viewType) {
            ITEM_TYPE_ICON -> {
                val binding = RoomMoreActionItemBinding.inflate(LayoutInflater.from(context), parent, false)
                BaseVH.ItemActionIcon(binding)
            }

            ITEM_TYPE_TITLE -> {
                val binding = RoomMoreActionTitleItemBinding.inflate(LayoutInflater.from(context), parent, false)
                BaseVH.ItemActionTitle(binding)
            }

            else -> {
                // Any other view type goes to the base adapter's default holder creation.
                super.onCreateDefViewHolder(parent, viewType)
            }
        }
        return vh
    }


    override fun convert(holder: BaseVH, item: MultiItemEntity) {
        when (item) {
            is RoomMoreActionBean -> {
                // If the holder kind does not match the entity, binding is skipped instead of
                // casting the holder.
                if (holder !is BaseVH.ItemActionIcon) return
                val binding = holder.binding
                binding.apply {
                    imgActionIcon.setImageResource(item.iconRes)
                    imgActionReddot.visibility = if (item.redDot) View.VISIBLE else View.GONE
                    tvActionName.text = item.name
                    // The listener is read only when the tile is clicked, so it can be set after
                    // binding. While it is null, clicks do nothing.
                    clRoot.setOnSingleClickListener {
                        listener?.onActionClick(item)
                    }
                }
            }

            is RoomMoreActionTitle -> {
                if (holder !is BaseVH.ItemActionTitle) return
                val binding = holder.binding
                binding.apply {
                    tvActionTitle.text = item.title
                }
            }
        }
    }


    /**
     * The private constructor means only the nested holders can extend this class. Each nested
     * holder keeps its view binding, so convert can reach views directly.
     */
    abstract class BaseVH private constructor(view: View) : BaseViewHolder(view) {

        class ItemActionIcon(val binding: RoomMoreActionItemBinding) : BaseVH(binding.root)

        class ItemActionTitle(val binding: RoomMoreActionTitleItemBinding) : BaseVH(binding.root)
    }

}
