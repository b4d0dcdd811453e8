/*
 * Data holder for a free-chat dialog: texts, button labels, an optional nested content block and
 * highlight strings. The status string decides whether it counts as an error or a warning dialog.
 */
package com.melrilia.livo.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class FreeChatBean : BizDataInfo(){
    var title: String = ""
    var description: String = ""
    var confirmButtonText: String = ""
    var cancelButtonText: String = ""
    var extra: String = ""
    var content: FreeChatContent? = null
    var status: String = ""
    var highlightText: List<String>? = null

    /**
     * The match is exact and case-sensitive; any other status, including an empty one, is neither
     * error nor warning.
     */
    val isErrorDialog: Boolean
        get() = status == "ERROR"

    val isWarningDialog: Boolean
        get() = status == "WARNING"

    @SuppressLint("ParcelCreator")
    class FreeChatContent : BizDataInfo() {
        var icon: String = ""
        var description: String = ""
        var highlightText: List<String>? = null
    }
}
