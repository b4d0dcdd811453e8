/*
 * Data holder for a keepsake gift with a numeric id, text for name, icon and animation, Long
 * income and price, and three optional ResourceInfo references.
 */
package com.melrilia.livo.intimacy.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.ResourceInfo

@SuppressLint("ParcelCreator")
class KeepsakeBean : BizDataInfo() {
    /** 礼物id */
    var id = 0
    /**
     * Kept apart from cpBgResource and cpLinkResource, and all three start null.
     */
    var resourceInfo: ResourceInfo? = null


    /** 礼物动效 */
    var resource: String? = ""

    /** 礼物图片 */
    var icon: String? = ""
    /** 礼物名称 */
    var name: String? = ""

    /** 礼物展示价,收入累积 */
    var income: Long = 0

    /** 礼物价值 */
    var price:Long = 0

    /** 房间背景 */
    var cpBgResource: ResourceInfo? = null

    /** cp链接资源 */
    var cpLinkResource: ResourceInfo? = null
}
