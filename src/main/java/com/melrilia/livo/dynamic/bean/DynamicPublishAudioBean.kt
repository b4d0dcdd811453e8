/*
 * Describes an audio clip to publish, with a remote URL, a local path, a length and a type that
 * defaults to sound.
 */
package com.melrilia.livo.dynamic.bean

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class DynamicPublishAudioBean: BizDataInfo() {

    var url: String? = ""

    var localAudioPath: String? = ""
    var second: Long = 0


    var type: String = "sound"
}
