/*
 * Holds a topic tag with id, name and post count, all kept as non-null strings, and parcels them
 * in that order.
 */
package com.melrilia.livo.biz.base.data.dynamic

import android.os.Parcel
import android.os.Parcelable

import com.melrilia.livo.biz.base.data.BizDataInfo

class Topic : BizDataInfo {
    var id: String = ""
    var name: String = ""
    var count: String = ""  // 话题下的动态总条数

    constructor() : super()

    /**
     * Used when only the id and name are known; count stays empty.
     */
    constructor(id: String, name: String) : this() {
        this.id = id
        this.name = name
    }

    constructor(parcel: Parcel) : this() {
        // readString may return null, so each read falls back to an empty string to keep the
        // properties non-null.
        id = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        count = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Topic> {
        override fun createFromParcel(parcel: Parcel): Topic {
            return Topic(parcel)
        }

        override fun newArray(size: Int): Array<Topic?> {
            return arrayOfNulls(size)
        }
    }
}
