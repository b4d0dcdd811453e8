/*
 * Carries the live-room reference attached to a post (guest id, live id, room id and cover) and
 * parcels it as four strings.
 */
package com.melrilia.livo.biz.base.data.dynamic

import android.os.Parcel
import android.os.Parcelable

import com.melrilia.livo.biz.base.data.BizDataInfo

class DynamicLiveBean : BizDataInfo {
    var guest: String? = ""  // 嘉宾id
    var liveid: String? = ""    /* 直播间id */
    var linkid: String? = ""    /* 房间id */
    var cover: String? = ""

    constructor() : super()

    /**
     * Reads the four strings in the same order writeToParcel writes them; changing either side
     * alone shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        guest = parcel.readString()
        liveid = parcel.readString()
        linkid = parcel.readString()
        cover = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(guest)
        parcel.writeString(liveid)
        parcel.writeString(linkid)
        parcel.writeString(cover)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DynamicLiveBean> {
        override fun createFromParcel(parcel: Parcel): DynamicLiveBean {
            return DynamicLiveBean(parcel)
        }

        override fun newArray(size: Int): Array<DynamicLiveBean?> {
            return arrayOfNulls(size)
        }
    }
}
