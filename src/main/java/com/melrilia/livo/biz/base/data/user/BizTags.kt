/*
 * Tag data made Parcelable by hand. writeToParcel writes the superclass data and then six fields.
 * The Parcel constructor reads the six fields back, and CREATOR connects that constructor to the
 * platform.
 */
package com.melrilia.livo.biz.base.data.user

import android.os.Parcel
import android.os.Parcelable

import com.melrilia.livo.biz.base.data.BizDataInfo

class BizTags() : BizDataInfo() {
    var id: String? = ""
    var name: String? = ""
    var icon: String? = ""
    var textColor: String? = ""
    var bgColor: String? = ""
    var nameLanguage: BizLanguageInfo? = null

    /**
     * The reading order must match the field order in writeToParcel; a mismatch shifts every later
     * value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        icon = parcel.readString()
        textColor = parcel.readString()
        bgColor = parcel.readString()
        // The class loader of BizLanguageInfo is passed so the nested object can be rebuilt; a
        // null written by writeParcelable reads back as null.
        nameLanguage = parcel.readParcelable(BizLanguageInfo::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(textColor)
        parcel.writeString(bgColor)
        parcel.writeParcelable(nameLanguage, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BizTags> {
        override fun createFromParcel(parcel: Parcel): BizTags {
            return BizTags(parcel)
        }

        override fun newArray(size: Int): Array<BizTags?> {
            return arrayOfNulls(size)
        }
    }
}
