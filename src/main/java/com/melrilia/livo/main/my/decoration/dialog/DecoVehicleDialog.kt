/*
 * Shows a purchase dialog for one vehicle decoration and buys it through DecoBuyRequest. The
 * caller sets decoration, and optionally bgIndex and confirmCallback, before showing the dialog,
 * because initViews reads them once when the views are built. initViews fills the views from the
 * bean and uses isBuy to choose between a price-and-confirm layout and a how-to-get layout. The
 * confirm button calls buy(), whose listener either invokes confirmCallback and closes, opens
 * BalanceDialog, or shows the returned message as a toast. The play button passes resource_info to
 * DecoVehiclePreDialog for a preview.
 */
package com.melrilia.livo.main.my.decoration.dialog

import android.annotation.SuppressLint
import coil.load
import com.galbedex.widget.RLoadingDialog
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.ModelRequestListener
import com.melrilia.livo.biz.base.utils.DateUtils
import com.melrilia.livo.biz.base.utils.onSingleClick
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.databinding.DialogDecoVehicleBinding
import com.melrilia.livo.biz.baseui.dialog.percentage.BaseVBDialog20PerFragment
import com.melrilia.livo.main.my.decoration.bean.DecorationBean
import com.melrilia.livo.main.my.decoration.request.DecoBuyRequest
import com.melrilia.livo.payment.ui.BalanceDialog

class DecoVehicleDialog : BaseVBDialog20PerFragment<DialogDecoVehicleBinding>() {

    var decoration: DecorationBean? = null

    /**
     * Invoked only after a purchase response with errno 0, just before this dialog dismisses
     * itself.
     */
    var confirmCallback: (() -> Unit)? = null

    // 背景图下标，用于切换背景
    var bgIndex = 0

    /**
     * bgIndex indexes this array, so it must stay in 0..6; any other value throws
     * ArrayIndexOutOfBoundsException at setBackgroundResource.
     */
    private val bgResIds = intArrayOf(
        R.drawable.bg_dialog_deco_vehicle1,
        R.drawable.bg_dialog_deco_vehicle2,
        R.drawable.bg_dialog_deco_vehicle3,
        R.drawable.bg_dialog_deco_vehicle4,
        R.drawable.bg_dialog_deco_vehicle5,
        R.drawable.bg_dialog_deco_vehicle6,
        R.drawable.bg_dialog_deco_vehicle7,
    )

    @SuppressLint("SetTextI18n")
    override fun initViews() {

        binding?.apply {
            // This only requests dismissal, and the rest of initViews still runs, so the later
            // reads of decoration go through safe calls.
            if (decoration == null) {
                dismissAllowingStateLoss()
            }

            topLL.setBackgroundResource(bgResIds[bgIndex])
            decoration?.let { mDeco ->
                validityTV.text = DateUtils.formatDurationCeil(mDeco.duration)
                coinsTV.text = mDeco.sale_price.toString()
                vehicleNameTV.text = mDeco.name

                iconIV.load(mDeco.icon)
            }

            playIV.onSingleClick {
                DecoVehiclePreDialog().apply {
                    resourceInfo = decoration?.resource_info
                    showDialog(this@DecoVehicleDialog.parentFragmentManager, null)
                }
            }
            playIV.setViewVisible(decoration?.resource_info != null)

            wayDescTV.text = decoration?.getway_desc
            // isBuy is compared with true and with false separately. True shows confirm and price,
            // false shows way and preview, and a null decoration hides all four.
            confirmTV.setViewVisible(decoration?.isBuy == true)
            priceLL.setViewVisible(decoration?.isBuy == true)
            wayLL.setViewVisible(decoration?.isBuy == false)
            preView.setViewVisible(decoration?.isBuy == false)
            // Only isBuy == false gets the bottom-border drawable; true and null both use
            // R.color.ep.
            priceLL.setBackgroundResource(
                if (decoration?.isBuy == false)
                R.drawable.border_bottom_f1f9fc
                else R.color.ep
            )

            // 立即购买
            confirmTV.onSingleClick {
                buy()
            }

            // 关闭
            closeIV.onSingleClick {
                dismissAllowingStateLoss()
            }
        }
    }

    // 立即购买
    private fun buy() {

        val mDeco = decoration ?: return

        // Both onFailure and onSuccess cancel this loading dialog before they do anything else.
        RLoadingDialog.show(context, true)
        DecoBuyRequest.create()
            .withDecorationId(mDeco.id)
            .setListener(object : ModelRequestListener<String> {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<String>?
                ) {
                    RLoadingDialog.cancel()
                    // For 2202, BalanceDialog goes on parentFragmentManager, so it stays up after
                    // this dialog dismisses. Any other code only shows errMsg, and a null errMsg
                    // shows nothing and leaves the purchase dialog open.
                    if (errCode == 2202) {
                        // 余额不足
                        BalanceDialog()
                            .also { dialog ->
                                val content = StringUtils.getStringRes(R.string.In)
                                dialog.content = content

                                dialog.showDialog(parentFragmentManager, null)
                            }

                        // 关闭
                        dismissAllowingStateLoss()
                    } else {
                        errMsg?.let { showToast(it) }
                    }

                }

                override fun onSuccess(response: BizInfo<String>?) {
                    RLoadingDialog.cancel()
                    response?.apply {
                        // A null response does nothing beyond cancelling the loading dialog. A
                        // non-zero errno shows errmsg and leaves this dialog open.
                        if (errno == 0) {
                            // 购买成功回调
                            confirmCallback?.invoke()

                            // 关闭
                            dismissAllowingStateLoss()
                        } else {
                            errmsg?.let { showToast(it) }
                        }
                    }

                }

            }).createFileEngine()


    }

    override fun getWindowAnimationsRes(): Int {
        return R.style.D4
    }
}
