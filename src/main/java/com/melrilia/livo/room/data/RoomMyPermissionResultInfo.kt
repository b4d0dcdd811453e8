/*
 * Groups the list of permission entries with a PermissionConfig; both stay null until assigned.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

import java.util.ArrayList

/**
 * 我的权限
 */
@SuppressLint("ParcelCreator")
class RoomMyPermissionResultInfo : BizDataInfo() {
    var permissions: ArrayList<RoomMyPermissionInfo>? = null
    var config: PermissionConfig? = null // 配置
}
