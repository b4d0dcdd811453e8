/*
 * Two boolean permission flags, both false by default, so a flag that is never set reads as not
 * allowed.
 */
package com.melrilia.livo.biz.base.data.user

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizPermissionAllowed : BizDataInfo() {
    // 动态权限
    var feed: Boolean = false

    // 提现权限
    var withdraw: Boolean = false
}
