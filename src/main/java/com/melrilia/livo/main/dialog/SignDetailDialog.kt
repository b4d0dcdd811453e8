/*
 * Shows the icon, reward name and reward tips of one sign-in day's prize, taken from signItem,
 * along with a close button.
 */
package com.melrilia.livo.main.dialog

import coil.load
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.databinding.DialogTaskSigninDetailsBinding
import com.melrilia.livo.main.vm.SignAdapterUiState

class SignDetailDialog : BaseVBDialog20PerFragment<DialogTaskSigninDetailsBinding>() {

    var signItem: SignAdapterUiState? = null

    override fun afterViews() {
        // signItem must be set before the views are built; if it is null, the method returns at
        // once, leaving the views empty and the close button without a handler.
        val item = signItem ?: return
        val signInfo = item.signData
        val ivDetailIcon = binding.ivDetailIcon
        val prize = signInfo.prize
        val icon = prize?.icon
        ivDetailIcon.load(icon)
        binding.tvName.text = prize?.rewardName
        binding.tvMsg.text = prize?.rewardTips

        binding.ivClose.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
    }
}
