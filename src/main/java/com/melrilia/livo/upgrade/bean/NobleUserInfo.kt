/*
 * Data holder for a noble-user flag kept as an Int that defaults to 0.
 */
package com.melrilia.livo.upgrade.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class NobleUserInfo : BizDataInfo() {

    var isNobleUser: Int = 0
}
