/*
 * Shows one text label whose string is held in item. The constructor inflates the binding attached
 * to this layout and writes item into the label. setLabelSelected switches the label between two
 * background drawables and two text colors.
 */
package com.melrilia.livo.main.my.views

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.melrilia.livo.R
import com.melrilia.livo.databinding.ItemUserLabelBinding
import com.melrilia.livo.lib.utils.HLog

/**
 * User label widget
 */

class UserLabelView : RelativeLayout {

    private val binding: ItemUserLabelBinding
    var item: String

    constructor(context: Context?, item: String) : super(context) {
        this.item = item
        binding = ItemUserLabelBinding.inflate(LayoutInflater.from(context), this, true)
        updateLabelText()
    }

    /**
     * Assigning item does not redraw the label, so call this afterward; any exception while
     * setting the text is only logged.
     */
    fun updateLabelText() {
        try {
            binding.tvLabel.text = item
        } catch (e: Exception) {
            HLog.logInfo("UserLabelView", e.toString())
        }
    }

    fun setLabelSelected(selected: Boolean) {
        binding.tvLabel.setBackgroundResource(if (selected) R.drawable.round16_a84aff else R.drawable.round16_26bec2d5)
        binding.tvLabel.setTextColor(Color.parseColor(if (selected) "#FFFFFFFF" else "#FF788ABE"))
    }
}
