/*
 * Icon view that shows the item's small icon and opens the item's schema through
 * GlobalDispatchManager when tapped.
 */
package com.melrilia.livo.main.discover.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import coil.load
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.feed.data.FeedHomeItemInfo
import com.melrilia.livo.databinding.ItemPlanetIconBinding
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.lib.utils.HLog

class PlanetIconView(context: Context?, var item: FeedHomeItemInfo) : RelativeLayout(context) {

    private var binding: ItemPlanetIconBinding = ItemPlanetIconBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Binding happens once during construction; replacing item later changes neither the image
        // nor the tap target.
        refreshViews()
    }

    private fun refreshViews() {
        try {
            binding.ivIcon.load(item.icon.min)
            binding.ivIcon.setOnSingleClickListener {
                GlobalDispatchManager.dispatchUrl(context, item.schema)
            }
        } catch (e: Exception) {
            HLog.logInfo("PlanetIconView", e.toString())
        }
    }
}
