/*
 * Data holder that carries a nullable list of integer types and a nullable input string.
 */
package com.melrilia.livo.video.vm

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class HangingUpInfo: BizDataInfo(){
    var type: List<Int>? = null
    var input: String? = null
}
