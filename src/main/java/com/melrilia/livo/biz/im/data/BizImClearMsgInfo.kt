/*
 * Holds a list of uids; it starts as an empty list and is never null.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class BizImClearMsgInfo: BizDataInfo() {
    var uids : List<String> = mutableListOf()
}
