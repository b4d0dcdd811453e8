/*
 * Keeps the last first-charge info and picks which charge dialog to show. requestBalance asks the
 * server for it: on success it caches the data and shows a first-charge dialog when isFirstCharge
 * is true, else may fall back to a plain ChargeDialog for chat or video; on failure only that
 * fallback is possible. showFirstChargeDialog reads cachedInfo, so it shows nothing until a
 * response or ChargePackManager has filled it. showSuccessDialog shows the gifts over whatever
 * activity is on top.
 */
package com.melrilia.livo.payment

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.payment.data.BizFirstChargeGiftInfo
import com.melrilia.livo.payment.data.BizFirstChargeInfo
import com.melrilia.livo.payment.request.BizIMFirstChargeRequest
import com.melrilia.livo.payment.ui.ChargeDialog
import com.melrilia.livo.payment.ui.FirstChargeDialog
import com.melrilia.livo.payment.ui.FirstChargeSuccessDialog
import com.melrilia.livo.payment.ui.FirstChargeTestDialog

object FirstChargeManager {

    const val TYPE_CHAT = 1//聊天
    const val TYPE_VIDEO = 3//视频
    const val TYPE_ONLINE = 2//直播间

    /**
     * Written here and by ChargePackManager; it keeps the last value across calls.
     */
    var cachedInfo: BizFirstChargeInfo? = null

    /**
     * "Chat", "OnLine" or "Video" once a first-charge dialog is opened through this code; "unKnow"
     * before that.
     */
    var source = "unKnow"

    fun reset() {
    }

    fun requestBalance(type:Int,intimateCount:Int,icon:String, sign:String, fm: FragmentManager, needNormalCharge: Boolean? = true,isMatchmaking:Boolean? = false) {
        // No request and no dialog at all when AppConfig.isEnabled is true.
        if (AppConfig.isEnabled) return
        BizIMFirstChargeRequest.newInstance().setListener(object : SimpleModelRequestListener<BizFirstChargeInfo>() {
            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<BizFirstChargeInfo>?) {
                super.onFailure(errCode, errMsg, response)
                // Only an explicit true shows the fallback; for TYPE_ONLINE the dialog is shown
                // with none of these fields set.
                if (needNormalCharge == true) {
                    val dialog = ChargeDialog()
                    when (type) {
                        TYPE_CHAT -> {
                            dialog.businessType = 2
                            dialog.progress = intimateCount
                            dialog.avatarUrl = icon
                        }

                        TYPE_VIDEO -> {
                            dialog.businessType = 3
                            dialog.avatarUrl = icon
                            dialog.tipsText = sign
                        }
                    }
                    dialog.showDialog(fm, null)
                }
            }

            override fun onSuccess(response: BizInfo<BizFirstChargeInfo>) {
                response.data?.run {
                    cachedInfo = this
                    if (isFirstCharge == true) {
                        // Any type other than chat or online is labelled "Video".
                        val temp = when (type){
                            TYPE_CHAT->"Chat"
                            TYPE_ONLINE->"OnLine"
                            else -> "Video"
                        }
                        showFirstChargeDialog(temp, fm)
                    } else if (type == TYPE_CHAT && needNormalCharge == true) {
                        val dialog = ChargeDialog()
                        dialog.businessType = 2
                        dialog.progress = intimateCount
                        dialog.avatarUrl = icon
                        dialog.showDialog(fm, null)
                    }else if (type == TYPE_VIDEO  && needNormalCharge == true) {
                        val dialog = ChargeDialog()
                        // Matchmaking video uses business type 11 instead of 3; null counts as
                        // false.
                        dialog.businessType = if(isMatchmaking == true) 11 else 3
                        dialog.avatarUrl = icon
                        dialog.tipsText = sign
                        dialog.showDialog(fm, null)
                    }
                }
            }
        }).createEngine()
    }

    fun showFirstChargeDialog(from: String, fm: FragmentManager) {
        cachedInfo?.run {
            // Qualified so the assignment targets the manager's source, not anything on the run
            // receiver.
            this@FirstChargeManager.source = from
            if (style == "default") {
                val dialog = FirstChargeDialog()
                dialog.showDialog(fm, null)
            } else {
                val dialog = FirstChargeTestDialog()
                dialog.showDialog(fm, null)
            }
        }
    }

    fun showSuccessDialog(type: Int, list: List<BizFirstChargeGiftInfo>?) {
        if (list == null) return
        // Shows nothing without a top FragmentActivity; an empty but non-null list still shows the
        // dialog.
        val activity = ActivityUtils.getTopActivity() ?: return
        if (activity !is FragmentActivity) return
        val dialog = FirstChargeSuccessDialog()
        dialog.chargeType = type
        dialog.giftList = list
        dialog.showDialog(activity.supportFragmentManager, null)
    }


}
