/*
 * Parcelable image location, with an optional thumbnail, passed to the viewer.
 */
package com.galbedex

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageArgs(
    val uri: Uri,
    val thumbUri: Uri? = null
) : Parcelable
