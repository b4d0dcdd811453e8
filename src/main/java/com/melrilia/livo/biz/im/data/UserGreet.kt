/*
 * Holds whether quick replies are available and the list of quick-reply entries, both nullable, on
 * the shared BizDataInfo base.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class UserGreet: BizDataInfo() {
    var hasQuickReply: Boolean? = false
    var quickReplyConfig: List<UserGreetConfig>? = null
}
