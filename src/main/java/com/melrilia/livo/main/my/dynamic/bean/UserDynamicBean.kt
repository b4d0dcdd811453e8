/*
 * Adds two flags to the dynamic item, both false unless a caller sets them.
 */
package com.melrilia.livo.main.my.dynamic.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.dynamic.DynamicBean

@SuppressLint("ParcelCreator")
class UserDynamicBean: DynamicBean() {
    var isFirst: Boolean = false
    var isUserDetail: Boolean = false
}
