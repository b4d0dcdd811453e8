/*
 * Fills one share row from a SharePlatItem, choosing the icon and label by exact, case-sensitive
 * matches on the item name. Room items get a 48dp icon.
 */
package com.melrilia.livo.biz.baseui.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.baseui.R
import com.melrilia.livo.biz.baseui.databinding.ItemShareBinding
import com.melrilia.livo.biz.baseui.kt.loadResId

class ShareItemView(context: Context?) : RelativeLayout(context) {

    private var binding: ItemShareBinding = ItemShareBinding.inflate(LayoutInflater.from(context), this, true)

    fun setModel(item: SharePlatItem) {
        // Only room items change the icon size, and other items leave the layout params as they
        // are.
        if (item.isFromRoom) {
            val params = binding.ivIcon.layoutParams as ConstraintLayout.LayoutParams
            params.width = SizeUtils.dpToPx(48f)
            params.height = SizeUtils.dpToPx(48f)
            binding.ivIcon.layoutParams = params
        }
        // "link" and any unmatched name both get the link icon. For example, "whatsapp" in lower
        // case falls to the else branch.
        val resId = when (item.name) {
            "WhatsApp" -> {
                R.drawable.live_share_whatsapp
            }
            "Facebook" -> {
                R.drawable.live_share_facebook
            }
            "link" -> {
                R.drawable.live_share_link
            }
            SharePlatItem.SHARE_FRIEND -> {
                R.drawable.live_share_friend
            }
            else -> {
                R.drawable.live_share_link
            }
        }
        binding.ivIcon.visibility = View.VISIBLE
        binding.ivIcon.loadResId(resId)
        // Only WhatsApp, Facebook and SHARE_FRIEND show their own name, while "link" and every
        // other name show R.string.Oy.
        binding.tvName.text = when (item.name) {
            "WhatsApp", "Facebook", SharePlatItem.SHARE_FRIEND -> {
                item.name
            }
            else -> {
                context.getString(R.string.Oy)
            }
        }
    }
}
