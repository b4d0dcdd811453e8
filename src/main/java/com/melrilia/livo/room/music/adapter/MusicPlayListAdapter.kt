/*
 * Binds music entries into rows of a multi-type list. onCreateDefViewHolder builds a
 * binding-backed holder for ITEM_TYPE_MUSIC rows. convert then fills that holder with the track
 * title and with the artist plus formatted duration. It also tints both texts by selection and
 * shows either an add or a delete icon according to the entry's action code. Taps on either icon
 * go to the single actionClick callback with the entry, so the caller must read item.action to
 * decide what the tap means.
 */
package com.melrilia.livo.room.music.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.databinding.ItemRoomMusicPlayListBinding
import com.melrilia.livo.room.music.data.ITEM_TYPE_MUSIC
import com.melrilia.livo.room.music.data.MusicListContent
import com.melrilia.livo.room.music.kt.RoomMusicUtils

class MusicPlayListAdapter(val actionClick: (MusicListContent) -> Unit) :
    BaseMultiItemQuickAdapter<MultiItemEntity, MusicPlayListAdapter.BaseVH>(null) {


    override fun convert(holder: BaseVH, item: MultiItemEntity) {
        when (item) {
            is MusicListContent -> {
                // Rows not built by the ITEM_TYPE_MUSIC branch of onCreateDefViewHolder have no
                // binding, so they are left unfilled.
                if (holder !is BaseVH.ItemMusicListContent) return
                val binding = holder.binding
                binding.tvMusicName.text = item.music.title
                binding.tvMusicMsg.text =
                    (item.music.artist + " " + RoomMusicUtils.formatDuration(item.music.duration).toString())

                // Colors are set on every bind, selected or not, because a recycled holder would
                // otherwise keep the tint of the row it showed before.
                binding.tvMusicName.setTextColor(ContextCompat.getColor(context,if (item.isSelected) R.color.E7 else R.color.B2))
                binding.tvMusicMsg.setTextColor(ContextCompat.getColor(context,if (item.isSelected) R.color.E7 else R.color.B2))


                // Exactly one icon is shown per row: ADD and ADDED both show the add icon with
                // different drawables, while REMOVE and any unknown code show the delete icon.
                when (item.action) {
                    MusicListContent.ACTION_ADD -> {
                        binding.ivDelete.isVisible = false
                        binding.ivAddAction.isVisible = true
                        binding.ivAddAction.setBackgroundResource(R.drawable.icon_room_music_list_add)
                    }

                    MusicListContent.ACTION_REMOVE -> {
                        binding.ivDelete.isVisible = true
                        binding.ivAddAction.isVisible = false
                    }

                    MusicListContent.ACTION_ADDED-> {
                        binding.ivDelete.isVisible = false
                        binding.ivAddAction.isVisible = true
                        binding.ivAddAction.setBackgroundResource(R.drawable.icon_room_music_list_add_finish)
                    }

                    else -> {
                        binding.ivDelete.isVisible = true
                        binding.ivAddAction.isVisible = false
                    }
                }


                // Listeners are replaced on each bind so a recycled row reports its current entry,
                // not the one it showed before.
                binding.ivDelete.setOnSingleClickListener {
                    actionClick.invoke(item)
                }
                binding.ivAddAction.setOnSingleClickListener {
                    actionClick.invoke(item)
                }
            }

            else -> {

            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseVH {
        return when (viewType) {
            ITEM_TYPE_MUSIC -> BaseVH.ItemMusicListContent(
                ItemRoomMusicPlayListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }

    sealed class BaseVH(view: View) : BaseViewHolder(view) {
        class ItemMusicListContent(val binding: ItemRoomMusicPlayListBinding) :
            BaseVH(binding.root)
    }


}
