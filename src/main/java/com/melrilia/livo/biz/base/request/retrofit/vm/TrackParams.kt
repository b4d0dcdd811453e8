/*
 * Request body for a track upload, with mutable fields that default to null, and to false for
 * uploadLog.
 */
package com.melrilia.livo.biz.base.request.retrofit.vm

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
data class TrackParams(
    var biz: String? = null,
    var bizType: String? = null,
    var data: String? = null,
    var uploadLog: Boolean = false,
) : BizDataInfo()
