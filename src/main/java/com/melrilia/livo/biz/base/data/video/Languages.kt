/*
 * Holds a map of string keys to string values and carries it across an Android Parcel using Java
 * serialization. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.melrilia.livo.biz.base.data.video

import android.os.Parcel
import android.os.Parcelable
import com.melrilia.livo.biz.base.data.BizDataInfo

class Languages() : BizDataInfo() {
    var languages: HashMap<String, String>? = null
    constructor(parcel: Parcel) : this() {
        // The safe cast gives null when the parcel holds null or an object that is not a HashMap,
        // so a null map written by writeToParcel reads back as null.
        languages = parcel.readSerializable() as? HashMap<String, String>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(languages)
    }

    companion object CREATOR : Parcelable.Creator<Languages> {
        override fun createFromParcel(parcel: Parcel): Languages {
            return Languages(parcel)
        }

        override fun newArray(size: Int): Array<Languages?> {
            return arrayOfNulls(size)
        }
    }
}
