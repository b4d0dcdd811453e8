/*
 * Carries a live room's notice: room id, content and notice text, type, mode, version number and
 * author id.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 直播间公告
 */
@SuppressLint("ParcelCreator")
class RoomNoticeInfo : BizDataInfo() {
    var liveid: String? = ""
    var content: String? = ""
    var notice: String? = ""
    var type = 0
    var version: Long = 0
    var authorid: String? = ""
    var mode = 0

}
