/*
 * Holds a created group's id and name, which default to 0 and empty.
 */
package com.melrilia.livo.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class GroupCreateInfo : BizDataInfo() {

    var group_id: Int? = 0
    var name: String? = ""
}
