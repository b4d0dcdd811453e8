/*
 * Card view that inflates its own layout and fills it from a DiscoverCardItemInfo in bindData.
 * bindData sets title and subtitle widths by placement, then loads the background image, and
 * routes a tap through GlobalDispatchManager using the item's schema. Any exception during binding
 * is logged and the card is left partly bound.
 */
package com.melrilia.livo.main.discover.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.utils.BizFontUtils
import com.melrilia.livo.biz.feed.data.DiscoverCardItemInfo
import com.melrilia.livo.databinding.ItemDiscoverCardBinding
import com.melrilia.livo.dispatch.GlobalDispatchManager
import com.melrilia.livo.lib.utils.HLog

class DiscoverCardView(context: Context,attr: AttributeSet?) : ConstraintLayout(context, attr) {

    private var binding: ItemDiscoverCardBinding = ItemDiscoverCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call replaces the previous click listener, so a reused card always dispatches the
     * schema of the last bound item.
     */
    fun bindData(data: DiscoverCardItemInfo, isTopBanner: Boolean = false) {
        try {
            // The top banner gives both texts 200dp; other cards cap the title at 130dp and the
            // subtitle at 87dp.
            if (isTopBanner){
                binding.tvTitle.maxWidth= BizUtils.dpToPx(200f)
                binding.tvTip.maxWidth= BizUtils.dpToPx(200f)
            }else{
                binding.tvTitle.maxWidth= BizUtils.dpToPx(130f)
                binding.tvTip.maxWidth= BizUtils.dpToPx(87f)
            }
            binding.tvTitle.typeface=BizFontUtils.getBoldFont()
            binding.tvTip.typeface= BizFontUtils.getMediumFont()
            binding.tvTitle.text = data.title
            binding.tvTip.text = data.sub_title
            // The subtitle is hidden when it is null or empty.
            binding.tvTip.setViewVisible(!TextUtils.isEmpty(data.sub_title))
            binding.ivBg.load(data.bg_img)
            setOnClickListener {
                // A card without a schema ignores taps.
                val schema = data.schema ?: return@setOnClickListener
                schema.contains("moment_post")
                GlobalDispatchManager.dispatchUrl(context, schema)
            }
        } catch (e: Exception) {
            HLog.logInfo("DiscoverLabelView", e.toString())
        }
    }
}
