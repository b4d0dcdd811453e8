/*
 * Shows a purchase sheet for one avatar-frame decoration and buys it through DecoBuyRequest. The
 * caller sets decoration, bgIndex and onBuySuccess before showing the dialog, because initViews
 * reads them once when it builds the views. initViews fills in the name, sale price and validity,
 * previews the frame over BizUtils.getAvatar() and the decoration's resource, and uses isBuy to
 * choose between the price-and-confirm row and the way-to-get row. Confirm runs buyDecoration,
 * whose reply calls onBuySuccess, opens a BalanceDialog or shows a toast.
 */
package com.melrilia.livo.main.my.decoration.dialog

import android.annotation.SuppressLint

import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.singleClick
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.databinding.DialogDecoAvatarBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.kt.loadImage
import com.melrilia.livo.biz.baseui.utils.decodeFromURL
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.request.DecoBuyRequest
import com.melrilia.livo.payment.ui.BalanceDialog

/**
 * 头像框装扮，购买头像框
 */
class DecoAvatarDialog : BaseVBDialog20PerFragment<DialogDecoAvatarBinding>() {

    /**
     * When this is null, initViews dismisses the dialog and buyDecoration does nothing.
     */
    var decoration: DecorationBean? = null

    /**
     * Index into bgResIds, valid from 0 to 6. For example, 2 picks bg_dialog_deco_avatar3, while 7
     * or more throws ArrayIndexOutOfBoundsException in initViews.
     */
    var bgIndex: Int = 0

    /**
     * Invoked only after a reply with errno 0, just before the dialog dismisses.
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
        // Dismissing does not return from the method, so the rest still runs. With a null
        // decoration, every isBuy-driven view below is hidden.
        if (decoration == null) {
            dismissAllowingStateLoss()
        }
        binding.topLL.setBackgroundResource(bgResIds[bgIndex])
        decoration?.let {
            binding.validityTV.text = DateUtils.formatDurationCeil(it.duration)
            binding.coinsTV.text = it.sale_price.toString()
            binding.avatarFrameNameTV.text = it.name
            binding.avatarIV.loadImage(BizUtils.getAvatar())
            binding.mSVGAImage.decodeFromURL(it.resource ?: "", true, null, null)
        }
        binding.wayDescTV.text = decoration?.getway_desc
        // When isBuy is true, confirmTV and priceLL are shown; when it is false, wayLL and preView
        // are shown instead.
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
                        // The loading dialog opened before the request is cancelled first in both
                        // callbacks, so every reply closes it.
                        RLoadingDialog.cancel()
                        // Code 2202 opens a BalanceDialog through this dialog's parent fragment
                        // manager before this one dismisses. Any other code only shows errMsg as a
                        // toast when errMsg is non-null.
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
                        // A null response only closes the loading dialog and leaves this dialog
                        // open.
                        response?.let {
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
