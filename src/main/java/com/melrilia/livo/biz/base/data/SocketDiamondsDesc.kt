/*
 * Carries nullable strings for title, content, icon, button text, a goto target and biz, plus
 * highlight colours and lists of highlighted substrings for title and content. Every field except
 * onlyHomeShow defaults to null, and that Int defaults to 0, so partially filled instances are
 * valid.
 */
package com.melrilia.livo.biz.base.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class SocketDiamondsDesc(
    var title: String? = null,
    var content: String? = null,
    var icon: String? = null,
    var expoType: String? = null,
    var btnText: String? = null,
    var goto: String? = null,
    var biz: String? = null,
    var titleLightColor: String? = null,
    var contentLightColor: String? = null,
    var titleLightText: List<String>? = null,
    var contentLightText: List<String>? = null,
    var onlyHomeShow: Int = 0,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {}
}
