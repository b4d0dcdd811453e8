/*
 * Opens the current user's own party room after checking their personal room authorization. A
 * loading indicator is shown while the auth request runs. The result then sends the user to one
 * of: an H5 page, the room-info screen, a frozen-room page, a toast, or the live room. The fetched
 * auth info is cached on BizUser before any routing, and every success and failure path dismisses
 * the loading indicator.
 */
package com.melrilia.livo.main.party

import android.content.Context
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.jump.RoomJumpBuilder
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.biz.baseui.utils.CenterLoading
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.biz.user.request.BizPersonalRoomAuthRequest
import com.melrilia.livo.biz.user.request.bean.PersonalRoomAuthInfo

object PartyManager {
    fun enterRoomForSelf(context: Context) {
        CenterLoading.show()
        BizPersonalRoomAuthRequest.create().setListener(object :
            SimpleModelRequestListener<PersonalRoomAuthInfo>() {
            override fun onSuccess(response: BizInfo<PersonalRoomAuthInfo>?) {
                // A missing response or missing data ends here: the loading is dismissed, and
                // there is no navigation or message.
                val roomInfo = response?.data ?: run {
                    CenterLoading.dismissAll()
                    return
                }
                BizUser.getInstance().personalRoomAuthInfo = roomInfo
                // Checks run in order, so a later case is reached only when every earlier one
                // fails: no create permission, then no room yet, then frozen, then offline, then
                // entering the room.
                if (!roomInfo.haveCreatePermission()) {
                    val h5 =
                        if (!BizUtils.isFeatureDisabled()) R.string.il else R.string.jl
                    JumpUtils.H5Inner.fromUrl(StringUtils.getStringRes(h5)).launch()
                } else if (!roomInfo.hasCreatedRoom()) {
                    RouterConfig.Room.openInfo()
                } else if (roomInfo.data != null && roomInfo.isInFrozen()) {
                    val h5 =
                        if (!BizUtils.isFeatureDisabled()) R.string.gl else R.string.hl
                    JumpUtils.H5Lucid.createLucid(StringUtils.getStringRes(h5)).launch()
                } else if (roomInfo.data != null && roomInfo.isOffLine()) {
                    ToastUtils.showToastByResId(R.string.ND)
                } else if (roomInfo.data != null) {
                    RoomJumpBuilder.create(roomInfo.data?.live_id)
                        .setEnterWay("party_create_room_success")
                        .navigate()
                }
                CenterLoading.dismissAll()
            }

            override fun onFailure(
                errCode: Int,
                errMsg: String?,
                response: BizInfo<PersonalRoomAuthInfo>?
            ) {
                CenterLoading.dismissAll()
                ToastUtils.showErrorToast(errMsg)
            }
        }).createEngine()
    }
}
