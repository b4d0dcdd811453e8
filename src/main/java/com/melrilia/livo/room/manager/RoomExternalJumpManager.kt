/*
 * Asks the server for a room's lucky-pan info and, when a draw URL comes back, opens that URL as
 * an in-app H5 page inside a dialog. The room id is passed to the page as "locationId". The result
 * is handled asynchronously in the request callback.
 */
package com.melrilia.livo.room.manager

import android.content.Context
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.room.create.request.RoomLuckyPanRequest
import com.melrilia.livo.room.data.RoomLuckyPanInfo

class RoomExternalJumpManager(ctx: Context?) : RoomBaseManager(ctx) {

    /**
     * 检查是否kr外抽奖
     * @param liveId 房间id
     */
    fun checkOpenLottery(liveId: String) {
        RoomLuckyPanRequest().setListener(object : SimpleModelRequestListener<RoomLuckyPanInfo?>() {
            override fun onSuccess(response: BizInfo<RoomLuckyPanInfo?>?) {
                // A null response or null data ends the callback without doing anything.
                val data = response?.data ?: return
                val finalRoomId = liveId
                // A null or empty draw URL means there is nothing to open.
                if (!data.drawUrl.isNullOrEmpty()) {
                    val jMap = HashMap<String, String>()
                    jMap["locationId"] = finalRoomId
                    // The page opens in a dialog with ratio 1, a hidden top bar and dialog
                    // sequencing, using the context held by the base manager.
                    JumpUtils.SubscriptH5Inner.createSubscript(data.drawUrl)
                        .setDialogRatio(1f)
                        .setBgColorRes(R.color.aa)
                        .setHideTopbar(true)
                        .setInDialogSeq(true)
                        .openWithParams(context, jMap)
                }
            }
        }).createEngine()
    }
}
