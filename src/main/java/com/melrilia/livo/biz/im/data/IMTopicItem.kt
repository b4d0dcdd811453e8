/*
 * Holds a topic entry that is parcelled as two nullable strings, id then name, and read back in
 * that order by the Parcel constructor; equals and hashCode use only id, so topics sharing an id
 * collapse into one in sets and maps.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.melrilia.livo.biz.base.data.BizDataInfo

class IMTopicItem(var id: String? = "", var name: String? = "") : BizDataInfo() {
    override fun describeContents(): Int = 0

    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is IMTopicItem) return false
        if (this.id != other.id) return false

        return true
    }

    /**
     * A null id hashes to 0, which agrees with equals treating two null ids as equal.
     */
    override fun hashCode(): Int = id?.hashCode() ?: 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<IMTopicItem> {
        override fun createFromParcel(parcel: Parcel): IMTopicItem {
            return IMTopicItem(parcel)
        }

        override fun newArray(size: Int): Array<IMTopicItem?> {
            return arrayOfNulls(size)
        }
    }
}
