/*
 * Holds a user's city name, which stays empty until it is set.
 */
package com.melrilia.livo.main.my.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class UserLocation : BizDataInfo() {

    var city: String = ""
}
