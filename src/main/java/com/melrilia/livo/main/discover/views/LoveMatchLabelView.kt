/*
 * Label chip that shows a fixed string; the text is set once when the view is built.
 */
package com.melrilia.livo.main.discover.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.melrilia.livo.databinding.ItemLoveMatchLabelBinding
import com.melrilia.livo.lib.utils.HLog

class LoveMatchLabelView(context: Context?, var item: String) : RelativeLayout(context) {

    private var binding: ItemLoveMatchLabelBinding = ItemLoveMatchLabelBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Runs only here, so later changes to item are not shown.
        refreshLabel()
    }

    private fun refreshLabel() {
        try {
            binding.tvLabel.text = item
        } catch (e: Exception) {
            HLog.logInfo("DiscoverLabelView", e.toString())
        }
    }
}
