/*
 * Data holder for an upgrade-check response. needUpgrade is true only when need_upgrade is exactly
 * 1. upgrade_url is the page showUpgradeDialog opens, and upgrade_data carries a title and
 * content.
 */
package com.melrilia.livo.upgrade.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class UpgradeInfo : BizDataInfo() {
    // 0,不升级，1，升级
    var need_upgrade: Int = 0
    var upgrade_data: UpgradeData? = null
    var upgrade_url: String? = ""

    fun needUpgrade(): Boolean {
        return need_upgrade == 1
    }

    class UpgradeData : BizDataInfo() {
        var title: String? = ""
        var content: String? = ""
    }
}
