package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizTags

/**
 * Lint's ParcelCreator check is silenced, so this class declares no CREATOR of its own. Some
 * optional strings start as "" and others as null, so an unset value may be either and callers
 * should test for both. Only audio_scenario and audio_profile are non-null, defaulting to 0.
 */
@SuppressLint("ParcelCreator")
class RoomPRoomInfo : BizDataInfo() {

    /** 房间名称 */
    var prname: String? = null
    /** 房间Mode */
    var mode: String? = null
    /** 告示 */
    var content:String? = null
    /** 来源 */
    var avatar: String? = ""
    /** 房间是否允许连麦 */
    var is_link: String? = ""
    /** 直播Id */
    var liveid: String? = ""
    /** 封面 */
    var cover: String? = null
    /** 允许上坐数量 */
    var seatNum: Int? = null
    /** 麦位可否静音 0:不允许 1:允许 */
    var mic_mode: Int? = null

    /** 密码 */
    var password: String? = null

    /** 话题 */
    var topic_ids: ArrayList<String>? = null

    /** 房间主页引导大礼物轮播的个数 */
    var showSendGiftHeatRanking: Int? = null

    /** score前多少名赠送礼物时，出现大礼物轮播 */
    var onSendGiftHeatRanking: Int? = null
    /** 单日房间流水 */
    var sendGiftHeatRanking:Int? = null

    /** 本次直播活动礼物总数 */
    var giftCount:Int? = null
    /** 发言user-cid */
    var sn: String? = ""
    //房间标签
    var roomTags:ArrayList<BizTags>? = null
    /**
     * 音效场景配置
     */
    var audio_scenario:Int = 0;
    /**
     * 音效配置
     */
    var audio_profile:Int = 0;

    /**
     * 背景图
     */
    var background:String? = null

    /**
     * 房间类型， PUBLIC（公共房间）；PRIVATE（私密房间）；MULTI_LIVE（多人视频播） ，AUDIO_LIVE（语音房）;
     */
    var pr_mode: String? = ""

    /**
     * 贵族专属房间入口logo v1
     */
    var prlogo: String? = ""

    /**
     * 贵族专属房间入口logo v2
     */
    var prlogo_v2: String? = ""

    /**
     * 贵族专属房间入口logo 装饰 v2
     */
    var prlogo_v2_favored: String? = ""
    /**
     * 贵族专属房间ID
     */
    var prid: String? = ""
    /**
     * 房主的专属座位数(暂定)
     */
    var bossSeatAmount: Int? = null
}
