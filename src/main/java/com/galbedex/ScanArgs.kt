/*
 * Carries the scan's selection and capture settings as a Parcelable data class, with defaults such
 * as one selectable item and a maxSize of 30 × 1024 × 1024 = 31457280.
 */
package com.galbedex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 该类主要使用kotlin的parcelable插件实现对序列化实现，
 * 包含了初始化拍摄时的一些参数
 */

@Parcelize
data class ScanArgs(
    val order: Boolean = false,
    val maxSelectedCount: Int = 1,
    val confirmText: String = "",
    val firstShoot: Boolean = true,
    var origin: Boolean = false,
    var mediaType: Int = IMAGE,
    val maxSize: Long = (1024 * 1024 * 30).toLong(),
    val showSnapshot: Boolean = false
) : Parcelable {
    companion object {
        /**
         * Values for mediaType, which defaults to IMAGE.
         */
        const val IMAGE = 0x01
        const val VIDEO = 0x02
    }
}
