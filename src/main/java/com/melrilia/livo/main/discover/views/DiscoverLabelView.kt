/*
 * Label chip that shows a fixed string in the medium font; the text is set once during
 * construction.
 */
package com.melrilia.livo.main.discover.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.melrilia.livo.biz.baseui.utils.BizFontUtils
import com.melrilia.livo.databinding.ItemDiscoverLabelBinding
import com.melrilia.livo.lib.utils.HLog

class DiscoverLabelView(context: Context?, var item: String) : RelativeLayout(context) {

    private var binding: ItemDiscoverLabelBinding = ItemDiscoverLabelBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Runs once; assigning a new item afterwards does not update the label, because
        // refreshLabel is private.
        refreshLabel()
    }

   private fun refreshLabel() {
       try {
            binding.tvLabel.typeface= BizFontUtils.getMediumFont()
            binding.tvLabel.text = item
        } catch (e: Exception) {
            HLog.logInfo("DiscoverLabelView", e.toString())
        }
    }
}
