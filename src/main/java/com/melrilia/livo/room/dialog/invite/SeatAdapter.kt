/*
 * Binds each InviteSpeakBean to a grid cell, drawing seats 99 and 100 as text labels and any other
 * seat as its number, and shows whether the cell is selected. The dialog owns the list and the
 * isSelect flags. This adapter only reads them in convert and never changes them. Every bind sets
 * visibility, backgrounds and selection views again, because holders are recycled between rows.
 */
package com.melrilia.livo.room.dialog.invite

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.dpToPxInt
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.widget.drawable.createGradientDrawable

class SeatAdapter :
    BaseQuickAdapter<InviteSpeakBean, BaseViewHolder>(R.layout.g9) {

    /**
     * Seats 1 through 20 each have their own icon, and any other number falls back to the seat 1
     * icon.
     */
    private fun getSeatIcon(pos: Int) = when (pos) {
        1 -> R.drawable.icon_room_mic_pos_1
        2 -> R.drawable.icon_room_mic_pos_2
        3 -> R.drawable.icon_room_mic_pos_3
        4 -> R.drawable.icon_room_mic_pos_4
        5 -> R.drawable.icon_room_mic_pos_5
        6 -> R.drawable.icon_room_mic_pos_6
        7 -> R.drawable.icon_room_mic_pos_7
        8 -> R.drawable.icon_room_mic_pos_8
        9 -> R.drawable.icon_room_mic_pos_9
        10 -> R.drawable.icon_room_mic_pos_10
        11 -> R.drawable.icon_room_mic_pos_11
        12 -> R.drawable.icon_room_mic_pos_12
        13 -> R.drawable.icon_room_mic_pos_13
        14 -> R.drawable.icon_room_mic_pos_14
        15 -> R.drawable.icon_room_mic_pos_15
        16 -> R.drawable.icon_room_mic_pos_16
        17 -> R.drawable.icon_room_mic_pos_17
        18 -> R.drawable.icon_room_mic_pos_18
        19 -> R.drawable.icon_room_mic_pos_19
        20 -> R.drawable.icon_room_mic_pos_20
        else -> R.drawable.icon_room_mic_pos_1
    }

    override fun convert(holder: BaseViewHolder, item: InviteSpeakBean) {
        // A null seat is drawn as seat 1, so it takes the else branch below and shows "1".
        val pos = item.seat ?: 1
        val ivSeatBg = holder.getView<View>(R.id.eI)
        val tvSeat = holder.getView<TextView>(R.id.ZU)
        val ivSeatIcon = holder.getView<AppCompatImageView>(R.id.qs)
        val tvSeatSp = holder.getView<AppCompatTextView>(R.id.MT)

        val vSelect = holder.getView<View>(R.id.j30)
        val ivSelect = holder.getView<View>(R.id.uu)

        when (pos) {
            // Seat 99 hides the icon and number and shows a text label instead.
            99 -> {
                ivSeatIcon.setViewVisible(false)
                tvSeat.setViewVisible(false)
                tvSeatSp.setViewVisible(true)
                tvSeatSp.text = StringUtils.getStringRes(R.string.Lw)
            }
            // Seat 100 also shows a text label, but with its own background and text colour set
            // here.
            100 -> {
                ivSeatIcon.setViewVisible(false)
                tvSeat.setViewVisible(false)
                tvSeatSp.setViewVisible(true)
                tvSeatSp.text = StringUtils.getStringRes(R.string.To)
                tvSeatSp.setBackgroundResource(R.drawable.round8_ffc222_ffe377)
                tvSeatSp.setTextColor(ContextCompat.getColor(context, R.color.N2))
            }
            else -> {
                ivSeatIcon.setViewVisible(true)
                tvSeat.setViewVisible(true)
                tvSeatSp.setViewVisible(false)
                // Example: seat 7 shows the text "7" and loads the seat 7 icon; seat 25 shows "25"
                // with the seat 1 icon.
                tvSeat.text = pos.toString()
                ivSeatIcon.setImageResource(getSeatIcon(pos))
            }
        }
        // This runs after the branch, so the seat icon ends up hidden for every seat, including
        // those whose icon the else branch just set.
        ivSeatIcon.setViewVisible(false)

        // The outline is built again on each bind, using the same colour at both gradient stops,
        // an 8dp corner radius and a 1dp stroke width.
        vSelect.background = createGradientDrawable(
            colors = intArrayOf(
                ContextCompat.getColor(context, R.color.Z4),
                ContextCompat.getColor(context, R.color.Z4)
            ),
            radius = 8.dpToPxInt().toFloat(),
            strokeWidth = 1.dpToPxInt().toFloat()
        )
        // The selected cell gets the white rounded background, and every other cell gets the other
        // rounded background.
        ivSeatBg.setBackgroundResource(R.drawable.round8_white_ffffff_bg.takeIf { item.isSelect } ?: R.drawable.round8_26bec2d5)
        // Both branches set visibility and the marker icon, so a recycled holder never keeps the
        // selection look of a previous row.
        if (item.isSelect) {
            vSelect.visibility = View.VISIBLE
            ivSelect.setBackgroundResource(R.drawable.icon_room_invite_speak_select)
        } else {
            vSelect.visibility = View.GONE
            ivSelect.setBackgroundResource(R.drawable.icon_room_invite_speak_un_select)
        }
    }
}
