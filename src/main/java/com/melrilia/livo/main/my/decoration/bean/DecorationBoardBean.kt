/*
 * Wraps a nullable DecorationBean list with two counters, total and userTotal; the list defaults
 * to null, not empty, so readers must handle both.
 */
package com.melrilia.livo.main.my.decoration.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class DecorationBoardBean(
    var total: Int = 0,
    var userTotal: Int = 0,
    var decorationList: MutableList<DecorationBean>? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

    }

    /**
     * The list prints through each item's own toString.
     */
    override fun toString(): String {
        return "DecorationBoardBean(total=$total, userTotal=$userTotal, decorationList=$decorationList)"
    }


}
