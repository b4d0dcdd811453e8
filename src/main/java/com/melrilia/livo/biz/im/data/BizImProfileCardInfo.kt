package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint
import android.text.TextUtils
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.PhotoWallItem
import com.melrilia.livo.biz.base.data.user.UserResource

/**
 * 个人IM主页数据
 */
@SuppressLint("ParcelCreator")
class BizImProfileCardInfo : BizDataInfo() {
    var uid: String? = null //用户id
    var nickName = "" //昵称
    var location = "" //位置
    var city = "" //城市
    var avatar: String? = null //头像
    var liveid: String? = null //直播id
    var followed = false //是否已关注
    var followed_me = false //对方是否关注我
    var charmLevel = 0 //魅力等级
    var charmLevelPic: String? = null //魅力等级图标
    var wealthLevel = 0 //财富等级
    var wealthLevelPic: String? = null //财富等级图标
    var brokerLevel = 0 //经纪人
    var vipLevel = 0 //VIP等级
    var vipLevelPic: String? = null //VIP等级图标
    var gender: String? = null //性别
    /**
     * Defaults to 20, not 0, when the field is absent.
     */
    var age = 20 //年龄
    var verified: String? = null //是否认证真人，1：是
    var signature = "" //个人签名
    var height = 0 //身高
    var weight = 0 //体重
    var astro: String? = null // 星座
    var isForbidden = false //是否被封号
    var relationRemark = "" //关系备注

    var profileBackground: UserResource? = null //主页信息背景框
    var roomEntryEffect: UserResource? = null //入场特效
    var chatBubble: UserResource? = null //聊天气泡
    var avatarFrame: UserResource? = null // 头像框
    var ride: UserResource? = null // 坐骑
    var userMedal: List<UserResource>? = null // 用户勋章
    var photoWall: List<PhotoWallItem>? = null //照片墙
    var blocked = false // 是否已拉黑
    var blocked_me = false // 是否被对方拉黑

    /**
     * Any non-zero brokerLevel, including negative values, counts as a broker.
     */
    val isBroker: Boolean
        get() = brokerLevel != 0
    /**
     * Only the exact string "1" counts as verified.
     */
    val isVerified: Boolean
        get() = verified == "1"
    /**
     * Case-sensitive match on "M"; a null or unknown gender makes both isMale and isFeMale false.
     */
    val isMale: Boolean
        get() = TextUtils.equals(GENDER_MALE, gender)
    val isFeMale: Boolean
        get() = TextUtils.equals(GENDER_FEMALE, gender)

    companion object {
        private const val GENDER_MALE = "M"
        private const val GENDER_FEMALE = "F"
    }
}
