/*
 * Models the daily sign-in response: page texts, integer flags and a list of per-day entries, each
 * with an optional prize. The flags are meant to be read through the check methods, which treat
 * null as false except in checkIsRewardBoard. Prize maps its numeric type to reward kinds.
 */
package com.melrilia.livo.main.api

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * Suppresses the lint check for a Parcelable without a CREATOR field; the nested classes below use
 * the same suppression.
 */
@SuppressLint("ParcelCreator")
class DailySignInfo : BizDataInfo() {
    var liveId: String = ""
    var summary: Int = 0
    var status: Int = 0//1:成功
    var notice: String? = null
    var title1: String? = null
    var title2: String? = null
    var bottomTitle: String? = null
    var signData: List<SignData>? = null
    var isPush: Int? = null
    var isTodaySign: Int? = null
    var rewardBoardType: Int? = null
    var btnTitle: String? = null

    fun checkSuccess(): Boolean {
        return status == 1
    }

    fun checkOpenNotify(): Boolean {
        return isPush != null && isPush == 1
    }

    fun checkIsTodaySign(): Boolean {
        return isTodaySign != null && isTodaySign == 1
    }

    fun checkIsRewardBoard(): Boolean {
        // Inverted sense: this is true when rewardBoardType is null or any value other than 1,
        // such as 0 or 2, and false only for 1.
        return rewardBoardType == null || rewardBoardType != 1
    }

    @SuppressLint("ParcelCreator")
    class SignData : BizDataInfo() {
        var isSign: Int? = null //是否已签到 0-未签到 1-已签到
        var isToday: Int? = null //是否是今日 0-不是今日 1-是今日
        var day: Int? = null  //签到第几天
        var date: String? = null
        var jumpUrl: String? = null//	跳转URL
        var prize: Prize? = null//	奖品信息

        fun checkIsSign(): Boolean {
            return isSign != null && isSign == 1
        }

        fun checkIsToday(): Boolean {
            return isToday != null && isToday == 1
        }
    }

    @SuppressLint("ParcelCreator")
    class Prize : BizDataInfo() {
        var type: Int? = null
        var icon: String? = null
        var name: String? = null//:物品名称
        var rewardNumDesc: String? = null//:奖品描述
        var rewardTips: String? = null

        var rewardName: String? = null
        /**
         * A null type, or one with no check here such as 1 or 5, makes every check in this class
         * false.
         */
        fun checkIsVehicle(): Boolean {
            return type == 3//3-车
        }

        fun checkIsAvatar(): Boolean {
            return type == 2//2-头像
        }

        fun checkIsGold(): Boolean {
            return type == 4//4-金币
        }

        fun checkIsMagicWand(): Boolean {
            return type == 6//6-魔法棒
        }
    }
}
