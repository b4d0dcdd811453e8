/*
 * Pairs another user's id string with an integer intimacy value, defaulting to empty and zero, as
 * a Parcelable data class.
 */
package com.melrilia.livo.biz.im.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SocketIntimacy(
    var otherUid: String = "",
    var intimacy: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }
}
