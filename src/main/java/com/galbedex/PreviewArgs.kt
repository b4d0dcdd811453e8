/*
 * Holds the preview screen's settings and its scan arguments as one Parcelable value.
 */
package com.galbedex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties, so ScanArgs must be
 * parcelable too.
 */
@Parcelize
data class PreviewArgs(
    var scanArgs: ScanArgs = ScanArgs() ,
    val index: Int = 1,
    val showBar: Boolean = true,
    val showSnapshot: Boolean = false,val snapshot: Boolean = false
) : Parcelable
