/*
 * Holds one page of user dynamic results with a paging flag and offset.
 */
package com.melrilia.livo.main.my.dynamic.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

import java.util.ArrayList

@SuppressLint("ParcelCreator")
class UserDynamicListResultBean : BizDataInfo() {
    var more: Boolean = false
    var offset: Int = 0
    /**
     * Stays null unless filled, so callers must handle null as well as an empty list.
     */
    var list: ArrayList<UserDynamicBean>? = null
}
