/*
 * Holds the status field of the daily-sign push update response.
 */
package com.melrilia.livo.main.api

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class DailySignSign : BizDataInfo() {
    var status: Int? = null
}
