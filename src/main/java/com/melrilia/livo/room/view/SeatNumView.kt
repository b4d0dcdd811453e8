/*
 * Small view that inflates its seat-number layout into itself, draws a translucent dark oval
 * behind it, and shows a seat position as a number of at least two digits.
 */
package com.melrilia.livo.room.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.melrilia.livo.databinding.RoomLinkSeatNumViewBinding

class SeatNumView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private var binding: RoomLinkSeatNumViewBinding? = null

  init {
    initView(context)
  }

  private fun initView(context: Context) {
    binding = RoomLinkSeatNumViewBinding.inflate(LayoutInflater.from(context), this, true)
    background = GradientDrawable().apply {
      shape = GradientDrawable.OVAL
      // Alpha 4D is 77 of 255, which is about 30% opacity.
      setColor(Color.parseColor("#4D050417"))
    }
  }

  fun setPos(pos: Int) {
    binding?.tvNum?.let {
      // Pads to two characters: 3 becomes "03", while 12, 123 and -1 stay unchanged.
      it.text = pos.toString().padStart(2, '0')
    }
  }
}
