/*
 * Holds an Int share flag and a nullable home URL, both defaulted so a no-argument instance is
 * valid.
 */
package com.melrilia.livo.biz.base.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ShareInfo(
    var canShare: Int = 0,
    var shareHomeUrl: String? = "",
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {}
}
