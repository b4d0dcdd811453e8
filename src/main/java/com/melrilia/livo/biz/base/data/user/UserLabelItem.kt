/*
 * A selectable label that is Parcelable and identified by id alone. equals and hashCode ignore
 * name and selected, so a lookup finds a label whatever its selection state. The parcel order is
 * id, name, selected in both directions.
 */
package com.melrilia.livo.biz.base.data.user

import android.os.Parcel
import android.os.Parcelable

import com.melrilia.livo.biz.base.data.BizDataInfo

class UserLabelItem : BizDataInfo {
    var id: Long? = 0L
    var name: String? = ""
    var selected: Boolean = false

    constructor() : super()

    constructor(parcel: Parcel) : this() {
        // A null id round-trips as null through writeValue and readValue, and the as? cast turns
        // any non-Long into null.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        name = parcel.readString()
        selected = parcel.readByte() != 0.toByte()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserLabelItem) return false

        // Only id decides equality, so two labels that both have a null id are equal.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which agrees with equals comparing only id.
        return id?.hashCode() ?: 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserLabelItem> {
        override fun createFromParcel(parcel: Parcel): UserLabelItem {
            return UserLabelItem(parcel)
        }

        override fun newArray(size: Int): Array<UserLabelItem?> {
            return arrayOfNulls(size)
        }
    }
}
