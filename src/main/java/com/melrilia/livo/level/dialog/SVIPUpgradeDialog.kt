/*
 * Shows a percentage-sized upgrade dialog built from a caller-supplied icon URL and message. It
 * reuses the level-upgrade layout with fixed top and bottom images, text color and title gradient.
 * The caller sets iconUrl and message before the view is created, because initViews reads them
 * only once, and both default to empty strings. The bottom button opens an in-app web page whose
 * address comes from one of two string resources.
 */
package com.melrilia.livo.level.dialog

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import coil.load

import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialogPerFragment
import com.melrilia.livo.biz.baseui.views.text.GradientTextView
import com.melrilia.livo.databinding.DialogRoomAllLevelUpgradeBinding

class SVIPUpgradeDialog: BaseVBDialogPerFragment<DialogRoomAllLevelUpgradeBinding>() {
    override fun getWindowAnimationsRes(): Int = R.style.DialogWindowAnimation
    override val verticalRatio: Float get() = 0.15f
    var iconUrl: String = ""
    var message: String = ""

    override fun initViews() {
        val ctx = context ?: return
        binding.apply {
            ivLevelUpTop.setImageResource(R.drawable.bg_svip_upgrade_top)
            ivLevelUpBottom.setImageResource(R.drawable.bg_svip_upgrade_bottom)
            tvLevelUpMsg.setTextColor(ContextCompat.getColor(ctx, R.color.color_CFFE0BD))
            tvLevelUpMsg.text = message
            ivLevelIcon.load(iconUrl)
            ivClose.setOnSingleClickListener {
                dismissAllowingStateLoss()
            }
            tvBottomBt.isVisible = true
            tvBottomBt.setBackgroundResource(R.drawable.icon_svip_upgrade_bottom_bt)
            tvBottomBt.setOnSingleClickListener {
                // The address resource is chosen on each click from BizUtils.isFeatureDisabled(),
                // and the dialog stays open after the page launches.
                val url = if (BizUtils.isFeatureDisabled()) StringUtils.getStringRes(R.string.vip_privilege_new_debug)
                else StringUtils.getStringRes(R.string.vip_privilege_new)
                JumpUtils.H5Inner.fromUrl(url).launch()

            }
            tvBottomBt.text = StringUtils.getStringRes(R.string.view_all_rights)
            // Both stops use the same color, so the vertical gradient renders as one solid color.
            tvLevelUpTitle.setColors(
                intArrayOf(
                    ContextCompat.getColor(ctx, R.color.WDBFBFF),
                    ContextCompat.getColor(ctx, R.color.WDBFBFF),

                ),  GradientTextView.GradientDirection.Vertical)
            tvLevelUpTitle.text = StringUtils.getStringRes(R.string.svip_up_title)
        }
    }
}
