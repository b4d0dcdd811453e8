/*
 * Lays out a count as a row of image icons: an "x" icon followed by one icon per character of the
 * number, each inflated from the same item layout. The binding is inflated once at construction,
 * and setCount keeps the icons it adds in countItems so a later call can swap them without
 * touching the inflated layout's own children.
 */
package com.melrilia.livo.room.view.gradual.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrilia.livo.R
import com.melrilia.livo.databinding.RoomLuckyGiftFusionViewBinding

class RoomLuckyGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    @JvmField
    var binding: RoomLuckyGiftFusionViewBinding? = null

    /**
     * Holds only the icons added by setCount, in display order, so that exactly those can be
     * removed on the next call.
     */
    private val countItems = mutableListOf<View>()

    init {
        initBinding()
    }

    private fun initBinding() {
        binding = RoomLuckyGiftFusionViewBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    // Maps a single digit or "x" to its fusion icon; anything else shows the "0" icon.
    fun getFusionIconRes(iconName: String): Int = when (iconName) {
        "1" -> R.drawable.icon_room_lucky_fusion_1
        "2" -> R.drawable.icon_room_lucky_fusion_2
        "3" -> R.drawable.icon_room_lucky_fusion_3
        "4" -> R.drawable.icon_room_lucky_fusion_4
        "5" -> R.drawable.icon_room_lucky_fusion_5
        "6" -> R.drawable.icon_room_lucky_fusion_6
        "7" -> R.drawable.icon_room_lucky_fusion_7
        "8" -> R.drawable.icon_room_lucky_fusion_8
        "9" -> R.drawable.icon_room_lucky_fusion_9
        "x" -> R.drawable.icon_room_lucky_fusion_x
        else -> R.drawable.icon_room_lucky_fusion_0
    }

    // Shows an "x" icon followed by one icon per digit of the count.
    fun setCount(count: Int) {
        // Icons from a previous call are removed first, then the new ones are appended.
        // Example: 12 gives three icons: x, 1, 2.
        binding?.apply {
            // Removing through the tracked list leaves the layout's own views in place; if the
            // list were not cleared after this, stale references would be removed again on every
            // later call.
            countItems.forEach { root.removeView(it) }
            countItems.clear()
            // Negative counts keep their sign: -5 becomes "-5", and '-' falls to the else branch,
            // giving x, 0, 5.
            val number = count.toString()
            // Passing this view as parent with attachToRoot false gives the item this view's
            // layout params; the item is attached separately just below.
            LayoutInflater.from(context).inflate(R.layout.Pd, this@RoomLuckyGiftView, false)
                .also { item ->
                    item.findViewById<AppCompatImageView>(R.id.Up)
                        .setImageResource(getFusionIconRes("x"))
                }
                .also { item ->
                    root.addView(item)
                    countItems.add(item)
                }
            // Each character is mapped on its own, so 100 gives four icons in total: x, 1, 0, 0.
            for (digit in number.indices) {
                val digitChar = number[digit]
                LayoutInflater.from(context).inflate(R.layout.Pd, this@RoomLuckyGiftView, false)
                    .also { item ->
                        item.findViewById<AppCompatImageView>(R.id.Up)
                            .setImageResource(getFusionIconRes(digitChar.toString()))
                    }
                    .also { item ->
                        root.addView(item)
                        countItems.add(item)
                    }
            }
        }
    }
}
