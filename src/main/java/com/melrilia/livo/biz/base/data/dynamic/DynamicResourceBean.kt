/*
 * Describes one media item of a post, image or video, with its URLs, pixel size and layout hints,
 * and parcels it in a fixed field order.
 */
package com.melrilia.livo.biz.base.data.dynamic

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.melrilia.livo.biz.base.data.BizDataInfo

class DynamicResourceBean : BizDataInfo {
    var type: String? = ""  // image图片 video视频
    var url: String? = ""
    var thumb: String? = ""
    var height: Long = 0
    var width: Long = 0
    var cover: String? = ""
    var bigPhoto: Boolean = false   // 是否大图片
    var parentPos: Int = 0  // 父项位置
    @Expose
    var loadImageWithLarge: Boolean = false

    constructor() : super()

    /**
     * Reads back type, url, thumb, height, width, cover, bigPhoto and parentPos in writeToParcel's
     * order; loadImageWithLarge is not in the stream and stays false on a rebuilt copy.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString()
        url = parcel.readString()
        thumb = parcel.readString()
        height = parcel.readLong()
        width = parcel.readLong()
        cover = parcel.readString()
        // A nonzero byte means true, matching the 1/0 written for bigPhoto.
        bigPhoto = parcel.readByte() != 0.toByte()
        parentPos = parcel.readInt()
    }

    fun isVideo() : Boolean{
        // An exact, case-sensitive match: "video" counts as a video, while "Video", null or
        // "image" all return false.
        return type == "video"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(type)
        parcel.writeString(url)
        parcel.writeString(thumb)
        parcel.writeLong(height)
        parcel.writeLong(width)
        parcel.writeString(cover)
        parcel.writeByte(if (bigPhoto) 1 else 0)
        parcel.writeInt(parentPos)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DynamicResourceBean> {
        override fun createFromParcel(parcel: Parcel): DynamicResourceBean {
            return DynamicResourceBean(parcel)
        }

        override fun newArray(size: Int): Array<DynamicResourceBean?> {
            return arrayOfNulls(size)
        }
    }
}
