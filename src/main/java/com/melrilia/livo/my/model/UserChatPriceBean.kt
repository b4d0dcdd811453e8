/*
 * Holds three chat prices, for private messages, video calls and voice calls, each defaulting to
 * 0.
 */
package com.melrilia.livo.my.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class UserChatPriceBean(
    var privateMsgPrice: Int = 0,
    var videoCallPrice: Int = 0,
    var voiceCallPrice: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        // No file descriptors here, so 0.
        return 0
    }


}
