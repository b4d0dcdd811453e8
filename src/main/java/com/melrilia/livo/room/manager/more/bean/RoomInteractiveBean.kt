/*
 * Carries one interactive room event, such as a dice roll or a slot spin, with the sender, a type
 * code and the result, and maps results to drawables. Type "2" counts as dice and "3" counts as
 * slot. The image helpers take zero-based positions and return the first image for any position
 * out of range.
 */
package com.melrilia.livo.room.manager.more.bean

import android.annotation.SuppressLint
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.BizUserInfo
import com.melrilia.livo.biz.base.data.user.ResourceInfo

@SuppressLint("ParcelCreator")
class RoomInteractiveBean : BizDataInfo() {

    var uid: String? = null
    var name: String? = null
    var icon: String? = null

    var resource: String? = null

    var type: String? = null


    var result: Int? = null
    var resultList: MutableList<String>? = null

    var userInfo: BizUserInfo? = null

    var resourceItem: ResourceInfo? = null

    /**
     * 是否是骰子
     */
    fun checkIsDice() : Boolean{
        // The comparison uses the string form, so a null type becomes "null" and matches neither
        // check.
        return "${type}" == "2"
    }

    /**
     * 是否是水果老虎机
     */
    fun checkIsSlot() : Boolean{
        return "${type}" == "3"
    }

    /**
     * 获取结果数字图片
     */
    fun getDiceResultImage(pos: Int): Int {
        // Positions 0..5 map to faces 1..6. For example, pos 3 gives room_dice_result_4, and any
        // other position keeps face 1.
        var res: Int = R.drawable.room_dice_result_1
        when (pos) {
            0 -> {
                res = R.drawable.room_dice_result_1
            }

            1 -> {
                res = R.drawable.room_dice_result_2
            }

            2 -> {
                res = R.drawable.room_dice_result_3
            }

            3 -> {
                res = R.drawable.room_dice_result_4
            }

            4 -> {
                res = R.drawable.room_dice_result_5
            }

            5 -> {
                res = R.drawable.room_dice_result_6
            }
        }
        return res
    }

    /**
     * 获取结果展示背景
     */
    fun getSlotResultImage(): Int {
        // The slot background is the same image whatever the result is.
        var res: Int = R.drawable.room_slot_result
        return res
    }

    /**
     * 获取结果滚动图片
     */
    fun getSlotImage(pos: Int): Int {
        // Positions 0..9 map to the digit image with the same number. For example, 7 gives
        // room_slot_num_7, and any other value falls back to digit 0.
        var res: Int = R.drawable.room_slot_num_0
        when (pos) {
            0 -> {
                res = R.drawable.room_slot_num_0
            }

            1 -> {
                res = R.drawable.room_slot_num_1
            }

            2 -> {
                res = R.drawable.room_slot_num_2
            }

            3 -> {
                res = R.drawable.room_slot_num_3
            }

            4 -> {
                res = R.drawable.room_slot_num_4
            }

            5 -> {
                res = R.drawable.room_slot_num_5
            }

            6 -> {
                res = R.drawable.room_slot_num_6
            }

            7 -> {
                res = R.drawable.room_slot_num_7
            }

            8 -> {
                res = R.drawable.room_slot_num_8
            }

            9 -> {
                res = R.drawable.room_slot_num_9
            }
        }
        return res
    }
}
