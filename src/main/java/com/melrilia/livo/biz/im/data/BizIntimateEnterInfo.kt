/*
 * Holds intimacy entry data: an icon string, empty by default, and three integer flags.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 亲密度入口信息
 */
@SuppressLint("ParcelCreator")
class BizIntimateEnterInfo : BizDataInfo() {
    var icon: String? = ""
    var isLovePartner = 0
    var hasFruits = 0
    var isShow = 0
}
