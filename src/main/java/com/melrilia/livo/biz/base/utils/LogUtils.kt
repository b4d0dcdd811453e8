package com.melrilia.livo.biz.base.utils

import android.util.Log
import java.util.Collections

/**
 * Shared across threads. Entries are keyed by tag, so starting the same tag twice overwrites the
 * earlier start time.
 */
private val timeMap = Collections.synchronizedMap(mutableMapOf<String, Long>())

fun startTimer(tag: String) {
    timeMap[tag] = System.currentTimeMillis()
}

fun endTimer(tag: String) {
    // Removing the entry means each start logs at most one duration. An unknown or already-ended
    // tag logs nothing.
    timeMap.remove(tag)?.let {
        Log.d("logTime", "$tag duration:${System.currentTimeMillis() - it}")
    }
}

fun Any.logDebug(tag: String? = null) {
    Timber.d(this.toString(), tag)
}

fun Any.logInfo(tag: String? = null) {
    Timber.i(this.toString(), tag)
}

fun Any.logWarn(tag: String? = null) {
    Timber.w(this.toString(), tag)
}

fun Any.logError(tag: String? = null) {
    Timber.e(this.toString(), tag)
}

fun Any.logWithPriority(priority: Int, tag: String? = null) {
    Timber.log(priority, this.toString(), tag)
}

// Lazy messages are discarded; the lambda is never invoked.
fun Any.logDebugLazy(tag: String? = null, message: () -> String) {
}

// Lazy messages are discarded; the lambda is never invoked.
fun Any.logInfoLazy(tag: String? = null, message: () -> String) {
}

// Lazy messages are discarded; the lambda is never invoked.
fun logTaggedLazy(tag: String? = null, message: () -> String) {
}

fun Any.logWtf(tag: String? = null) {
    Timber.wtf(this.toString(), tag)
}
