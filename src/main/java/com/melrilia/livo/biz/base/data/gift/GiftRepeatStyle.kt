/*
 * Describes one repeat-animation style: the count at which it starts, the font size, the border
 * width and colour, and a list of colour strings.
 */
package com.melrilia.livo.biz.base.data.gift

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

import java.util.ArrayList

@SuppressLint("ParcelCreator")
class GiftRepeatStyle : BizDataInfo() {

    /**
     * 需要完成重复点击的数量
     */
    var start_number: Long = 0L
    var font_size: Int = 0
    var border_width: Float = 0f
    var border_color: String? = ""
    var color: ArrayList<String>? = null
}
