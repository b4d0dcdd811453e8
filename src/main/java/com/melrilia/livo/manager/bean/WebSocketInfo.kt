/*
 * Data bean holding a connect address and token, both null until set.
 */
package com.melrilia.livo.manager.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class WebSocketInfo : BizDataInfo() {
    var connectAddress: String? = null
    var token: String? = null
}
