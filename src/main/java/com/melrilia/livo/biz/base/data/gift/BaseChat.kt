/*
 * Defines an abstract Parcelable chat item whose integer chatType tells which kind of message a
 * subclass carries, with each known kind held as a constant in the companion object.
 */
package com.melrilia.livo.biz.base.data.gift

import android.os.Parcel
import android.os.Parcelable

abstract class BaseChat : Parcelable {
    /**
     * @see TYPE_COMMENT 评论类型 1
     * @see TYPE_GIFT 礼物类型 2
     * @see TYPE_SYSTEM 系统类型 3
     * @see TYPE_MEMBER_JOIN 成员加入类型 5
     */
    var chatType: Int = 0


    /**
     * Kind codes are not contiguous: 4 and 6 through 10 have no constant here, so a chatType
     * holding one of those values matches none of them.
     */
    companion object {
        /**
         * 评论类型
         */
        const val TYPE_COMMENT = 1

        /**
         * 礼物类型
         */
        const val TYPE_GIFT = 2

        /**
         * 系统类型
         */
        const val TYPE_SYSTEM = 3

        /**
         * 加入类型
         */
        const val TYPE_MEMBER_JOIN = 5

        /**
         * 被踢出
         */
        const val TYPE_KICK_OUT = 11

        /**
         * 禁言
         */
        const val TYPE_SILENCE = 12

        /**
         * 红包
         */
        const val TYPE_RED_BAG = 13

        const val TYPE_INTERACTIVE = 14

        /**
         *  直接大厅的热度值
         */
        const val TYPE_ROOM_HOT = 15

        /**
         * 幸运礼物
         */
        const val TYPE_LUCKY_GIFT = 16
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}
