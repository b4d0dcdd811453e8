/*
 * Fetches and caches the BaiShun game config, and opens the game center when the server says the
 * user may enter it. openGameCenter shows a centered loading indicator and sends
 * RoomEnterGameRequest. On success it opens the game center page for users with a recharge, as a
 * full page or a dialog depending on isFull, and otherwise shows a ChargeDialog. The cached config
 * is written only by getBaiShunConfig and is not read by openGameCenter.
 */
package com.melrilia.livo.manager

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.baseui.utils.CenterLoading
import com.melrilia.livo.manager.bean.BaiShunConfig
import com.melrilia.livo.payment.ui.ChargeDialog
import com.melrilia.livo.room.create.bean.RoomEnterGameBean
import com.melrilia.livo.room.create.request.RoomEnterGameRequest
import com.melrilia.livo.room.request.RoomBaiShunGameConfigRequest

object GameManager {

    /**
     * Stays null until getBaiShunConfig gets a reply with data; a later reply with null data keeps
     * the previous value.
     */
    var config: BaiShunConfig? = null

    fun getBaiShunConfig() {
        RoomBaiShunGameConfigRequest.create()
            .setListener(object : SimpleModelRequestListener<BaiShunConfig>() {
                override fun onSuccess(response: BizInfo<BaiShunConfig>) {
                    response.data?.let {
                        config = it
                    }
                }
            }).createSimpleEngine()
    }

    /**
     * An isFull of null takes the dialog branch like false, and a null roomId is sent as an empty
     * party_room_id.
     */
    fun openGameCenter(context: Context?, fm: FragmentManager, isFull: Boolean? = false, roomId: String? = "") {
        RoomEnterGameRequest.create()
            .setListener(object : SimpleModelRequestListener<RoomEnterGameBean>() {
                override fun onSuccess(response: BizInfo<RoomEnterGameBean>) {
                    CenterLoading.dismissAll()
                    response.data?.let { bean ->
                        if (bean.hasOnceRecharge == 1) {
                            if (isFull == true) {
                                // The URL comes from AppConfig and is null when configInfo or
                                // gameCenter has not been loaded; it is passed on as is.
                                val gameCenterUrlFull = AppConfig.configInfo?.gameCenter?.gameCenterUrlFull
                                JumpUtils.H5Inner.fromUrl(gameCenterUrlFull).launch()
                            } else {
                                val bundle = HashMap<String, String>()
                                bundle["party_room_id"] = roomId ?: ""
                                val gameCenterUrl = AppConfig.configInfo?.gameCenter?.gameCenterUrl
                                JumpUtils.SubscriptH5Inner
                                    .createSubscript(gameCenterUrl)
                                    .setDialogRatio(0.45f)
                                    .setBgColorRes(R.color.aa)
                                    .setHideTopbar(true)
                                    .setInDialogSeq(true)
                                    .setShowLoading(false)
                                    .openWithParams(context, bundle)
                            }
                        } else {
                            CenterLoading.dismissAll()
                            val dialog = ChargeDialog()
                            dialog.businessType = 5
                            dialog.showDialog(fm, null)
                        }
                    }
                }

                override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<RoomEnterGameBean>?) {
                    super.onFailure(errCode, errMsg, response)
                    CenterLoading.dismissAll()
                }

            }).createEngine()
        // The loader is shown right after the request is started, and both onSuccess and onFailure
        // dismiss it, so it stays up until a reply arrives.
        CenterLoading.show()
    }
}
