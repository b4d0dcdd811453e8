/*
 * Wraps optional PK settings; pk is a val initialised to null.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class PermissionConfig : BizDataInfo() {
    val pk: PKConfig? = null
}
