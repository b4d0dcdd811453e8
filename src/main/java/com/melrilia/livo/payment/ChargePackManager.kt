/*
 * Routes a tapped charge pack to its UI by chargePackType: type 1 stores first-charge info on
 * FirstChargeManager and shows one of two first-charge dialogs, type 2 fills and shows an SVIP
 * dialog, and types 3 and 4 open the pack's goto URL as an in-app H5 page. Each branch first
 * decodes the pack's JSON through parseJson and quietly stops if that yields null.
 */
package com.melrilia.livo.payment

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.payment.data.BizFirstChargeInfo
import com.melrilia.livo.payment.data.ChargePackInfo
import com.melrilia.livo.payment.data.FirstChargeGiftBagBean
import com.melrilia.livo.payment.data.FirstSVIPInfo
import com.melrilia.livo.payment.ui.FirstChargeDialog
import com.melrilia.livo.payment.ui.FirstChargeTestDialog
import com.melrilia.livo.payment.ui.FirstSVIPDialog

@SuppressLint("StaticFieldLeak")
object ChargePackManager {

    fun openChargePack(context: Context?, fm: FragmentManager?, info: ChargePackInfo) {
        // The null check comes before tracking, so a click with no context logs no event; the
        // event records the type as a string, e.g. "2".
        if (context == null) return
        EventAgentWrapper.trackEventPairs(
            "gift_panel_goods_click",
            Pair("giftpack_type", info.chargePackType.toString())
        )
        when (info.chargePackType) {
            1 -> {
                // 首充
                val giftBag = parseJson(info.chargePackInfo, BizFirstChargeInfo::class.java) ?: return
                val style = giftBag.style
                // Both fields are set before the dialog is shown, the same shared state
                // showFirstChargeDialog writes.
                FirstChargeManager.cachedInfo = giftBag
                FirstChargeManager.source = "OnLine"
                // Only the exact style "default" picks FirstChargeDialog; any other style, null
                // included, shows FirstChargeTestDialog.
                if (style == "default") {
                    val dialog = FirstChargeDialog()
                    dialog.showDialog(fm, null)
                } else {
                    val dialog = FirstChargeTestDialog()
                    dialog.showDialog(fm, null)
                }
            }
            2 -> {
                // svip
                val giftBag = parseJson(info.chargePackInfo, FirstSVIPInfo::class.java) ?: return
                FirstSVIPDialog().apply {
                    // Each text is set only when the payload has it; otherwise the dialog keeps
                    // its own value.
                    giftBag.topDescription?.let {
                        labelText = it
                    }
                    giftBag.giftDescription?.let {
                        titleText = it
                    }
                    giftBag.topTips?.let {
                        tipsText = it
                    }
                    countdown = giftBag.remainingTime
                    giftList = giftBag.giftConfig
                    showDialog(fm, null)

                }
            }

            // A pack with a null goto does nothing after the click is tracked.
            3,4 -> {
                // 点击会跳H5页面不会弹窗
                val giftBag = parseJson(info.chargePackInfo, FirstChargeGiftBagBean::class.java) ?: return
                giftBag.goto?.let {
                    openH5Url(context, it)
                }
            }

        }
    }

    fun openH5Url(context: Context, url: String) {
        JumpUtils.SubscriptH5Inner.createSubscript(url)
            .setDialogRatio(1.0f)
            .setBgColorRes(R.color.C9)
            .setHideTopbar(true)
            .setInDialogSeq(true)
            .open(context)
    }

    /**
     * Gives null for a null message or any exception from Gson, so callers can stop with ?:
     * return.
     */
    fun <T> parseJson(msg: String?, obj: Class<T>): T? {
        if (msg == null) return null
        try {
            return Gson().fromJson(msg, obj)
        } catch (e: Exception) {
            return null
        }
    }

}
