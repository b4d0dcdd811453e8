/*
 * Holds one guild home page URL, which is nullable and empty by default.
 */
package com.melrilia.livo.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class GuildHomeInfo : BizDataInfo() {
    var homeUrl: String? = ""

}
