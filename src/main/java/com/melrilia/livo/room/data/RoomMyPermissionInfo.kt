/*
 * Holds one permission entry with a title, a name and a description, each defaulting to an empty
 * string.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

/**
 * 我的权限
 */
@SuppressLint("ParcelCreator")
class RoomMyPermissionInfo : BizDataInfo() {
    var title: String? = ""
    var name: String? = ""
    var description: String? = ""
}
