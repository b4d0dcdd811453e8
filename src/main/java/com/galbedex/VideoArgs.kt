/*
 * Parcelable holder for a video url, which defaults to empty.
 */
package com.galbedex

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoArgs(val url: String? = ""):Parcelable
