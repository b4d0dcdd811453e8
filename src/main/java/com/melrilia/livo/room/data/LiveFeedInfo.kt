/*
 * Describes one live room: identifiers, owner, images, seat and mic settings, mode, password,
 * ranking and tag data. isCoupleRoom and isHostRoom test mode against the companion codes, and
 * prMode reads pr_mode as a number.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.google.gson.annotations.Expose
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizTags
import com.melrilia.livo.biz.base.utils.NumberUtils

import java.util.ArrayList

@SuppressLint("ParcelCreator")
class LiveFeedInfo : BizDataInfo() {
    var prid: String? = ""
    var sn: String? = ""
    var liveid: String? = ""
    var pr_mode: String? = ""
    var pr_name: String? = ""
    var pr_bg_img: String? = ""
    var owner_uid: String? = ""
    var out_id: String? = ""
    var image: String? = ""
    /**
     * Default 1 makes isOffline return true until a status of 0 is set.
     */
    var status: Int = 1
    var mic_mode: Int = 1
    var pr_cover: String? = ""
    var content: String? = ""
    var seatNum: Int = 8
    /**
     * Defaults to ROOM_TYPE_FREE, so a payload without mode makes isCoupleRoom and isHostRoom both
     * false.
     */
    var mode: String = ROOM_TYPE_FREE
    var password: String? = null
    var pkBgImage: String? = null
    // 房间榜单前几
    var sendGiftHeatRanking: Int? = null
    var onSendGiftHeatRanking: Int? = null
    var showSendGiftHeatRanking: Int? = null

    // 自定义大厅背景
    var customBgImg: String? = null

    // 自定义房间等级
    var roomLevel: Int? = null

    // 房间等级标签
    var roomLevelPic: String? = null

    // boss麦位自带数量
    var bossSeatAmount: Int = 0

    // 对外赠礼
    var giftCount: Int = 0

    //房间标签
    var roomTags: ArrayList<BizTags>? = null
    var topic_ids: ArrayList<String>? = null
    // pr_mode 解析为数字，解析失败为 -1
    val prMode: Long
        get() = NumberUtils.parseLongOr(pr_mode, -1L)
    @Expose
    var followStatus = false // 是否关注过该用户
    companion object{
        /**
         * Mode codes are strings and are matched exactly, so "02" or " 2" would not equal
         * ROOM_TYPE_HOST.
         */
        const val ROOM_TYPE_FREE = "1"
        const val ROOM_TYPE_HOST = "2"
        const val ROOM_TYPE_COUPLE = "3"
        const val ROOM_TYPE_PK = "4"
    }

    fun isCoupleRoom() = mode == ROOM_TYPE_COUPLE

    fun isHostRoom() = mode == ROOM_TYPE_HOST

    //直播间是否下线，0：活跃，其他：非活跃
    fun isOffline() = status != 0
}
