/*
 * Holds one admin-list response: the users page plus count, max, offset and the more flag that
 * hasMore returns.
 */
package com.melrilia.livo.room.manager.manage.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import java.util.ArrayList

/**
 * 房间管理员 获取接口返回bean
 */
@SuppressLint("ParcelCreator")
class RoomAdminsResultBean : BizDataInfo() {
    var can_op : Boolean = false
    var count: Int = 0
    var max: Int = 0
    var more : Boolean = false
    /**
     * Stays null until it is filled, so callers must check it before use.
     */
    var users: ArrayList<RoomAdminBean>? = null
    var offset: Int = 0

    fun hasMore(): Boolean {
        return more
    }
}
