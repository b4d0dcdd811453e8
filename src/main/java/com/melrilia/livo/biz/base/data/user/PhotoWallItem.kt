/*
 * A Parcelable photo wall entry whose identity is its image alone. equals and hashCode both use
 * only image, so two items with different id, isAdd or localImagePath but the same image are
 * equal. writeToParcel and the Parcel constructor keep the same field order: id, image,
 * localImagePath, isAdd.
 */
package com.melrilia.livo.biz.base.data.user

import android.os.Parcel
import android.os.Parcelable

import com.melrilia.livo.biz.base.data.BizDataInfo

class PhotoWallItem : BizDataInfo {
    var id: Long? = 0
    var image: String? = ""
    var isAdd: Boolean = false
    var localImagePath: String? = ""

    constructor() : super()

    constructor(parcel: Parcel) : this() {
        // readValue pairs with writeValue, so a null id reads back as null; the as? cast also
        // gives null for any value that is not a Long.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        image = parcel.readString()
        localImagePath = parcel.readString()
        // isAdd travels as one byte, 1 or 0, and any nonzero byte reads as true.
        isAdd = parcel.readByte() != 0.toByte()
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is PhotoWallItem -> {
                // Two items that both have a null image count as equal.
                other.image == image
            }
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        // Agrees with equals by hashing only image, with null giving 0, so equal items always hash
        // alike.
        return image?.hashCode() ?: 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(id)
        parcel.writeString(image)
        parcel.writeString(localImagePath)
        parcel.writeByte(if (isAdd) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhotoWallItem> {
        override fun createFromParcel(parcel: Parcel): PhotoWallItem {
            return PhotoWallItem(parcel)
        }

        override fun newArray(size: Int): Array<PhotoWallItem?> {
            return arrayOfNulls(size)
        }
    }
}
