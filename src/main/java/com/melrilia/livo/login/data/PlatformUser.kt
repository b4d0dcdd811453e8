/*
 * Holds a platform account's token, name, avatar and user id, and lets it travel inside a Parcel;
 * the secondary constructor reads the four strings in the same order writeToParcel writes them.
 */
package com.melrilia.livo.login.data

import android.os.Parcel
import android.os.Parcelable

data class PlatformUser(
    var token: String?,
    var name: String?,
    var avatar: String? = "",
    var fbUserId: String? = ""
) : Parcelable {
    /**
     * The read order must match writeToParcel, or field values would silently swap.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(fbUserId)
    }

    companion object CREATOR : Parcelable.Creator<PlatformUser> {
        override fun createFromParcel(parcel: Parcel): PlatformUser {
            return PlatformUser(parcel)
        }

        override fun newArray(size: Int): Array<PlatformUser?> {
            return arrayOfNulls(size)
        }
    }
}
