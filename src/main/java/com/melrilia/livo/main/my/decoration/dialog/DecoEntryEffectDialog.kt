/*
 * Shows a purchase dialog for a decoration entry effect and buys it through a network request. The
 * caller sets decoration, bgIndex and buySuccessCallback before showing the dialog. initViews
 * fills the views from decoration and wires the buttons. The confirm button calls requestBuy,
 * which shows a loading dialog, sends DecoBuyRequest and closes the loading dialog in both
 * outcomes. On success the callback runs and this dialog closes; error code 2202 opens
 * BalanceDialog instead.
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
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.databinding.DialogDecoEntryEffectBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.request.DecoBuyRequest
import com.melrilia.livo.payment.ui.BalanceDialog

/**
 * 购买进场坐驾弹窗
 */
class DecoEntryEffectDialog : BaseVBDialog20PerFragment<DialogDecoEntryEffectBinding>() {

    var decoration: DecorationBean? = null
    var buySuccessCallback: (() -> Unit)? = null

    /**
     * Index into bgDrawables, so it must be 0..6. Any other value throws
     * ArrayIndexOutOfBoundsException when initViews sets the top background.
     */
    var bgIndex = 0
    private val bgDrawables = intArrayOf(
        R.drawable.bg_dialog_deco_vehicle1,
        R.drawable.bg_dialog_deco_vehicle2,
        R.drawable.bg_dialog_deco_vehicle3,
        R.drawable.bg_dialog_deco_vehicle4,
        R.drawable.bg_dialog_deco_vehicle5,
        R.drawable.bg_dialog_deco_vehicle6,
        R.drawable.bg_dialog_deco_vehicle7,
    )

    private fun requestBuy() {
        // A null decoration sends no request and shows no loading dialog.
        val decoration = this.decoration ?: return
        RLoadingDialog.show(context, true)
        DecoBuyRequest.create()
            .withDecorationId(decoration.id)
            .setListener(object : ModelRequestListener<String> {
                override fun onSuccess(response: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    // A null response only closes the loading dialog, with no toast and no
                    // dismissal.
                    if (response != null) {
                        if (response.errno == 0) {
                            // The callback runs before dismissal, while the fragment is still
                            // attached.
                            buySuccessCallback?.invoke()

                            dismissAllowingStateLoss()
                        } else {
                            response.errmsg?.let { showToast(it) }
                        }
                    }
                }

                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    // This code replaces this dialog with BalanceDialog, using the same
                    // parentFragmentManager. Every other failure shows errMsg, if there is one,
                    // and keeps the dialog open.
                    if (errCode == 2202) {
                        //代币不足
                        BalanceDialog().apply {
                            content = StringUtils.getStringRes(R.string.In)
                        }.showDialog(parentFragmentManager, null)
                        dismissAllowingStateLoss()
                    } else {
                        errMsg?.let { showToast(it) }
                    }
                }
            }).createFileEngine()
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        val decoration = this.decoration
        // Dismissal does not return early, so the binding below still runs. Every access there is
        // null-guarded.
        decoration ?: dismissAllowingStateLoss()
        with(binding) {
            topLL.setBackgroundResource(bgDrawables[bgIndex])

            if (decoration != null) {
                validityTV.text = DateUtils.formatDurationCeil(decoration.duration)
                coinsTV.text = decoration.sale_price.toString()
                vehicleNameTV.text = decoration.name

                iconIV.load(decoration.icon)
            }
            // decoration is read again when the button is clicked, not when it is bound.
            playIV.setOnSingleClickListener {
                DecoEntryEffectPreDialog().apply {
                    resourceInfo = this@DecoEntryEffectDialog.decoration?.resource_info
                }.showDialog(parentFragmentManager, null)
            }

            playIV.setViewVisible(decoration?.resource_info != null)

            wayDescTV.text = decoration?.getway_desc
            // isBuy true shows the confirm button and price row. false shows the way row and
            // preView. A null decoration hides all four.
            confirmTV.setViewVisible(decoration?.isBuy == true)
            priceLL.setViewVisible(decoration?.isBuy == true)
            wayLL.setViewVisible(decoration?.isBuy == false)
            preView.setViewVisible(decoration?.isBuy == false)
            // Only isBuy == false gets the bordered drawable. Otherwise the null falls through the
            // elvis operator to R.color.ep.
            priceLL.setBackgroundResource(
                if (decoration?.isBuy == false) {
                    R.drawable.border_bottom_f1f9fc
                } else {
                    null
                } ?: R.color.ep
            )

            confirmTV.setOnSingleClickListener {
                requestBuy()
            }

            closeIV.setOnSingleClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getWindowAnimationsRes(): Int {
        return R.style.D4
    }
}
