/*
 * Holds a gift's property flags as integers, each read through an is-method that returns true only
 * when its flag equals 1, plus an optional mp4 effect description. property_android nests another
 * instance of this same type.
 */
package com.melrilia.livo.biz.base.data.gift

import android.annotation.SuppressLint
import android.text.TextUtils

import com.melrilia.livo.biz.base.data.BizDataInfo

import kotlin.jvm.JvmField

@SuppressLint("ParcelCreator")
class RoomGiftPropertyBean : BizDataInfo() {
    var desc: String? = ""

    /**
     * 表情礼物
     */
    var memeGift: Int = 0

    /**
     * 特效礼物
     */
    var effectMp4Gift: Int = 0

    /**
     * 小礼物
     */
    var smallGift: Int = 0

    /**
     * 连击特效
     */
    @JvmField
    var repeatGift: Int = 0

    /**
     * 动效视图文件内容
     */
    var effectMp4: BizGiftEffectInfo? = null

    /**
     * 优化支持安卓原始字段
     */
    var property_android: RoomGiftPropertyBean? = null

    /**
     * 表情礼物
     */
    fun isEmoticonGift(): Boolean {
        return memeGift == 1
    }

    /**
     * 全屏礼物
     */
    fun isMp4Gift(): Boolean {
        return effectMp4Gift == 1
    }

    /**
     * 小礼物
     */
    fun isSmallGift(): Boolean {
        return smallGift == 1
    }

    /**
     * 连击礼物
     */
    fun isRepeatGift(): Boolean {
        return repeatGift == 1
    }

    /**
     * 特效在的mp4是否有效
     */
    fun isMp4GiftAvailable(): Boolean {
        // The effect counts as available only when effectMp4 exists and both its url and ver are
        // non-empty; TextUtils.isEmpty treats null as empty, so a null url or ver also fails.
        return if (effectMp4 == null) {
            false
        } else {
            !TextUtils.isEmpty(effectMp4?.url) && !TextUtils.isEmpty(effectMp4?.ver)
        }
    }
}
