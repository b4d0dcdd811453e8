/*
 * Carries the follow-feed red-dot flag; checkShowDot is true only for 1, and null or any other
 * value gives false.
 */
package com.melrilia.livo.main.api

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class DynamicFollowDotBean : BizDataInfo() {
    var hasRedDot: Int? = null//1 有红点

    fun checkShowDot(): Boolean {
        return hasRedDot != null && hasRedDot == 1
    }
}
