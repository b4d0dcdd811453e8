/*
 * Writes debug and error lines under one tag. Async messages go to a shared LogThread, which is
 * replaced when none exists or the old one has died.
 */
package com.galbedex.util.log

import android.util.Log

object LogUtil {
    private const val TAG = "MediaLogUtil"
    private var thread: LogThread? = null

    fun debug(msg: String?) {
        Log.d(TAG, msg!!)
    }

    fun error(msg: String?) {
        Log.e(TAG, msg!!)
    }

    fun logAsync(msg: String?) {
        if (thread == null || !thread!!.isAlive()) {
            thread = LogThread()
            thread!!.postMessage(msg)
        } else {
            thread!!.postMessage(msg)
        }
    }
}
