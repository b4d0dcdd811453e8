/*
 * Holds a selectable label passed between Android components as a Parcelable; the Parcel
 * constructor reads id, name and selected in the same order writeToParcel writes them, and
 * identity depends on id alone.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.melrilia.livo.biz.base.data.BizDataInfo

class IMLabelItem(var id: Long? = 0, var name: String? = "") : BizDataInfo() {
    /**
     * Holds UI selection state; it is ignored by equals but still written to the parcel.
     */
    var selected = false
    override fun describeContents(): Int = 0

    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : this() {
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        name = parcel.readString()
        selected = parcel.readByte() != 0.toByte()
    }

    /**
     * Labels with equal ids are equal even when name or selected differ, and two null ids also
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is IMLabelItem) return false
        if (this.id != other.id) return false

        return true
    }

    override fun hashCode(): Int = id?.hashCode() ?: 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeByte(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<IMLabelItem> {
        override fun createFromParcel(parcel: Parcel): IMLabelItem {
            return IMLabelItem(parcel)
        }

        override fun newArray(size: Int): Array<IMLabelItem?> {
            return arrayOfNulls(size)
        }
    }
}
