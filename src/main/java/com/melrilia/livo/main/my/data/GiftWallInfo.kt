/*
 * Holds gift wall data: top-level collect and status values, plus a nullable list of per-gift Info
 * entries. Every field is mutable and starts as null or zero until it is filled.
 */
package com.melrilia.livo.main.my.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class GiftWallInfo : BizDataInfo() {

    var collect: String? = null

    var status: Int? = null

    var list: List<Info>? = null

    class Info : BizDataInfo() {
        /** 礼物名称 */
        var gift_name: String? = null

        /** 礼物获得数量 */
        var gift_num: Int = 0

        /** 礼物获得方式 */
        var get_way: String? = null

        /** 玫瑰数 */
        var amount: Int = 0

        /** 礼物图标 */
        var gift_icon: String? = null
    }
}
