/*
 * Models a member entering a live room as a chat item with chatType 5, carrying profile, level
 * images, entry effects and join source. updateInfo refreshes this instance in place from a newer
 * message, and the check methods derive label display, room-origin joins and a 30-second expiry
 * from isNewUserLabel, joinSource and enterMessageTime.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.gift.BaseChat
import com.melrilia.livo.biz.base.data.user.UserResource

import java.util.HashMap

/**
 * 直播间人员进房信息
 */
@SuppressLint("ParcelCreator")
class RoomMemberJoinInfo : BaseChat(), IJoinQuit {
    var text: String? = null
    var vipLevelPic: String? = null

    // 是否是新用户
    var isNewUserLabel: Int = 0
    var languages: HashMap<String, String>? = null // 多语言
    var watches = 0 // 统计房间有多少人
    var liveid: String? = null // 直播间id
    var nickname: String? = null // 用户nickname
    var userid: String? = null // 用户userid
    var welcome_msg: String? = null // 欢迎语
    var no_reg_user = 0 // 是否为游客 0为注册用户 1为游客
    var ride: UserResource? = null // 標緻
    var roomEntryEffect: UserResource? = null // 進場效果
    var roomEntryText: HashMap<String, String>? = null // 進場文字效果
    var avatar: String? = null
    var charmLevelPic: String? = null // 魅力等级
    var wealthLevelPic: String? = null // 财富等级
    var userMedal: List<UserResource>? = null // 徽章
    var streamer: RoomStreamerInfo? = null
    var joinSource: String? = null // 进房来源（room：房间，contact_list：联系人列表,search：搜索）
    var enterMessageTime = 0L // 房间消息进房时间
    var vehicle_enable = false // 是否可以显示标缇
    var vehicle: String? = null // 标缇 svga:.svga链接 jpg:.jpg链接
    var anchor_id // 主播ID
            : String? = null
    var prid // 屏幕id 0 不记录（默认），1 记录当前页面（推荐详情），2 记录贡献详情
            : String? = null
    var welcome_btn = 0 // 是否显示打招呼的按钮(1:显示 0:关闭)

    /**
     * 是否显示新用户标签
     * @return
     */
    fun displayNewUserLabel(): Boolean {
        // Only the value 1 shows the label; any other number, including the default 0, hides it.
        return isNewUserLabel == 1
    }

    /**
     * 是否是主动加入的人员
     * @return
     */
    fun checkIsJoinRoom(): Boolean {
        // Needs an exact match on "room"; a null source or any other source gives false.
        return "room" == joinSource
    }


    /**
     * 判断时间是否已经过期
     * 进入房间的过期时间为30s
     */
    fun checkJoinRoomExpired(): Boolean {
        // 为空也当作过期
        if (enterMessageTime == 0L) return true
        // Both times are in milliseconds: a stamp 10000 ms old gives 10000 > 30000, false, so not
        // expired; exactly 30000 ms is not expired either.
        return (System.currentTimeMillis() - enterMessageTime) > 30*1000
    }

    /**
     * Prints only part of the state; avatar, level images, effects, medals, joinSource and
     * enterMessageTime are left out.
     */
    override fun toString(): String {
        return "RoomMemberJoinInfo(text=$text, languages=$languages, watches=$watches, liveid=$liveid, nickname=$nickname, userid=$userid, vehicle_enable=$vehicle_enable, vehicle=$vehicle, anchor_id=$anchor_id, prid=$prid, welcome_btn=$welcome_btn, welcome_msg=$welcome_msg, no_reg_user=$no_reg_user, streamer=$streamer)"
    }

    /**
     * Assigns every field declared in this class from info; maps, lists and resource objects
     * become shared references, and chatType and other inherited fields are left as they are.
     */
    fun updateInfo(info: RoomMemberJoinInfo) {
        text = info.text
        languages = info.languages
        watches = info.watches
        liveid = info.liveid
        nickname = info.nickname
        userid = info.userid
        vehicle_enable = info.vehicle_enable
        vehicle = info.vehicle
        anchor_id = info.anchor_id
        prid = info.prid
        welcome_btn = info.welcome_btn
        welcome_msg = info.welcome_msg
        no_reg_user = info.no_reg_user
        ride = info.ride
        roomEntryEffect = info.roomEntryEffect
        roomEntryText = info.roomEntryText
        avatar = info.avatar
        charmLevelPic = info.charmLevelPic
        wealthLevelPic = info.wealthLevelPic
        userMedal = info.userMedal
        vipLevelPic = info.vipLevelPic

        streamer = info.streamer
        isNewUserLabel = info.isNewUserLabel
        joinSource = info.joinSource

        enterMessageTime = info.enterMessageTime
    }

    /**
     * Runs after the property initializers above, so these fields start as empty strings while
     * vipLevelPic, joinSource and the other unlisted references stay null.
     */
    init {
        chatType = 5
        text = ""
        liveid = ""
        nickname = ""
        userid = ""
        vehicle = ""
        anchor_id = ""
        prid = ""
        welcome_msg = ""
        avatar = ""
        charmLevelPic = ""
        wealthLevelPic = ""
    }
}
