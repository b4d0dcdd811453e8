/*
 * Shows the details of one gift wall entry, which must be assigned to info before the dialog
 * shows, or it dismisses at once. It fills the name with its count, how-to-get text, coin amount
 * and icon. The close and confirm buttons both just dismiss, and a dialog-specific window
 * animation style is supplied.
 */
package com.melrilia.livo.main.dialog

import android.annotation.SuppressLint
import coil.load
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.databinding.DialogGiftWallDescBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.main.my.data.GiftWallInfo

class GiftWallDescDialog : BaseVBDialog20PerFragment<DialogGiftWallDescBinding>() {

    var info: GiftWallInfo.Info? = null

    @SuppressLint("SetTextI18n")
    override fun afterViews() {
        val info = this.info ?: return dismissAllowingStateLoss()
        // Name and count are joined with " x", so gift_name "Rose" with gift_num 3 reads "Rose
        // x3".
        binding.nameTV.text = info.gift_name + " x" + info.gift_num
        binding.wayDescTV.text = info.get_way
        binding.coinsTV.text = info.amount.toString()
        binding.iconIV.load(info.gift_icon)

        setOnSingleClickListener(binding.closeIV) {
            dismissAllowingStateLoss()
        }
        setOnSingleClickListener(binding.confirmTV) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Overrides the base dialog's animation hook to return R.style.D4 for this dialog's window.
     */
    override fun getWindowAnimationsRes(): Int {
        return R.style.D4
    }

}
