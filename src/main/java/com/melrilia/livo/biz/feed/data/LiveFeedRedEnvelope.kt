/*
 * Holds two integer flags from feed data and exposes each as a boolean that is true only when the
 * flag equals 1.
 */
package com.melrilia.livo.biz.feed.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class LiveFeedRedEnvelope: BizDataInfo() {
    var heat: Int = 0

    var user: Int = 0

    val isInRedBag: Boolean
        get () = user == 1

    val isInHeat: Boolean
        get () = heat == 1
}
