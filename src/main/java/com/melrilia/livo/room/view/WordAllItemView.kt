/*
 * Row view for a word entry that shows the text, or shows the ivMore view in its place when the
 * item is empty.
 */
package com.melrilia.livo.room.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.melrilia.livo.databinding.ItemRoomAllWordBinding

class WordAllItemView(context: Context?) : RelativeLayout(context) {

  private val binding: ItemRoomAllWordBinding = ItemRoomAllWordBinding.inflate(LayoutInflater.from(context), this, true)

  fun setModel(item: String) {
    binding.tvContent.text = item
    // Exactly one of the two views is visible: "" shows only ivMore, and "hi" shows only
    // tvContent.
    binding.ivMore.visibility = if (TextUtils.isEmpty(item)) View.VISIBLE else View.GONE
    binding.tvContent.visibility =  if (TextUtils.isEmpty(item)) View.GONE else View.VISIBLE
  }
}
