/*
 * Describes one room dress-up resource by URL and hash, both empty text by default; toString
 * prints both for logs.
 */
package com.melrilia.livo.room.data

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class RoomDressUpResourceItemInfo : BizDataInfo() {
    var url: String? = ""

    // 用这个作为判断是否相同，加载
    var hash: String? = ""
    override fun toString(): String {
        return "RoomDressUpResourceItemInfo(url=$url, hash=$hash)"
    }
}
