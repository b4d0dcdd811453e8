/*
 * Holds a user's uid, nickname, gender and avatar as nullable strings and moves them through an
 * Android Parcel: writeToParcel writes the superclass's data and then the four strings, while
 * CREATOR builds instances through the parcel constructor.
 */
package com.melrilia.livo.room.data

import android.os.Parcel
import android.os.Parcelable

import com.melrilia.livo.biz.base.data.BizDataInfo

class SimpleUserInfo() : BizDataInfo() {

    var uid: String? = ""

    var nickname: String? = ""

    var gender: String? = ""

    var avatar: String? = ""

    /**
     * Reads uid, nickname, gender and avatar in that order; any of them may come back null.
     */
    constructor(parcel: Parcel) : this() {
        uid = parcel.readString()
        nickname = parcel.readString()
        gender = parcel.readString()
        avatar = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(uid)
        parcel.writeString(nickname)
        parcel.writeString(gender)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleUserInfo> {
        override fun createFromParcel(parcel: Parcel): SimpleUserInfo {
            return SimpleUserInfo(parcel)
        }

        override fun newArray(size: Int): Array<SimpleUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
