/*
 * Data bean for one background entry returned by RoomBgResourcesRequest, with two Boolean flags
 * that both start false.
 */
package com.melrilia.livo.room.create.bean

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomBgResourceItem : BizDataInfo() {
    var id: String? = ""
    var min_img: String? = ""
    var max_img: String? = ""
    var name: String = ""
    var isSelect: Boolean = false
    var isAddImg = false
}
