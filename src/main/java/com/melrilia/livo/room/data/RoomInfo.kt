/*
 * Gathers a room's detail payload: group, source, live feed, author, audio profile and scenario
 * codes, a signature string, a web link and a config object.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.google.gson.annotations.Expose
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.main.search.bean.BizGroupInfo

/**
 * 直播详情数据
 */
@SuppressLint("ParcelCreator")
class RoomInfo : BizDataInfo() {

    var group: BizGroupInfo? = null
    var from: String? = null
    var feed: LiveFeedInfo? = null // 直播间部分数据

    /**
     * 处理数据之后存在这个地方
     */
    @Expose
    var setting: RoomSettingsInfo? = null
    var disco_h5: String? = ""
    /**
     * Typed non-null and starting as empty text, unlike the nullable fields around it.
     */
    var trtc_sig: String = ""
    var audio_profile: Int = 0
    var audio_scenario: Int = 0
    var author: BizUserInfo? = null
    var config:RoomInfoConfig?=null
}
