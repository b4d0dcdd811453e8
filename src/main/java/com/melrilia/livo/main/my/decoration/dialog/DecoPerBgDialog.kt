/*
 * Shows a decoration for sale on one of seven header backgrounds, with a preview built from the
 * current user's avatar and the decoration's SVGA. When the decoration is buyable, price and
 * confirm are shown; otherwise, the way-to-get text and preview are shown. Confirm sends a
 * DecoBuyRequest. A success calls successCallback and closes the dialog, while error code 2202
 * hands over to a BalanceDialog.
 */
package com.melrilia.livo.main.my.decoration.dialog

import android.annotation.SuppressLint
import coil.Coil
import coil.request.ImageRequest
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.databinding.DialogDecoPerbgBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.biz.baseui.utils.decodeFromURL
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.request.DecoBuyRequest
import com.melrilia.livo.payment.ui.BalanceDialog

class DecoPerBgDialog : BaseVBDialog20PerFragment<DialogDecoPerbgBinding>() {
    var decoration: DecorationBean? = null
    /**
     * Indexes backgroundResIds, so it must be between 0 and 6 or initViews throws.
     */
    var selectedIndex = 0
    var successCallback: (() -> Unit)? = null

    val backgroundResIds = intArrayOf(
        R.drawable.bg_dialog_deco_avatar1,
        R.drawable.bg_dialog_deco_avatar2,
        R.drawable.bg_dialog_deco_avatar3,
        R.drawable.bg_dialog_deco_avatar4,
        R.drawable.bg_dialog_deco_avatar5,
        R.drawable.bg_dialog_deco_avatar6,
        R.drawable.bg_dialog_deco_avatar7
    )

    override fun getWindowAnimationsRes(): Int = R.style.D4

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        binding.apply {
            // Unlike the medal dialog, a null decoration does not return. The background and
            // visibility code below still runs, with every section hidden.
            val deco = decoration ?: run { dismissAllowingStateLoss(); null }
            topLL.setBackgroundResource(backgroundResIds[selectedIndex])
            deco?.let { d ->
                validityTV.text = DateUtils.formatDurationCeil(d.duration)
                coinsTV.text = d.sale_price.toString()
                avatarFrameNameTV.text = d.name
                Coil.imageLoader(iconIV.context).enqueue(
                    ImageRequest.Builder(iconIV.context).data(BizUtils.avatar).target(iconIV).build()
                )
                mSVGAImage.decodeFromURL(d.resource ?: "", true, null, null)
            }

            wayDescTV.text = deco?.getway_desc
            // isBuy true shows confirm and price; isBuy false shows the way text and preview.
            confirmTV.setViewVisible(deco != null && deco.isBuy)
            priceLL.setViewVisible(deco != null && deco.isBuy)
            wayLL.setViewVisible(deco != null && !deco.isBuy)
            preView.setViewVisible(deco != null && !deco.isBuy)
            priceLL.setBackgroundResource(if (deco == null || deco.isBuy) R.color.ep else R.drawable.border_bottom_f1f9fc)

            confirmTV.setOnSingleClickListener {
                requestBuy()
            }
            closeIV.setOnSingleClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun requestBuy() {
        // With no decoration, nothing is sent and no loading dialog appears.
        val deco = decoration ?: return
        RLoadingDialog.show(context, true)
        DecoBuyRequest.create()
            .withDecorationId(deco.id)
            .setListener(object : ModelRequestListener<String> {
                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    // Only code 2202 opens a BalanceDialog with message In. Every other failure
                    // shows errMsg as a toast, if there is one.
                    if (errCode == 2202) {
                        val content = BalanceDialog().apply {
                            content = StringUtils.getStringRes(R.string.In)
                        }
                        // The balance dialog goes through this dialog's parentFragmentManager, and
                        // then this dialog closes.
                        content.showDialog(parentFragmentManager, null)
                        dismissAllowingStateLoss()
                    } else {
                        errMsg?.let { showToast(it) }
                    }
                }

                override fun onSuccess(response: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    // A non-zero errno shows the server's errmsg and keeps the dialog open, so the
                    // user can try again.
                    if (response?.errno == 0) {
                        // The callback runs before the dialog is dismissed.
                        successCallback?.invoke()
                        dismissAllowingStateLoss()
                    } else {
                        response?.errmsg?.let { showToast(it) }
                    }
                }
            }).createFileEngine()
    }
}
