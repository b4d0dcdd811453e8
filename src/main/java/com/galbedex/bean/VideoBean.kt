/*
 * Describes one video media item. It adds width, height, orientation and duration to the MediaBean
 * base and builds MediaStore video content URIs from the base id. It round-trips through a Parcel:
 * the base fields go first, then its own four ints in constructor order, and CREATOR reads them
 * back in that same order. Equality and hashing use only id and type.
 */
package com.galbedex.bean

import android.content.ContentUris
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import java.io.Serializable

data class VideoBean(
    var width: Int = 0,
    var height: Int = 0,
    var orientation: Int = 0,
    var duration: Int = 0
) : MediaBean(4), Serializable, Parcelable {

    override fun getExternalUri(): Uri {
        return ContentUris.withAppendedId(URI_EXTERNAL, id)
    }

    override fun getInternalUri(): Uri {
        return ContentUris.withAppendedId(URI_INTERNAL, id)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(orientation)
        dest.writeInt(duration)
    }

    override fun toString(): String {
        return "VideoBean{" +
                super.toString() +
                " width=" + width +
                " height=" + height +
                " orientation=" + orientation +
                " duration=" + duration +
                '}'
    }

    /**
     * Only id and type count, so two beans for the same item with different sizes or durations are
     * equal and share a hash, which keeps this consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + type.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other != null && other is VideoBean && other.id == id && other.type == type
    }

    companion object {
        val URI_EXTERNAL: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val URI_INTERNAL: Uri = MediaStore.Video.Media.INTERNAL_CONTENT_URI
        val DURATION_MAX = 30
        /** Longest video, in seconds, that the picker lets be chosen. */
        val durationMax get() = DURATION_MAX

        @JvmField
        val CREATOR: Parcelable.Creator<VideoBean> = object : Parcelable.Creator<VideoBean> {
            // The base part is read first, then the four ints; Kotlin evaluates arguments left to
            // right, so they land in width, height, orientation and duration exactly as
            // writeToParcel wrote them.
            override fun createFromParcel(`in`: Parcel): VideoBean =
                MediaBean(`in`).copyTo(VideoBean(`in`.readInt(), `in`.readInt(), `in`.readInt(), `in`.readInt()))

            override fun newArray(size: Int): Array<VideoBean?> = arrayOfNulls(size)
        }
    }
}
