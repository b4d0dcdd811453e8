/*
 * Describes a resource by url, md5, ext, ver and duration and moves it through a Parcel. As a data
 * class it would get generated equals and hashCode, but both are written out by hand over the same
 * five properties. It implements Parcelable directly, so writeToParcel calls no super method and
 * the Parcel constructor reads exactly the five values in the order they are written.
 */
package com.melrilia.livo.biz.base.data.user

import android.os.Parcel
import android.os.Parcelable

data class ResourceInfo(
    var url: String? = "",
    var md5: String? = "",
    var ext: String? = "",
    var ver: String? = "",
    var duration: Float? = 0.0f
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as? Float
    ) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceInfo) return false

        if (url != other.url) return false
        if (md5 != other.md5) return false
        if (ext != other.ext) return false
        if (ver != other.ver) return false
        // Two null durations compare as equal, and so do two null values in any of the other
        // properties.
        if (duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the five hashes with multiplier 31, and each null property adds 0; for example,
        // all five null gives 0.
        var result = url?.hashCode() ?: 0
        result = 31 * result + (md5?.hashCode() ?: 0)
        result = 31 * result + (ext?.hashCode() ?: 0)
        result = 31 * result + (ver?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(md5)
        parcel.writeString(ext)
        parcel.writeString(ver)
        parcel.writeValue(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResourceInfo> {
        override fun createFromParcel(parcel: Parcel): ResourceInfo {
            return ResourceInfo(parcel)
        }

        override fun newArray(size: Int): Array<ResourceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
