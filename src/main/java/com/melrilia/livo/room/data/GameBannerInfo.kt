/*
 * Banner entry with an image, a link and a type code.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class GameBannerInfo(
    var image: String? = "",
    var url: String? = "",
    var type: Int = 0
) : BizDataInfo() {

    /**
     * Values for type; the constructor default of 0 matches ACTIVE_NORMAL.
     */
    companion object {
        //正常活动
        const val ACTIVE_NORMAL = 0

        //小游戏
        const val LITTLE_GAME = 1

        //幸运转盘游戏
        const val LUCKY_PAN_GAME = 2
    }
}
