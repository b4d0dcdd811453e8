/*
 * Response model for SVIP settings, holding the user's uid and a nullable list of switches.
 */
package com.melrilia.livo.my.vm

import android.annotation.SuppressLint
import com.google.gson.annotations.Expose
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class SVIPStatusBean : BizDataInfo() {

    @SuppressLint("ParcelCreator")
    class SwitchData : BizDataInfo() {

        @Expose
        var isCheck: Boolean = false

        /**
         * Gson keeps these defaults for any field that is absent from the JSON.
         */
        var vipLimit = 0
        var switchName = ""
        var switchKey = ""
        var status = 1
        var switchDesc = ""
    }

    var uid: String? = null
    var switchList: List<SwitchData>? = null
}
