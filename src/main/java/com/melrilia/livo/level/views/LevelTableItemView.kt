/*
 * Draws one row of the level table: a range label on the left, and a level badge with its
 * background image and colour on the right. setData fills these from a BizLevelItem. For the last
 * item, the outer cells get rounded bottom corners so the stacked rows read as one card.
 */
package com.melrilia.livo.level.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.user.BizLevelItem
import com.melrilia.livo.biz.base.utils.setTextColorSafe
import com.melrilia.livo.biz.baseui.utils.BizFontUtils
import com.melrilia.livo.databinding.ItemLevelTableBinding
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.utils.UserInfoUtils

class LevelTableItemView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    private val binding = ItemLevelTableBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(data: BizLevelItem) {

        // Any failure is logged, and the steps after it are left undone.
        try {

            binding.tvLeft.typeface = BizFontUtils.getBoldFont()
            binding.tvLeft.text = data.level_range
            // with(UserInfoUtils) puts its member extension loadLevelBackground in scope for the
            // ImageView.
            with(UserInfoUtils) { binding.ivLevel.loadLevelBackground(data.bg_name, data.bg) }
            // For example, level 12 is shown as "Lv 12".
            binding.tvLevel.text = "Lv ${data.level}"
            binding.tvLevel.typeface = BizFontUtils.getBoldFont()
            binding.tvLevel.setTextColorSafe(data.color)
            // Only the last row gets a rounded bottom-left corner; other rows use a plain colour
            // so they join seamlessly.
            binding.tvLeft.setBackgroundResource(
                if (data.isLastOne) R.drawable.round_left_bottom_16_white else R.color.ep
            )
            // The same choice is mirrored on the right cell, giving the bottom-right corner.
            binding.vRight.setBackgroundResource(
                if (data.isLastOne) R.drawable.round_right_bottom_16_white else R.color.ep
            )

        } catch (e: Exception) {
            HLog.logInfo("LevelTableItemView",e.toString())
        }
    }

}
