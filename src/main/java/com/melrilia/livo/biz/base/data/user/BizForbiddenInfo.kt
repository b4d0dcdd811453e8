/*
 * Holds the details of a function ban as plain mutable fields, with two checks that turn the raw
 * countdown and unbanable numbers into booleans; it declares no CREATOR of its own, so the
 * ParcelCreator lint is suppressed.
 */
package com.melrilia.livo.biz.base.data.user

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizForbiddenInfo : BizDataInfo() {

    // 功能禁用类型
    var forbiddenType: String = ""

    // 禁用id
    var forbiddenId: String = ""

    // 禁用的标题
    var title: String = ""

    // 按钮文案
    var buttonText: String = ""

    // 解除禁用的token
    var unbanToken: String = ""

    // 是否可以解除禁用，1可解除
    var unbanable: Int = 0

    // 禁用倒计时
    var countdown: Int = 0

    // 钻石数量
    var punishDiamondCount: Long = 0

    // 场景
    var scene: Int = 0

    // 内容
    var contentList: List<String>? = null

    // 检查是否有倒计时
    fun hasCountDown(): Boolean {
        // Zero and negative values both count as no countdown, for example countdown = -1 gives
        // false.
        return countdown > 0
    }

    // 检查是否可以解除禁用
    fun canUnseal(): Boolean {
        // Only exactly 1 allows lifting the ban; 0, 2 or any other value gives false.
        return unbanable == 1
    }


}
