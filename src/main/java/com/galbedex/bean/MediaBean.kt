/*
 * Holds the fields shared by every media item and serializes them, both through Serializable and
 * through a fixed Parcel layout. writeToParcel writes the fields in a set order, and the Parcel
 * constructor reads them back in that same order. Subclasses append their own fields after this
 * block and rebuild the base part with copyTo. Type codes live in the companion, and equality
 * depends only on id and type.
 */
package com.galbedex.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

open class MediaBean : Serializable,Parcelable {
    /**
     * Holds one of the TYPE_ constants from the companion.
     */
    var type = 0 // 媒体类型

    var id: Long = 0 // 媒体Id
    var size: Long = 0 // 媒体大小
    var path: String? = null //媒体路径
    var displayName: String? = null // 媒体信息
    var mimeType: String? = null // 媒体类型
    var bucketDisplayName: String? = null // 媒体目录名称
    var dateTaken: Long = 0 // 媒体时间

    var dateSort : Long = 0
    var snapshot = false// 媒体是否是快照

    constructor(type: Int) {
        this.type = type
    }

    /**
     * The read order must match writeToParcel field for field; a mismatch shifts every later
     * value.
     */
    constructor(`in`: Parcel) {
        type  = `in`.readInt()
        id = `in`.readLong()
        size = `in`.readLong()
        path= `in`.readString()
        displayName = `in`.readString()
        mimeType = `in`.readString()
        bucketDisplayName = `in`.readString()
        dateTaken = `in`.readLong()
        dateSort= `in`.readLong()
        // snapshot is stored as a byte, 1 or 0, so any non-zero byte reads as true.
        snapshot = `in`.readByte() != 0.toByte()
    }

    /**
     * Copies the fields this class parcels onto [bean]. The subclasses' CREATORs read these through
     * MediaBean(in) and then their own fields, in the order their writeToParcel adds them.
     */
    fun <T : MediaBean> copyTo(bean: T): T = bean.also {
        it.type = type; it.id = id; it.size = size; it.path = path; it.displayName = displayName
        it.mimeType = mimeType; it.bucketDisplayName = bucketDisplayName; it.dateTaken = dateTaken
        it.dateSort = dateSort; it.snapshot = snapshot
    }

    /**
     * Two items count as equal when both id and type match; other fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return (other != null && other is MediaBean && other.id == id && other.type == type)
    }

    /**
     * The base class has no content URI, so it returns null; AudioBean and ImageBean return URIs
     * built from the id.
     */
    open fun getExternalUri(): Uri? {
        return null
    }

    open fun getInternalUri(): Uri? {
        return null
    }

    /**
     * Built from type and id only, the same fields equals compares.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + id.hashCode()
        return result
    }

    /**
     * dateSort is printed multiplied by 1000, so a stored 1 shows as 1000; the field itself is
     * unchanged.
     */
    override fun toString(): String {
        return "type=" + type +
                " id=" + id +
                " displayName=" + displayName +
                " size=" + size +
                " mimeType='" + mimeType + '\'' +
                " dateTaken=" + dateTaken +
                " dateSort=" + dateSort * 1000
    }

    override fun describeContents(): Int {
         return 0
    }

    /**
     * Subclasses call this first and then append their own fields, so this block always comes
     * first in the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeLong(id)
        dest.writeLong(size)
        dest.writeString(path)
        dest.writeString(displayName)
        dest.writeString(mimeType)
        dest.writeString(bucketDisplayName)
        dest.writeLong(dateTaken)
        dest.writeLong(dateSort)
        dest.writeByte(if (snapshot) 1 else 0)
    }

    companion object {
        /**
         * The combined codes are sums of the single ones: TYPE_VISIBLE 5 = image 1 + video 4, and
         * TYPE_AUDIBLE 6 = audio 2 + video 4.
         */
        const val TYPE_FILE = 0 //文件
        const val TYPE_IMAGE = 1 //图片
        const val TYPE_AUDIO = 2 //音频
        const val TYPE_VIDEO = 4 //视频
        const val TYPE_VISIBLE = 5 //可视（图片+视频）
        const val TYPE_AUDIBLE = 6 // 可听（音频+视频）


        @JvmField
        val CREATOR: Parcelable.Creator<MediaBean> = object : Parcelable.Creator<MediaBean> {
            // Reads only the base fields, so a subclass's extra fields are not restored here.
            override fun createFromParcel(`in`: Parcel): MediaBean = MediaBean(`in`)

            override fun newArray(size: Int): Array<MediaBean?> = arrayOfNulls(size)
        }
    }


}
