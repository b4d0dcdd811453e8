/*
 * A BaseChat entry that also implements IJoinQuit, describing a styled message through text, a
 * text colour, a list of background colours, a style code and an image.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.gift.BaseChat

@SuppressLint("ParcelCreator")
class RoomStreamerInfo : BaseChat(), IJoinQuit {
    /**
     * content : ffffff
     * cnt_colour : ffffff
     * bg_colour : ["#ffffff","#ffffff","#ffffff"]
     * style : 1
     * img : ffffff
     */
    var content: String? = ""
    var cnt_colour: String? = ""
    /**
     * Unlike cnt_colour, whose documented example has no #, these entries keep the leading #.
     */
    var bg_colour: List<String>? = null    //保留#字符串
    var style: String? = ""
    var img: String? = null
    /**
     * Prints only this class's five own properties; no BaseChat fields are included.
     */
    override fun toString(): String {
        return "RoomStreamerInfo(content=$content, cnt_colour=$cnt_colour, bg_colour=$bg_colour, style=$style, img=$img)"
    }

}
