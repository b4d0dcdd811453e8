/*
 * Outcome of loading a call target's user info. Success always carries the user, while cost and
 * wallet may be null.
 */
package com.melrilia.livo.video.bean

import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.data.video.UserCostBean
import com.melrilia.livo.payment.data.wallet.WalletBean

/**
 * [视频功能]查询用户信息的请求状态
 */
sealed class VideoInfoState {
    /**
     * 需要传递[targetUserInfo]用户信息，[cost]消耗金币信息，[wallet]钱包信息。
     */
    class Success(val targetUserInfo: BizUserInfo, val cost: UserCostBean?, val wallet: WalletBean?) :
        VideoInfoState()

    /**
     * A failure carries only a message.
     */
    class Error(val msg: String) : VideoInfoState()
}
