/*
 * Describes an audio item: it adds duration, album and artist to MediaBean, writes them to the
 * parcel after the base fields, and builds MediaStore audio content URIs from the id. Equality and
 * hashing use only id and type.
 */
package com.galbedex.bean

import android.content.ContentUris
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import java.io.Serializable

data class AudioBean(
    var duration: Int = 0,
    var album: String? = null,
    var artist: String? = null
) : MediaBean(MediaBean.TYPE_AUDIO), Serializable, Parcelable {

    companion object {
        private val URI_EXTERNAL = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        private val URI_INTERNAL = MediaStore.Audio.Media.INTERNAL_CONTENT_URI
        fun getExternalContentUri(): Uri = URI_EXTERNAL
        fun getInternalContentUri(): Uri = URI_INTERNAL

        @JvmField
        val CREATOR: Parcelable.Creator<AudioBean> = object : Parcelable.Creator<AudioBean> {
            // MediaBean(`in`) is evaluated first and reads the base fields; then an int and two
            // strings are read, in the order writeToParcel writes them.
            override fun createFromParcel(`in`: Parcel): AudioBean =
                MediaBean(`in`).copyTo(AudioBean(`in`.readInt(), `in`.readString(), `in`.readString()))

            override fun newArray(size: Int): Array<AudioBean?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(duration)
        dest.writeString(album)
        dest.writeString(artist)
    }

    override fun equals(other: Any?): Boolean {
        // The data class's own equality is replaced: beans with the same id and type are equal
        // even when album or artist differ.
        return other != null && other is AudioBean && other.id == id && other.type == type
    }

    /**
     * The id is appended to the external audio URI, so id 42 gives that URI followed by "/42".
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
        "AudioBean{" +
                super.toString() +
                " duration=" + duration +
                " Album='" + album + '\'' +
                " Artist='" + artist + '\'' +
                '}'

}
