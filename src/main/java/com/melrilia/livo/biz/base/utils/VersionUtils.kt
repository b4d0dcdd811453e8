package com.melrilia.livo.biz.base.utils

class VersionUtils {
    companion object {
        /**
         * Compares dotted versions part by part as numbers, so "1.10" is above "1.9"; a missing or
         * non-numeric part counts as 0. Negative, zero or positive as v1 is below, equal to or above v2.
         */
        fun compareVersion(v1: String?, v2: String?): Int {
            val a = v1.orEmpty().split(".")
            val b = v2.orEmpty().split(".")
            for (i in 0 until maxOf(a.size, b.size)) {
                val x = a.getOrNull(i)?.trim()?.toLongOrNull() ?: 0L
                val y = b.getOrNull(i)?.trim()?.toLongOrNull() ?: 0L
                if (x != y) {
                    return x.compareTo(y)
                }
            }
            return 0
        }
    }
}
