/*
 * Data holder for a privilege; isLock is computed on each read, so only unlock 0 reports locked
 * and any other value counts as unlocked.
 */
package com.melrilia.livo.intimacy.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class PrivilegeBean : BizDataInfo() {
    /** true 未解锁 */
    val isLock get() = unlock == 0

    /** 头像框 */
    var icon:String? = ""

    /** 特权名 */
    var name:String? = ""

    /** 特权描述 */
    var desc:String? = ""

    /** 解锁 1解锁,0未解锁 */
    var unlock = 0
}
