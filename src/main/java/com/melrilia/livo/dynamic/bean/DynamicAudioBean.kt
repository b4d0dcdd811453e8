/*
 * Describes an audio clip by url and second, and writes itself to a Parcel and reads itself back
 * from one.
 */
package com.melrilia.livo.dynamic.bean

import android.os.Parcel
import android.os.Parcelable
import com.melrilia.livo.biz.base.data.BizDataInfo

class DynamicAudioBean() : BizDataInfo() {
    
    var url: String? = "" // 音频文件路徑
    var second: Long = 0L // 時長

    /**
     * Reads url first and second after it, the same order in which writeToParcel writes these two
     * fields.
     */
    constructor(parcel: Parcel) : this() {
        url = parcel.readString()
        second = parcel.readLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(url)
        parcel.writeLong(second)
    }

    /**
     * Named CREATOR so that Android's Parcelable machinery can find it to rebuild instances and
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<DynamicAudioBean> {
        override fun createFromParcel(parcel: Parcel): DynamicAudioBean {
            return DynamicAudioBean(parcel)
        }

        override fun newArray(size: Int): Array<DynamicAudioBean?> {
            return arrayOfNulls(size)
        }
    }
}
