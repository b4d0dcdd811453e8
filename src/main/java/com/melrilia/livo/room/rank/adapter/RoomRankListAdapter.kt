/*
 * Binds room heat-ranking entries to list rows, filling name, cover, tag, top user and heat for
 * each RoomRankInfo. The top three ranks get badge images and tinted backgrounds. Tapping a cover
 * opens that room and asks the rank dialog to close. Rows are inflated through a view binding kept
 * in Holder, then refilled in convert each time BaseQuickAdapter reuses them.
 */
package com.melrilia.livo.room.rank.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.event.CloseRankDialogEvent
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.utils.Timber
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.biz.baseui.kt.toMediumThumbnailUrl
import com.melrilia.livo.databinding.ItemRoomRankListBinding
import com.melrilia.livo.manager.EventBusManager
import com.melrilia.livo.room.rank.bean.RoomRankInfo
import java.math.RoundingMode
import java.text.DecimalFormat

class RoomRankListAdapter : BaseQuickAdapter<RoomRankInfo, RoomRankListAdapter.Holder>(0, null) {

    /**
     * The layout id 0 given to the base constructor is not used; each row is inflated from its
     * view binding here, using parent only for layout params.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            ItemRoomRankListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    @SuppressLint("DefaultLocale")
    override fun convert(holder: Holder, item: RoomRankInfo) {
        val binding = holder.binding
        // setFallbackLineSpacing exists only from API 28, so older devices keep their default
        // spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.nameTV.setFallbackLineSpacing(false)
        }
        with(binding) {
            nameTV.text = item.name
            iconIV.loadWithDefaultImage(item.cover.toMediumThumbnailUrl(), R.drawable.icon_pic_def)
            tagTV.text = item.tag
            topNameTV.text = item.topHeatUserName
            // Example: heat 1234567 gives 1234.567, floored to "1234.56k"; heat 999999 stays
            // "999999".
            val heat = item.heat
            // 热度达到 1000000 时以 k 为单位显示，否则显示原始数值
            val df = DecimalFormat("#.##").apply { roundingMode = RoundingMode.FLOOR }
            (df.format(heat / 1000.0) + "k").takeIf { heat >= 1000000 }?.let {
                hotCountTV.text = it
            } ?: kotlin.run { hotCountTV.text = heat.toString() }
            // The live animation shows only when inLive is exactly 1.
            animLiving.setViewVisible(item.inLive == 1)

            // The room is opened first, then CloseRankDialogEvent is posted on the default bus;
            // item is captured per bind, so a reused row opens its latest entry.
            iconIV.setOnSingleClickListener {
                RoomJumpBuilder.create(item.liveId).setEnterWay("room_rank_list")
                    .navigate()
                EventBusManager.getInstance().getDefaultBus().post(CloseRankDialogEvent())
            }

            // parseColor throws on a malformed value; the error is only logged, and tagTV keeps
            // its current color, which on a reused row may come from an earlier item.
            try {
                tagTV.setTextColor(Color.parseColor(item.tagTextColor))
            } catch (e: Exception) {
                e.message?.let { Timber.error(it.toString(), null) }
            }

            tagIconIV.loadWithDefaultImage(
                item.tagIcon.toMediumThumbnailUrl(),
                R.drawable.icon_tag_music
            )

            // Because rows are reused, every branch sets numTV, numIV and rankBgIV visibility and
            // the container background, so a top-three look never carries over to later rows.
            when (item.ranking) {
                1 -> {
                    numTV.setViewVisible(false)
                    numIV.setViewVisible(true)
                    numIV.setImageResource(R.drawable.icon_room_rank_logo_one)
                    rankBgIV.setViewVisible(true)
                    rankBgIV.setImageResource(R.drawable.icon_room_rank_bg_one)
                    container.setBackgroundResource(R.drawable.bg_room_rank_one)
                }

                2 -> {
                    numTV.setViewVisible(false)
                    numIV.setViewVisible(true)
                    numIV.setImageResource(R.drawable.icon_room_rank_logo_two)
                    rankBgIV.setViewVisible(true)
                    rankBgIV.setImageResource(R.drawable.icon_room_rank_bg_two)
                    container.setBackgroundResource(R.drawable.bg_room_rank_two)
                }

                3 -> {
                    numTV.setViewVisible(false)
                    numIV.setViewVisible(true)
                    numIV.setImageResource(R.drawable.icon_room_rank_logo_three)
                    rankBgIV.setViewVisible(true)
                    rankBgIV.setImageResource(R.drawable.icon_room_rank_bg_three)
                    container.setBackgroundResource(R.drawable.bg_room_rank_three)
                }
                else -> {
                    // Ranks outside 1..3 show zero-padded, e.g. 7 → "07", 12 → "12", 0 → "00".
                    numTV.setViewVisible(true)
                    numTV.text = String.format("%02d", item.ranking)
                    numIV.setViewVisible(false)
                    rankBgIV.setViewVisible(false)
                    container.setBackgroundResource(R.color.ep)
                }
            }
        }
    }

    /**
     * Keeps the generated binding so convert reaches row views directly.
     */
    class Holder(val binding: ItemRoomRankListBinding) : BaseViewHolder(binding.root)
}
