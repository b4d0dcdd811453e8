/*
 * Models one gift deserialized from the gift list JSON, plus state set after parsing, such as the
 * current category tag, display style and selection flags. The flag checks compare forever,
 * backpackGift and displayStyle with exactly 1, so null or 0 read as false. checkIsLock applies
 * three threshold gates (intimacy, SVIP, wealth level), each active only when its threshold is
 * positive, before deferring to lockInfo.
 */
package com.melrilia.livo.biz.gift.data

import android.annotation.SuppressLint
import com.google.gson.annotations.Expose
import com.melrilia.livo.biz.base.data.BizDataInfo
import kotlin.jvm.JvmField

/**
 * 描述：礼物实体对象
 *
 */
@SuppressLint("ParcelCreator")
class BizGiftInfo : BizDataInfo() {
    /**@suppress
     */
    var id: String? = ""

    /**
     * 特效检测值
     */
    @JvmField
    var relativeInfo: GiftRelativeInfo? = null

    // 礼物id
    /**@suppress
     */
    @JvmField
    var giftid: String? = ""

    // 礼物名称
    /**@suppress
     */
    var giftname: String? = ""

    // 礼物经验描述
    /**@suppress
     */
    var descexp: String? = ""

    // 礼物金额
    /**@suppress
     */
    var amount: String? = ""

    // 礼物标签图片
    /**@suppress
     */
    var tagImage: String? = ""

    // 礼物 icon
    /**@suppress
     */
    var icon: String? = ""

    // 礼物是否免费 0 非免费  1 免费
    /**@suppress
     */
    var isFree: String? = ""

    /**@suppress
     */
    var pic: String? = ""

    // 记录礼物分类
    /**@suppress
     */
    var subtype: String? = ""

    /**@suppress
     */
    var platform: String? = ""

    // 礼物顺序
    /**@suppress
     */
    var ordernum: String? = ""

    // 是否显示当前礼物 0 不显示  1 显示
    /**@suppress
     */
    var is_show: String? = ""

    /**
     * 折扣信息
     */
    var discount: String? = ""

    // 礼物过期时间
    /**@suppress
     */
    var expiresAt: Long? = null

    // 是否永久，1:永久 0:不永久
    /**@suppress
     */
    var forever: Int? = null
    var num: Int? = null

    var emoticonLoopRes: ArrayList<String> = arrayListOf()

    // 礼物规格
    var property: BizGiftPropertyBean? = null

    /**
     * The setter only stores the value, so assignment behaves like a plain property.
     */
    var lockInfo: BizGiftLockInfo? = null
        set(value) {
            field = value
        }
    // 礼物类型

    /**@suppress
     */
    var displayStyle: Int? = null

    /**@suppress
     */
    var emptySpace = false

    /**@suppress
     */
    var needShowAnim = false

    /**
     * 是否背包礼物，1为背包礼物
     */
    @Expose
    var backpackGift = 0

    /**
     * 当前分类下的礼物标签
     **/
    var currentGiftTag: GiftTagBean? = null

    /**
     * Maps category ids to tags; BizGiftListInfo.parseGifts copies the entry for the gift's
     * category into currentGiftTag.
     */
    var giftTabConfig: HashMap<String, GiftTagBean>? = null

    /**@suppress
     */
    var isSelect = false

    // 密友亲密度门槛值,0或者null表示不需要亲密度
    /**
     * 密友亲密度门槛值,0或者null表示不需要亲密度
     */
    var intimacy: Int? = 0

    //礼物设置的SVIP等级
    /**
     * 礼物设置的SVIP等级
     */
    var svip: Int? = 0

    //礼物设置的财富等级
    /**
     * 礼物设置的财富等级
     */
    var wealthLevel: Int? = 0

    /**
     * 礼物Tab页广告位信息
     **/
    var banner: List<BizGiftBanner>? = null
    /**
     * 礼物扩展属性
     **/
    var extend: BizGiftExtend? = null

    /**
     * Returns the icon address; no separate animation field is read.
     */
    fun getAnimPic(): String? {
        return icon
    }

    /**
     * 检查是否是永久礼物
     * @return true:永久有效，false:非永久
     */
    fun checkGiftIsForever(): Boolean {
        return forever == 1
    }

    fun checkIsBackpackGift(): Boolean {
        return backpackGift == 1
    }

    /**
     * 检查是否是实验室礼物
     */
    fun checkIsExperiment(): Boolean {
        return displayStyle == 1
    }

    /**
     * 检查礼物是否被锁住
     */
    fun checkIsLock(currentIntimacy: Int, currentSVIP: Int, currentWealthLevel: Int): Boolean {
        //检查密友等级限制
        if (isIntimacyGift() && (intimacy ?: 0) > currentIntimacy) {
            // E.g. intimacy 100 with a current value of 80 locks at once, while an intimacy of 0
            // or null skips this gate entirely.
            return true
        }
        //检查SVIP等级限制
        if (isSVIPGift() && (svip ?: 0) > currentSVIP) {
            // Comparisons are strict, so a current level equal to the required one passes.
            return true
        }
        //检查财富等级限制
        if (isWealthLevelGift() && (wealthLevel ?: 0) > currentWealthLevel) {
            return true
        }
        //检查默认锁住的逻辑
        return lockInfo?.isLocked() ?: false
    }

    /**
     * 是否是亲密度门槛礼物
     */
    fun isIntimacyGift(): Boolean {
        // Only a positive threshold counts; null, 0 or negative mean no intimacy gate.
        return intimacy != null && intimacy!! > 0
    }

    /**
     * 是否是SVIP等级限制礼物
     */
    fun isSVIPGift(): Boolean {
        return svip != null && svip!! > 0
    }

    /**
     * 是否是财富等级限制礼物
     */
    fun isWealthLevelGift(): Boolean {
        return wealthLevel != null && wealthLevel!! > 0
    }

    /**
     * Prints only the three identifying fields.
     */
    override fun toString(): String {
        return "(id=$id, giftid=$giftid, giftname=$giftname)"
    }

    companion object {

        const val TYPE_GIFT = 2


    }
}
