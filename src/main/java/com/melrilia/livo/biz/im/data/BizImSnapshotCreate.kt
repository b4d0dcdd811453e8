/*
 * Pairs a recipient user with a list of paths; both stay null until set.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizImSnapshotCreate : BizDataInfo() {
    var toUser: String? = null
    var pathList: List<String>? = null
}
