/*
 * Holds share content and builds the text that the share dialog sends or copies.
 */
package com.melrilia.livo.share

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

// 实现 Parcelable 接口，未提供 CREATOR
@SuppressLint("ParcelCreator")
data class ShareBean(
    var shareType: String? = "url",
    var content: String? = "",
    var url: String? = "",
    var imageUrl: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0


    /**
     * With content "Join" and url "u", this returns "Join \nu", with a space before the break.
     */
    fun getShareText():String{
        return "$content \n$url"
    }
}
