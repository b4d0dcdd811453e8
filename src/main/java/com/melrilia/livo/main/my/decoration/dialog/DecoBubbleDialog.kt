/*
 * Shows a purchase sheet for one bubble decoration and buys it through DecoBuyRequest. The caller
 * sets decoration, bgIndex and onBuySuccess before showing the dialog, since initViews reads them
 * once. initViews fills in the name, price and validity, loads the decoration's icon with Coil,
 * and uses isBuy to show either the confirm-and-price row or the way-to-get row. Confirm runs
 * buyDecoration, whose reply calls onBuySuccess, opens a BalanceDialog or shows a toast.
 */
package com.melrilia.livo.main.my.decoration.dialog

import android.annotation.SuppressLint

import coil.load

import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.singleClick
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.databinding.DialogDecoBubbleBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.request.DecoBuyRequest
import com.melrilia.livo.payment.ui.BalanceDialog

/**
 * 气泡装扮，购买
 */
class DecoBubbleDialog : BaseVBDialog20PerFragment<DialogDecoBubbleBinding>() {

    /**
     * When this is null, the dialog dismisses itself and buyDecoration does nothing.
     */
    var decoration: DecorationBean? = null

    /**
     * Must be 0 to 6 to index bgResIds; 4, for example, selects bg_dialog_deco_avatar5.
     */
    var bgIndex: Int = 0

    /**
     * Runs before the dismiss that follows a successful purchase.
     */
    var onBuySuccess: (() -> Unit)? = null

    private val bgResIds = intArrayOf(
        R.drawable.bg_dialog_deco_avatar1,
        R.drawable.bg_dialog_deco_avatar2,
        R.drawable.bg_dialog_deco_avatar3,
        R.drawable.bg_dialog_deco_avatar4,
        R.drawable.bg_dialog_deco_avatar5,
        R.drawable.bg_dialog_deco_avatar6,
        R.drawable.bg_dialog_deco_avatar7,
    )

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        val decoration = this.decoration
        // The method keeps going after this call, so with a null decoration all conditional views
        // are simply hidden.
        if (decoration == null) {
            dismissAllowingStateLoss()
        }
        binding.topLL.setBackgroundResource(bgResIds[bgIndex])
        decoration?.let {
            binding.validityTV.text = DateUtils.formatDurationCeil(it.duration)
            binding.coinsTV.text = it.sale_price.toString()
            binding.avatarFrameNameTV.text = it.name
            // Coil's load fetches the icon into iconIV.
            binding.iconIV.load(it.icon)
        }
        binding.wayDescTV.text = decoration?.getway_desc
        // isBuy decides which of the two rows appears: confirm and price when true, way
        // description and preview when false.
        binding.confirmTV.setViewVisible(decoration != null && decoration.isBuy)
        binding.priceLL.setViewVisible(decoration != null && decoration.isBuy)
        binding.wayLL.setViewVisible(decoration != null && !decoration.isBuy)
        binding.preView.setViewVisible(decoration != null && !decoration.isBuy)
        binding.priceLL.setBackgroundResource(
            if (decoration != null && !decoration.isBuy) {
                R.drawable.border_bottom_f1f9fc
            } else {
                R.color.ep
            }
        )
        binding.confirmTV.singleClick { buyDecoration() }
        binding.closeIV.singleClick { dismissAllowingStateLoss() }
    }

    override fun getWindowAnimationsRes(): Int {
        return R.style.D4
    }

    private fun buyDecoration() {
        decoration?.let { it ->
            RLoadingDialog.show(context, true)
            DecoBuyRequest.create()
                .withDecorationId(it.id)
                .setListener(object : ModelRequestListener<String> {
                    override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String>?) {
                        // Both callbacks cancel the loading dialog first.
                        RLoadingDialog.cancel()
                        // For code 2202, a BalanceDialog with the R.string.In text replaces this
                        // dialog. Other codes show errMsg as a toast if it is present.
                        if (errCode == 2202) {
                            val dialog = BalanceDialog()
                            dialog.content = StringUtils.getStringRes(R.string.In)
                            dialog.showDialog(parentFragmentManager, null)
                            dismissAllowingStateLoss()
                        } else {
                            errMsg?.let { showToast(it) }
                        }
                    }

                    override fun onSuccess(response: BizInfo<String>?) {
                        RLoadingDialog.cancel()
                        response?.let {
                            // Success requires errno 0 in a non-null response. Otherwise errmsg is
                            // shown as a toast, or nothing happens if the response is null.
                            if (it.errno == 0) {
                                onBuySuccess?.invoke()
                                dismissAllowingStateLoss()
                            } else {
                                it.errmsg?.let { showToast(it) }
                            }
                        }
                    }
                }).createFileEngine()
        }
    }
}
