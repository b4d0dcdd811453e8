package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 幸运转盘信息
 */
@SuppressLint("ParcelCreator")
class RoomLuckyPanInfo : BizDataInfo() {
    // 图标
    var drawIcon: String? = ""
    // 跳转链接
    var drawUrl: String? = ""
}
