/*
 * Wraps a single nullable BizForbiddenInfo and declares no CREATOR, hence the suppressed
 * ParcelCreator lint.
 */
package com.melrilia.livo.biz.base.data.user

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizFunctionForbiddenInfo : BizDataInfo() {
    var forbiddenInfo: BizForbiddenInfo? = null
}
