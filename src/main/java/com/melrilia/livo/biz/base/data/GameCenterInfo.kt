/*
 * Holds whether a game can be started, plus the page, icon and full-screen addresses for the game
 * center.
 */
package com.melrilia.livo.biz.base.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * @Description 游戏中心的相关信息
 */

@SuppressLint("ParcelCreator")
data class GameCenterInfo(
    var canGame: Int = 0,//是否能够开启游戏
    var gameCenterUrl: String? = "",//游戏地址H5页面
    var gameCenterIcon: String? = "",//游戏地址icon
    var gameCenterUrlFull: String? = "",//全屏游戏地址
) : Parcelable {

    /**
     * Returns 0, so the parcel reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // 不写入任何字段
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}
