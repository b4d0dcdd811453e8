/*
 * Data holder for a popup's text, icon, link, coins and highlight settings.
 * coverToSocketDiamondsDesc copies most of these fields into a SocketDiamondsDesc.
 */
package com.melrilia.livo.upgrade.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo
import com.melrilia.livo.biz.base.data.SocketDiamondsDesc

@SuppressLint("ParcelCreator")
class PopupData : BizDataInfo() {

    var title: String? = null
    var content: String? = null
    var icon: String? = null
    var expoType: String? = null
    var goto: String? = null
    var btnText: String? = null
    var text: String? = ""
    var coins: Int = 0
    var biz: String? = null

    var titleLightColor: String? = null
    var contentLightColor: String? = null
    var titleLightText: MutableList<String>? = null
    var contentLightText: MutableList<String>? = null

    /**
     * Arguments are positional, so this order must match the SocketDiamondsDesc constructor. Note
     * that btnText comes before goto. text and coins are not passed on.
     */
    fun coverToSocketDiamondsDesc(): SocketDiamondsDesc {
        return SocketDiamondsDesc(
            title, content, icon, expoType, btnText, goto, biz, titleLightColor, contentLightColor, titleLightText, contentLightText
        )
    }
}
