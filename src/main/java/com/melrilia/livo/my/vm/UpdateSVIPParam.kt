/*
 * Holds one switch name and its integer status as BizDataInfo data.
 */
package com.melrilia.livo.my.vm

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class UpdateSVIPParam(
    val switchName: String,
    val switchStatus: Int,
) : BizDataInfo()
