/*
 * Room tag bean that stores its selection as the integer is_checked and exposes it as the Boolean
 * isChecked.
 */
package com.melrilia.livo.room.create.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomTag : BizDataInfo() {
    var id: String = ""
    var name: String? = ""
    var icon: String? = ""
    //0为不选中状态 1为选中状态
    var is_checked: Int = 0
    var isChecked: Boolean
        get() {
            // Only exactly 1 reads as true. Any other stored value, such as 2, reads as false.
            return is_checked == 1
        }
        set(value) {
            is_checked = if (value) {
                1
            } else {
                0
            }
        }
}
