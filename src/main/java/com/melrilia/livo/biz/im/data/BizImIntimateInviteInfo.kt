/*
 * Holds an invite from an applying user: uid, gender defaulting to M, an apply id, an icon, a
 * resource string and optional resource info.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.user.ResourceInfo

@SuppressLint("ParcelCreator")
class BizImIntimateInviteInfo: BizDataInfo() {
    var applyUid : String? = ""
    var applyGender : String? = "M"
    var applyId: Int = 0
    var icon: String = ""
    var resource: String = ""
    var resourceInfo: ResourceInfo? = null

}
