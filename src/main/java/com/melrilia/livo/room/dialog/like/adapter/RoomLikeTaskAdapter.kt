/*
 * Binds each room level task into an ItemRoomLevelInfoBinding row, with colors picked from the
 * adapter's level. onCreateDefViewHolder inflates the binding and wraps it in Holder, so the
 * layout id 0 passed to BaseQuickAdapter is not used to build rows. convert then fills the text
 * and icons from the item. level is a mutable property read on every bind, so rows show new colors
 * only when they are bound again.
 */
package com.melrilia.livo.room.dialog.like.adapter

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.createGradientDrawable
import com.melrilia.livo.databinding.ItemRoomLevelInfoBinding
import com.melrilia.livo.room.data.RoomLevelTaskInfo

/**
 * 房间等级任务adapter
 */
class RoomLikeTaskAdapter(var level:Int) : BaseQuickAdapter<RoomLevelTaskInfo.TaskInfo, RoomLikeTaskAdapter.Holder>(0, null) {
    /**
     * Keeps the generated binding so convert can reach the row's views directly.
     */
    class Holder(val binding: ItemRoomLevelInfoBinding) : BaseViewHolder(binding.root)

    override fun convert(holder: Holder, item: RoomLevelTaskInfo.TaskInfo) {
        holder.binding.apply {
            tvRoomTaskMsg.text = item.taskTitle
            tvRoomTaskState.text = item.processDesc
            ivRoomTaskState.load(item.processIcon)

            // Levels 0 to 7 each map to their own tint, and any other value, such as 8 or -1,
            // falls back to M5. For example, level 3 gives G5.
            val iconTint = when (level){
                0->  ContextCompat.getColor(context,R.color.I5)
                1->  ContextCompat.getColor(context,R.color.J5)
                2->  ContextCompat.getColor(context,R.color.F5)
                3->  ContextCompat.getColor(context,R.color.G5)
                4->  ContextCompat.getColor(context,R.color.H5)
                5->  ContextCompat.getColor(context,R.color.E5)
                6->  ContextCompat.getColor(context,R.color.K5)
                7->  ContextCompat.getColor(context,R.color.L5)
                else -> ContextCompat.getColor(context, R.color.M5)
            }

            // The tint is a ColorStateList with a single color, so the icon looks the same in
            // every view state.
            ivRoomTaskIcon.imageTintList = ColorStateList.valueOf(iconTint)
            ivRoomTaskIcon.load(item.icon)

            // Non-zero levels use na for the text and state icon with a va background, while level
            // 0 uses l6 and s6 with a ta background. Both branches set the same four properties,
            // so a recycled row never keeps colors from the level it showed before.
            if(level != 0){ //--> 非0级颜色
                tvRoomTaskMsg.setTextColor(ContextCompat.getColor(context,R.color.na))
                tvRoomTaskState.setTextColor(ContextCompat.getColor(context,R.color.na))
                ivRoomTaskState.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context,R.color.na))

                // Both gradient stops are the same color, so the background is a solid fill with
                // 12dp rounded corners.
                val colors = intArrayOf(
                    ContextCompat.getColor(BizUtils.getContext(), R.color.va),
                    ContextCompat.getColor(BizUtils.getContext(), R.color.va)
                )
                vIconBg.background = createGradientDrawable(
                    colors = colors, context = BizUtils.getContext(),
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                    cornerRadiiDp = floatArrayOf(12f, 12f, 12f, 12f),
                )
            }else{
                tvRoomTaskMsg.setTextColor(ContextCompat.getColor(context,R.color.l6))
                tvRoomTaskState.setTextColor(ContextCompat.getColor(context,R.color.s6))
                ivRoomTaskState.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context,R.color.s6))

                val colors = intArrayOf(
                    ContextCompat.getColor(BizUtils.getContext(), R.color.ta),
                    ContextCompat.getColor(BizUtils.getContext(), R.color.ta)
                )
                vIconBg.background = createGradientDrawable(
                    colors = colors, context = BizUtils.getContext(),
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM,
                    cornerRadiiDp = floatArrayOf(12f, 12f, 12f, 12f),
                )
            }
        }
    }

    /**
     * The row is inflated without being attached to parent, because the RecyclerView attaches it
     * itself.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemRoomLevelInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

}
