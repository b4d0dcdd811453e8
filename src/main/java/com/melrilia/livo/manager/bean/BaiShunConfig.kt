/*
 * Data bean holding game launch settings; numeric fields default to zero, strings to empty, and
 * gameMode to 3.
 */
package com.melrilia.livo.manager.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BaiShunConfig : BizDataInfo() {
    var appId = 0L
    var gameConfig = 0
    var gsp = 0
    var appChannel = ""
    var userId = ""
    var code = ""
    var roomId = ""

    var gameMode = 3
    var language = ""
}
