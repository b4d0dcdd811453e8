/*
 * Holds three mutable fields, an Int named richerWay and two URL strings, each defaulting to zero
 * or empty so the class can be built without arguments.
 */
package com.melrilia.livo.biz.base.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class RicherInfo(
    var richerWay: Int = 0,
    var richerUrl: String = "",
    var richerQuicklyUrl: String = "",
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {}
}
