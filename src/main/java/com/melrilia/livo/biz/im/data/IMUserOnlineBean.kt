/*
 * Wraps a nullable list of UserOnline entries; it stays null until a caller assigns it.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

import java.util.ArrayList

@SuppressLint("ParcelCreator")
class IMUserOnlineBean : BizDataInfo() {
    var userInfo: ArrayList<UserOnline>? = null
}
