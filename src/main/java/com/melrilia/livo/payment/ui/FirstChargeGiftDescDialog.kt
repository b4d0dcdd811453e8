/*
 * Fills a gift description dialog from giftInfo, falling back to defaults when the description or
 * coin text is blank, and wires the close icon even when giftInfo is null.
 */
package com.melrilia.livo.payment.ui

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.databinding.DialogFirstChargeGiftDescBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.kt.loadWithDefaultImage
import com.melrilia.livo.payment.R
import com.melrilia.livo.payment.data.BizFirstChargeGiftInfo

class FirstChargeGiftDescDialog: BaseVBDialog20PerFragment<DialogFirstChargeGiftDescBinding>() {

    var giftInfo: BizFirstChargeGiftInfo? = null

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // The local copy lets the mutable property be smart-cast to non-null.
        val giftInfo = giftInfo
        if (giftInfo != null) {
            with(binding) {
                nameTV.text = giftInfo.name
                // The resource string is used only when desc is null or blank; otherwise takeIf
                // yields null and desc is shown.
                descTV.text = getString(R.string.f).takeIf {
                    giftInfo.desc.isNullOrBlank()
                } ?: giftInfo.desc
                iconIV.loadWithDefaultImage(giftInfo.icon, R.drawable.icon_pic_def)
                // Shows num as text when coinDesc is null or blank, e.g. num 5 gives "5";
                // otherwise coinDesc is shown.
                numTV.text = giftInfo.num.toString().takeIf {
                    giftInfo.coinDesc.isNullOrBlank()
                } ?: giftInfo.coinDesc
            }
        }
        binding.closeIV.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
    }
}
