/*
 * Binds one daily-sign cell from the p9 layout: convert reads the reward and a numeric status from
 * each SignAdapterUiState. The reward type picks which of two image views shows, and the status
 * picks the day label, marker and background. Each branch sets every toggled view explicitly.
 * BaseQuickAdapter reuses holders, so a value left over from an earlier item would otherwise stay
 * on screen.
 */
package com.melrilia.livo.main.adapter

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import coil.Coil
import coil.request.ImageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.main.vm.SignAdapterUiState

class SignAdapter : BaseQuickAdapter<SignAdapterUiState, BaseViewHolder>(R.layout.p9) {

    public override fun convert(holder: BaseViewHolder, item: SignAdapterUiState) {
        val signData = item.signData
        val context = holder.itemView.context
        val llItem = holder.getView<View>(R.id.n10)
        val tvDay = holder.getView<AppCompatTextView>(R.id.hY)
        val tvSigned = holder.getView<AppCompatTextView>(R.id.iY)
        val ivGiftGold = holder.getView<AppCompatImageView>(R.id.br)
        val ivGiftAvatar = holder.getView<AppCompatImageView>(R.id.zo)
        val ivWait = holder.getView<AppCompatImageView>(R.id.Ou)
        val tvName = holder.getView<TextView>(R.id.lY)
        val vCornerBg = holder.getView<View>(R.id.s10)
        val ivSign = holder.getView<View>(R.id.C30)
        val reward = signData.prize
        tvName.text = reward?.name
        // Both day labels get the same formatted text; only the status branch below decides which
        // of them is visible.
        tvDay.text = StringUtils.getStringRes(R.string.ty, signData.day.toString())
        tvSigned.text = StringUtils.getStringRes(R.string.ty, signData.day.toString())
        // The icon goes to both image views; the type check below only toggles visibility and does
        // not choose what is loaded.
        Coil.imageLoader(ivGiftGold.context).enqueue(ImageRequest.Builder(ivGiftGold.context).data(reward?.icon).target(ivGiftGold).build())
        Coil.imageLoader(ivGiftAvatar.context).enqueue(ImageRequest.Builder(ivGiftAvatar.context).data(reward?.icon).target(ivGiftAvatar).build())
        // Sets the text shown after the name assignment above: a rewardNumDesc of x10 shows x10, a
        // null rewardNumDesc falls back to the name, and a null reward leaves the text null.
        tvName.text = reward?.rewardNumDesc?.toString() ?: reward?.name
        // Only a gold reward shows the gold view. Avatar rewards, every other type and a null
        // reward fall through to the avatar view. INVISIBLE keeps the hidden view's space in the
        // layout.
        if (reward != null && reward.checkIsGold()) {
            ivGiftGold.visibility = View.VISIBLE
            ivGiftAvatar.visibility = View.INVISIBLE
        } else if (reward != null && reward.checkIsAvatar()) {
            ivGiftGold.visibility = View.INVISIBLE
            ivGiftAvatar.visibility = View.VISIBLE
        } else {
            ivGiftGold.visibility = View.INVISIBLE
            ivGiftAvatar.visibility = View.VISIBLE
        }

        when (item.status) {
            // Status 2 hides the day text and wait icon, and shows the signed text and sign view
            // on the ta background.
            2 -> {
                vCornerBg.visibility = View.GONE
                llItem.setBackgroundColor(ContextCompat.getColor(context, R.color.ta))
                tvDay.visibility = View.GONE
                tvSigned.visibility = View.VISIBLE
                ivWait.visibility = View.GONE
                tvName.setTextColor(ContextCompat.getColor(context, R.color.z5))
                ivSign.visibility = View.VISIBLE
            }

            // Status 3 is the only case that shows the corner background and the wait icon.
            3 -> {
                vCornerBg.visibility = View.VISIBLE
                llItem.setBackgroundColor(ContextCompat.getColor(context, R.color.x5))
                tvDay.visibility = View.VISIBLE
                tvSigned.visibility = View.GONE
                ivWait.visibility = View.VISIBLE
                tvName.setTextColor(ContextCompat.getColor(context, R.color.z5))
                ivSign.visibility = View.GONE
            }

            else -> {
                // Any other status, such as 0 or an unexpected value, shows only the day text on
                // the x5 background.
                vCornerBg.visibility = View.GONE
                llItem.setBackgroundColor(ContextCompat.getColor(context, R.color.x5))
                tvDay.visibility = View.VISIBLE
                tvSigned.visibility = View.GONE
                ivWait.visibility = View.GONE
                tvName.setTextColor(ContextCompat.getColor(context, R.color.z5))
                ivSign.visibility = View.GONE
            }
        }
    }
}
