/*
 * Carries just a session number, which stays null until it is set.
 */
package com.melrilia.livo.dynamic.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class DynamicMessageSessionBean : BizDataInfo() {
    var sessionNo: String? = null
}
