/*
 * Describes an image item: it adds width, height and orientation to MediaBean, writes them to the
 * parcel after the base fields, and builds MediaStore image content URIs from the id. Equality and
 * hashing use only id and type.
 */
package com.galbedex.bean

import android.content.ContentUris
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import java.io.Serializable

data class ImageBean(
    var width: Int = 0,
    var height: Int = 0,
    var orientation: Int = 0
) : MediaBean(MediaBean.TYPE_IMAGE), Serializable, Parcelable {

    companion object {
        private val URI_EXTERNAL = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        private val URI_INTERNAL = MediaStore.Images.Media.INTERNAL_CONTENT_URI
        fun getExternalContentUri(): Uri = URI_EXTERNAL
        fun getInternalContentUri(): Uri = URI_INTERNAL

        @JvmField
        val CREATOR: Parcelable.Creator<ImageBean> = object : Parcelable.Creator<ImageBean> {
            // After MediaBean(`in`) reads the base fields, three ints are read in the order width,
            // height, orientation, matching writeToParcel.
            override fun createFromParcel(`in`: Parcel): ImageBean =
                MediaBean(`in`).copyTo(ImageBean(`in`.readInt(), `in`.readInt(), `in`.readInt()))

            override fun newArray(size: Int): Array<ImageBean?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(orientation)
    }

    override fun equals(other: Any?): Boolean {
        // Equal when id and type match, whatever the width, height or orientation.
        return other != null && other is ImageBean && other.id == id && other.type == type
    }

    /**
     * The id is appended to the external images URI, in the same way as the internal variant
     * below.
     */
    override fun getExternalUri(): Uri = ContentUris.withAppendedId(URI_EXTERNAL, id)

    override fun getInternalUri(): Uri = ContentUris.withAppendedId(URI_INTERNAL, id)

    override fun hashCode(): Int {
        // Uses the same id and type as equals, so equal beans hash equally.
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String =
        "ImageBean{" +
                super.toString() +
                " width=" + width +
                " height=" + height +
                " orientation=" + orientation +
                '}'

}
