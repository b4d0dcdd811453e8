/*
 * Describes one quick-reply entry: a named batch with optional image, text, and audio with its
 * duration, plus a status, a reason and an owning user id.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class UserGreetConfig: BizDataInfo() {
    var batchName: String? = null
    var batchId: Int = 0
    var image: String? = null
    var text: String? = null
    var status: Int? = null
    var reason: String? = null
    var userid: String? = null
    var audio: String? = null
    var audioDuration: Int? = null
}
