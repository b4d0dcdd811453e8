/*
 * Mutable holder for one gift send: gift, chosen players, isQuanmai flag, count and reward source,
 * each nullable and null until assigned.
 */
package com.melrilia.livo.room.vm

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.gift.data.BizGiftInfo
import com.melrilia.livo.biz.gift.data.BizGiftPlayerInfo

@SuppressLint("ParcelCreator")
class SendGiftParams : BizDataInfo() {

    var giftInfo: BizGiftInfo? = null

    var selectedPlayers: List<BizGiftPlayerInfo>? = null

    var isQuanmai: Boolean? = null

    var selectNum: Int? = null

    var rewardSource: String? = null
}
