/*
 * Describes one entry in a function menu as a type code, a display name and an icon resource id.
 * The companion constants give the type codes, 0 to 12, that type is compared against.
 */
package com.melrilia.livo.main.my.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
data class MyFunInfo(var type: Int = 0, var name: String = "", var iconRes: Int = 0) :
    BizDataInfo() {

    companion object {
        /**
         * 设置
         */
        const val ACTION_SETTING = 0

        /**
         * 任务
         */
        const val ACTION_TASK = 1

        /**
         * 真人认证
         */
        const val ACTION_FACE_VERIFY = 2

        /**
         * 帮助中心
         */
        const val ACTION_HELP_FEEDBACK = 3

        /**
         * SVIP
         */
        const val ACTION_SVIP = 4

        /**
         * 等级
         */
        const val ACTION_LEVEL = 5

        /**
         * 商城
         */
        const val ACTION_MALL = 6

        /**
         * 勋章
         */
        const val ACTION_MEDAL = 7

        /**
         * 签到
         */
        const val ACTION_CHECK_IN = 8

        /**
         * 公约
         */
        const val ACTION_GUIDE = 9

        /**
         * 经纪人
         */
        const val ACTION_BROKER = 10

        /**
         * 游戏
         */
        const val ACTION_GAME = 11

        /**
         * 分享
         */
        const val ACTION_SHARE = 12
    }
}
